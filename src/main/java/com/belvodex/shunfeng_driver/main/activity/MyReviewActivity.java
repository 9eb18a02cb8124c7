/*
 * Shows the driver's reviews as a paged list under a header with the driver's name, phone, avatar,
 * sex icon and overall star rating. iniData builds the list and adapter, sends the first request,
 * then fills the header from the login JSON cached in preferences. Paging works by page number: a
 * refresh resets to page 1 and clears the list, and load-more advances the page and records the
 * list size. Each response sets the rating bar and appends that page's reviews.
 */
package com.belvodex.shunfeng_driver.main.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvodex.shunfeng_driver.R;
import com.belvodex.shunfeng_driver.common.base.BaseActivity;
import com.belvodex.shunfeng_driver.common.constants.ConstantString;
import com.belvodex.shunfeng_driver.common.constants.ConstantUrl;
import com.belvodex.shunfeng_driver.common.utils.ImageUtils;
import com.belvodex.shunfeng_driver.common.utils.OkhttpUtils;
import com.belvodex.shunfeng_driver.common.utils.PrefersUtils;
import com.belvodex.shunfeng_driver.main.adapter.ReviewAdapter;
import com.belvodex.shunfeng_driver.main.model.DriverInfoModel;
import com.belvodex.shunfeng_driver.main.model.ReviewModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

public class MyReviewActivity extends BaseActivity {
    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.iv_driver_head)
    ImageView ivDriverHead;
    @BindView(R.id.iv_driver_sex)
    ImageView ivDriverSex;
    @BindView(R.id.tv_driver_name)
    TextView tvDriverName;
    @BindView(R.id.tv_driver_phone)
    TextView tvDriverPhone;
    @BindView(R.id.rb_review)
    RatingBar rbReview;
    @BindView(R.id.rv_review)
    RecyclerView rvReview;
    @BindView(R.id.srl_review)
    SwipeRefreshLayout srlReview;
    private int page=1;
    /**
     * Created in iniData, so the refresh and load-more listeners, which are also set up there,
     * always find it non-null.
     */
    private List<ReviewModel.ListBean> reviewList;
    private ReviewAdapter reviewAdapter;
    /**
     * The list size before a load-more; if the response leaves the size unchanged, loading ends.
     */
    private int currentCount;

    @Override
    public int setContentViewId() {
        return R.layout.activity_my_review;
    }

    @Override
    public int setBackButton() {
        return R.id.iv_top_back;
    }

    @Override
    public void registerPresenter() {

    }

    @Override
    public void unRegisterPresenter() {

    }

    @Override
    public void initView() {
        tvMainTitle.setText("我的评价");
        srlReview.setColorSchemeResources(R.color.colorAccent);
    }

    @Override
    public void iniIntent(Intent it) {

    }

    @Override
    public void iniData() {
        reviewList=new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvReview.setLayoutManager(manager);
        reviewAdapter = new ReviewAdapter(R.layout.item_review,reviewList);
        rvReview.setAdapter(reviewAdapter);

        // The spinner shown here is closed by whichever of onSuccess, onFail or onError runs.
        showprogressDialog("正在加载...");

        httpGetReview();

        srlReview.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page=1;
                reviewList.clear();
                reviewAdapter.notifyDataSetChanged();
                httpGetReview();
            }
        });

        reviewAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                currentCount = reviewList.size();
                httpGetReview();
            }
        }, rvReview);


        // The header comes from the cached login data rather than from the review response; if
        // parsing gives null, the header keeps its layout defaults.
        String driverInfo = PrefersUtils.getString(ConstantString.LOGIN_USERINFO);
        DriverInfoModel driverInfoModel = JSON.parseObject(driverInfo, DriverInfoModel.class);
        if(driverInfoModel!=null) {
            tvDriverName.setText(driverInfoModel.getD_name());
            tvDriverPhone.setText(driverInfoModel.getD_phone());
            // The avatar URL is the image base URL followed by the driver's stored image path.
            ImageUtils.loadCirclePic(this,ConstantUrl.IMG_URL+driverInfoModel.getD_img(),ivDriverHead,R.drawable.tx);
            String sex = driverInfoModel.getSex();
            // Sex "1" gets drawable sex2 and "2" gets sex1; any other value leaves the icon from
            // the layout.
            if (sex.equals("1")) {
                ivDriverSex.setImageResource(R.drawable.sex2);
            }else if(sex.equals("2")){
                ivDriverSex.setImageResource(R.drawable.sex1);
            }
        }
    }

    @Override
    public void getMessage(String msg) {

    }

    private void httpGetReview() {
        FormBody body = new FormBody.Builder()
                .add("token", PrefersUtils.getString(ConstantString.TOKEN))
                .add("page",page+"")
                .build();

        OkhttpUtils.RequestCallback callBack=new OkhttpUtils.RequestCallback() {
            @Override
            public void onFail(IOException e) {
                if(progressDialog!=null) {
                    dismissProgressdialog();
                }
                if(srlReview.isRefreshing()){
                    srlReview.setRefreshing(false);
                }
                if(reviewAdapter.isLoading()){
                    // Stepping the page back lets the next load-more ask for the same page again.
                    page--;
                    reviewAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onSuccess(String data) throws IOException, InterruptedException {
                if(progressDialog!=null) {
                    dismissProgressdialog();
                }
                ReviewModel reviewModel = JSON.parseObject(data, ReviewModel.class);
                if(reviewModel!=null){
                    // The rating is overwritten by every page's response, so it shows the value
                    // from the latest page.
                    rbReview.setRating((float) reviewModel.getStar());
                    // A null model skips both the rating and the append, but the refresh and
                    // load-more states below are still ended.
                    reviewList.addAll(reviewModel.getList());
                    reviewAdapter.notifyDataSetChanged();
                }

                if(srlReview.isRefreshing()){
                    srlReview.setRefreshing(false);
                }

                // For example, 10 reviews before a load-more and an empty next page give 10 >= 10,
                // which calls loadMoreEnd; otherwise loadMoreComplete keeps paging on.
                if(reviewAdapter.isLoading() && currentCount >= reviewList.size()){
                    reviewAdapter.loadMoreEnd();
                }else{
                    reviewAdapter.loadMoreComplete();
                }

            }

            @Override
            public void onError() throws IOException {
                if(progressDialog!=null) {
                    dismissProgressdialog();
                }
                if(srlReview.isRefreshing()){
                    srlReview.setRefreshing(false);
                }
                if(reviewAdapter.isLoading()){
                    page--;
                    reviewAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onNoData() {

            }
        };
        OkhttpUtils.getInstance().AsynPost(ConstantUrl.GET_REVIEW, body ,callBack);
    }
}
