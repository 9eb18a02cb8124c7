/*
 * Shows the driver's order history as a paged list with pull-to-refresh and load-more. initView
 * creates orderList and iniData uses it, so initView has to run first. iniData then wires the
 * adapter and sends the first request. A refresh resets page to 1 and empties the list, while
 * load-more advances page and records the current size. httpGetOrders posts the token and page,
 * and its callback appends the parsed orders and ends the spinner, refresh or load-more state.
 */
package com.belvodex.shunfeng_driver.main.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvodex.shunfeng_driver.R;
import com.belvodex.shunfeng_driver.common.base.BaseActivity;
import com.belvodex.shunfeng_driver.common.constants.ConstantString;
import com.belvodex.shunfeng_driver.common.constants.ConstantUrl;
import com.belvodex.shunfeng_driver.common.utils.OkhttpUtils;
import com.belvodex.shunfeng_driver.common.utils.PrefersUtils;
import com.belvodex.shunfeng_driver.main.adapter.OrderAdapter;
import com.belvodex.shunfeng_driver.main.model.OrderListModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

public class MyOrderActivity extends BaseActivity {
    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.rv_my_order)
    RecyclerView rvMyOrder;
    @BindView(R.id.srl_my_order)
    SwipeRefreshLayout srlMyOrder;
    /**
     * Page numbers start at 1; a failed load-more steps the page back so the same page is
     * requested again.
     */
    private int page=1;
    private List<OrderListModel> orderList;
    private OrderAdapter orderAdapter;
    /**
     * The list size just before a load-more; when a response adds nothing, for example 20 rows
     * before and 20 after, the list is treated as finished.
     */
    private int currentCount;
    @Override
    public int setContentViewId() {
        return R.layout.activity_my_order;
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
        tvMainTitle.setText("历史订单");
        srlMyOrder.setColorSchemeResources(R.color.colorAccent);
        orderList = new ArrayList<>();
    }

    @Override
    public void iniIntent(Intent it) {

    }

    @Override
    public void iniData() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvMyOrder.setLayoutManager(manager);
        orderAdapter = new OrderAdapter(R.layout.item_my_order,orderList);
        rvMyOrder.setAdapter(orderAdapter);
        // The adapter is bound to the RecyclerView before setEmptyView, because the layout-id form
        // of setEmptyView inflates against the bound view.
        orderAdapter.bindToRecyclerView(rvMyOrder);
        orderAdapter.setEmptyView(R.layout.layout_no_order);
        showprogressDialog("正在加载...");

        httpGetOrders();

        srlMyOrder.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is cleared and redrawn before the request, so page 1 is not appended
                // after stale rows.
                page=1;
                orderList.clear();
                orderAdapter.notifyDataSetChanged();
                httpGetOrders();
            }
        });

        orderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced and the size recorded before sending, and the callback
                // compares against this size.
                page++;
                currentCount = orderList.size();
                httpGetOrders();
            }
        });
    }

    @Override
    public void getMessage(String msg) {

    }
    private void httpGetOrders() {
        FormBody body = new FormBody.Builder()
                .add("token", PrefersUtils.getString(ConstantString.TOKEN))
                .add("page", page+"")//页码
                .build();

        OkhttpUtils.RequestCallback callBack=new OkhttpUtils.RequestCallback() {
            @Override
            public void onFail(IOException e) {
                if(progressDialog!=null) {
                    dismissProgressdialog();
                }
                if(srlMyOrder.isRefreshing()){
                    srlMyOrder.setRefreshing(false);
                }
                // isLoading is true only for a load-more request, so a failed refresh or initial
                // load leaves page unchanged.
                if(orderAdapter.isLoading()){
                    page--;
                    orderAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onSuccess(String data) throws IOException, InterruptedException {
                if(progressDialog!=null) {
                    dismissProgressdialog();
                }
                List<OrderListModel> orderListModels = JSON.parseArray(data, OrderListModel.class);
                // Results are always appended; only the refresh listener empties the list
                // beforehand.
                orderList.addAll(orderListModels);
                orderAdapter.notifyDataSetChanged();

                if(srlMyOrder.isRefreshing()){
                    srlMyOrder.setRefreshing(false);
                }

                // With 20 rows before a load-more and an empty page 3, 20 >= 20 calls loadMoreEnd
                // to stop further loads; any growth calls loadMoreComplete so paging continues.
                if(orderAdapter.isLoading() && currentCount >= orderList.size()){
                    orderAdapter.loadMoreEnd();
                }else{
                    orderAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onError() throws IOException {
                if(progressDialog!=null) {
                    dismissProgressdialog();
                }
                if(srlMyOrder.isRefreshing()){
                    srlMyOrder.setRefreshing(false);
                }
                if(orderAdapter.isLoading()){
                    page--;
                    orderAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onNoData() {

            }
        };
        OkhttpUtils.getInstance().AsynPost(ConstantUrl.GET_ORDER, body ,callBack);
    }
}
