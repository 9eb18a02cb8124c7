/*
 * Shows the fee breakdown for one order. The order number arrives as the "arguments" extra of the
 * launching Intent. iniData posts it, with the stored token, to the pay-detail endpoint. The JSON
 * reply is parsed into a PayInfoModel whose fields fill five TextViews, which
 * PayInfoActivity_ViewBinding assigns. The fail, error and no-data callbacks leave the screen as
 * it is, so the labels keep their layout text.
 */
package com.belvodex.shunfeng_driver.main.activity;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.belvodex.shunfeng_driver.R;
import com.belvodex.shunfeng_driver.common.base.BaseActivity;
import com.belvodex.shunfeng_driver.common.constants.ConstantString;
import com.belvodex.shunfeng_driver.common.constants.ConstantUrl;
import com.belvodex.shunfeng_driver.common.utils.OkhttpUtils;
import com.belvodex.shunfeng_driver.common.utils.PrefersUtils;
import com.belvodex.shunfeng_driver.main.model.PayInfoModel;

import java.io.IOException;

import okhttp3.FormBody;

/**
 * /Driver/home/payDetail接口,
 * 参数：token
 * order_sn 订单id
 * 返回内容
 * pay_money 支付金额
 * km 里程
 * coupon_money 优惠券金额
 * start_money 起步价
 * total_money 里程费
 */

public class PayInfoActivity extends BaseActivity {
    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.tv_payinfo_money)
    TextView tvPayinfoMoney;
    @BindView(R.id.tv_payinfo_distance)
    TextView tvPayinfoDistance;
    @BindView(R.id.tv_distance_money)
    TextView tvDistanceMoney;
    @BindView(R.id.tv_youhui_money)
    TextView tvYouhuiMoney;
    @BindView(R.id.tv_start_money)
    TextView tvStartMoney;
    /**
     * Filled only by iniIntent, so httpGetPayInfo must run after it. It stays null if the
     * launching Intent carried no "arguments" extra.
     */
    private String orderSn;//接单号

    @Override
    public int setContentViewId() {
        return R.layout.activity_pay_info;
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
        tvMainTitle.setText("收费明细");
    }

    @Override
    public void iniIntent(Intent it) {
        //获取接单的订单号
        orderSn = it.getStringExtra("arguments");
    }

    @Override
    public void iniData() {
        //请求接口，查看收费明细
        httpGetPayInfo();

    }

    /**
     * Sends token and order_sn as a form body through an asynchronous POST. The token is read from
     * PrefersUtils under ConstantString.TOKEN at call time. Screen values change only inside
     * onSuccess.
     */
    private void httpGetPayInfo() {
        FormBody body = new FormBody.Builder()
                .add("token", PrefersUtils.getString(ConstantString.TOKEN))
                .add("order_sn", orderSn)
                .build();
        OkhttpUtils.RequestCallback callBack = new OkhttpUtils.RequestCallback() {
            @Override
            public void onFail(IOException e) {

            }

            @Override
            public void onSuccess(String result) throws IOException, InterruptedException {
                // fastjson matches JSON keys such as pay_money to the PayInfoModel setters by
                // name. A null parse result skips every view update.
                PayInfoModel payInfoModel = JSON.parseObject(result, PayInfoModel.class);
                if (payInfoModel != null) {
                    tvPayinfoMoney.setText(payInfoModel.getPay_money());
                    // With start_money "8", km "3.2", total_money "12" and coupon_money "5", the
                    // labels read "8元", "里程(3.2公里)", "12元" and "- 5元". pay_money is shown bare,
                    // with no unit appended.
                    tvStartMoney.setText(payInfoModel.getStart_money() + "元");
                    tvPayinfoDistance.setText("里程(" + payInfoModel.getKm() + "公里)");
                    tvDistanceMoney.setText(payInfoModel.getTotal_money() + "元");
                    tvYouhuiMoney.setText("- " + payInfoModel.getCoupon_money() + "元");
                }

            }

            @Override
            public void onError() throws IOException {
            }

            @Override
            public void onNoData() {

            }
        };
        OkhttpUtils.getInstance().AsynPost(ConstantUrl.PAY_DETAIL, body, callBack);
    }

    @Override
    public void getMessage(String message) {

    }
}
