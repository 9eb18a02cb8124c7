/*
 * Shows the details of one order. It reads an order number from the launching intent and posts it,
 * with the stored token, to the order-detail endpoint. From a parsed response it draws start and
 * end markers on an AMap map and fills the passenger, route, fare and status views. The embedded
 * MapView follows the activity lifecycle, since each callback forwards to the matching MapView
 * method. initView must assign mMapView and iniIntent must store orderSn before iniData runs,
 * because iniData reads the map from mMapView and sends orderSn. Row taps toggle an extra panel,
 * the call icon opens a call dialog, and the detail link opens PayInfoActivity.
 */
package com.belvodex.shunfeng_driver.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.belvodex.shunfeng_driver.R;
import com.belvodex.shunfeng_driver.common.base.BaseActivity;
import com.belvodex.shunfeng_driver.common.constants.ConstantString;
import com.belvodex.shunfeng_driver.common.constants.ConstantUrl;
import com.belvodex.shunfeng_driver.common.dialog.CallDialog;
import com.belvodex.shunfeng_driver.common.utils.ActivityUtils;
import com.belvodex.shunfeng_driver.common.utils.DebugLog;
import com.belvodex.shunfeng_driver.common.utils.ImageUtils;
import com.belvodex.shunfeng_driver.common.utils.MathUtils;
import com.belvodex.shunfeng_driver.common.utils.OkhttpUtils;
import com.belvodex.shunfeng_driver.common.utils.PrefersUtils;
import com.belvodex.shunfeng_driver.main.model.OrderDetailModel;

import java.io.IOException;

import okhttp3.FormBody;

public class OrderDetailActivity extends BaseActivity {
    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    /**
     * Found with findViewById in initView rather than bound; every lifecycle forward below
     * dereferences it.
     */
    private MapView mMapView;
    /**
     * Taken from mMapView in iniData; the null check keeps a repeated iniData from replacing it.
     */
    private AMap aMap;
    @BindView(R.id.iv_user_head_bot)
    ImageView ivUserHeadBot;
    @BindView(R.id.iv_user_sex)
    ImageView ivUserSex;
    @BindView(R.id.iv_call_user_bot)
    ImageView ivCallUserBot;
    @BindView(R.id.ll_user_bottom)
    LinearLayout llUserBottom;
    @BindView(R.id.ll_bot_info)
    LinearLayout llBotInfo;
    @BindView(R.id.rl_user_info)
    RelativeLayout rlUserInfo;
    @BindView(R.id.tv_money_sign)
    TextView tvMoneySign;
    @BindView(R.id.tv_user_name_bot)
    TextView tvUserNameBot;
    @BindView(R.id.tv_user_phone_bot)
    TextView tvUserPhoneBot;
    @BindView(R.id.tv_user_end_time)
    TextView tvUserStartTime;
    @BindView(R.id.tv_user_start_bot)
    TextView tvUserStartBot;
    @BindView(R.id.tv_user_end_bot)
    TextView tvUserEndBot;
    @BindView(R.id.tv_user_pay)
    TextView tvUserPay;
    @BindView(R.id.tv_order_sn)
    TextView tvOrderSn;
    @BindView(R.id.tv_look_detail)
    TextView tvLookDetail;
    /**
     * Order number from the intent; it is sent in the request, shown in tvOrderSn and passed to
     * PayInfoActivity.
     */
    private String orderSn;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    /**
     * Starts false, so the first tap on the passenger row shows the extra panel.
     */
    private boolean showBot;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //此方法必须重写
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //此方法必须重写
        mMapView.onSaveInstanceState(outState);
    }
    @Override
    public int setContentViewId() {
        return R.layout.activity_order_detail;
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
        mMapView = findViewById(R.id.map_view);
        tvMainTitle.setText("订单详情");
    }

    @Override
    public void iniIntent(Intent it) {
        // The order number is read from the extra key "arguments"; without that extra, orderSn
        // stays null.
        orderSn = it.getStringExtra("arguments");
    }

    @Override
    public void iniData() {
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        initMap();
        httpGetDetail();
        ivCallUserBot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog gets whatever tvUserPhoneBot shows at tap time, and setData fills
                // that from the response. onSure receives the number back and places the call
                // through ActivityUtils.callKefu.
                new CallDialog(OrderDetailActivity.this, tvUserPhoneBot.getText().toString()) {
                    @Override
                    public void onSure(String phone) {
                        ActivityUtils.callKefu(OrderDetailActivity.this,phone);
                    }
                };
            }
        });
        rlUserInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Panel visibility follows the flag before it flips: false makes it VISIBLE, true
                // makes it GONE. Successive taps therefore alternate show, hide, show.
                if (!showBot) {
                    llBotInfo.setVisibility(View.VISIBLE);
                } else {
                    llBotInfo.setVisibility(View.GONE);
                }
                showBot=!showBot;
            }
        });
        tvLookDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivityWithArg(OrderDetailActivity.this, PayInfoActivity.class,orderSn);
            }
        });
    }

    @Override
    public void getMessage(String msg) {

    }

    /**
     * 初始化AMap对象
     */
    private void initMap() {
        //自带的定位不可用
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        //在aMap放大缩小按钮都不显示
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // The map shows no current-location layer, so only the two markers added by setData appear
        // on it.
        aMap.setMyLocationEnabled(false);
    }

    private void httpGetDetail() {
        // The form body carries the saved login token and the order number.
        FormBody body=new FormBody.Builder()
                .add("token", PrefersUtils.getString(ConstantString.TOKEN))
                .add("order_sn",orderSn)
                .build();
        // Only onSuccess acts. It parses the JSON into an OrderDetailModel and calls setData when
        // parsing yields an object. The failure, error and no-data callbacks are empty, so on
        // those paths the views keep their layout defaults.
        OkhttpUtils.RequestCallback callBack=new OkhttpUtils.RequestCallback() {
            @Override
            public void onFail(IOException e) {

            }

            @Override
            public void onSuccess(String data) throws IOException, InterruptedException {
                OrderDetailModel orderDetail=JSON.parseObject(data,OrderDetailModel.class);
                if(orderDetail!=null)
                    setData(orderDetail);
            }

            @Override
            public void onError() throws IOException {

            }

            @Override
            public void onNoData() {

            }
        };
        OkhttpUtils.getInstance().AsynPost(ConstantUrl.ORDER_DETAIL,body,callBack);
    }

    private void setData(OrderDetailModel orderDetail) {
        // Coordinates arrive as comma-separated strings; the first part becomes the latitude and
        // the second the longitude. For example, "30.5,114.3" gives LatLng(30.5, 114.3).
        String startLatlng=orderDetail.getStart_xy();
        String [] startSpl=startLatlng.split(",");

        String endLatlng=orderDetail.getEnd_xy();
        String [] endSpl=endLatlng.split(",");
        LatLng userStart=new LatLng(Double.parseDouble(startSpl[0]),Double.parseDouble(startSpl[1]));
        LatLng userEnd=new LatLng(Double.parseDouble(endSpl[0]),Double.parseDouble(endSpl[1]));
        //添加起点
        MarkerOptions markerOptions=new MarkerOptions();
        markerOptions.position(userStart).icon(BitmapDescriptorFactory.fromResource(R.drawable.lubiao1)).title("起点").snippet(orderDetail.getStart_address()).visible(true);
        //添加终点
        MarkerOptions markerOptions2=new MarkerOptions();
        markerOptions2.position(userEnd).icon(BitmapDescriptorFactory.fromResource(R.drawable.lubiao2)).title("终点").snippet(orderDetail.getEnd_address()).visible(true);
        aMap.addMarker(markerOptions);
        aMap.addMarker(markerOptions2);
        //显示全部区域
        LatLngBounds latLngBounds = new LatLngBounds(userStart, userEnd);
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 100));
        float zoom=aMap.getZoomToSpanLevel(userStart,userEnd);
        DebugLog.d("zoom---"+zoom);
        // Each coordinate pair goes through MathUtils.add, and that result through MathUtils.div
        // with 2.0, to form the camera target; tilt and bearing are both 0.
        double middlatitude=MathUtils.add(userEnd.latitude, userStart.latitude);
        double middlongitude=MathUtils.add(userEnd.longitude, userStart.longitude);
        //这里可以改变角度（倾角），此处为0
        CameraUpdate cameraUpdate=CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(MathUtils.div(middlatitude,2.0),MathUtils.div(middlongitude,2.0)),zoom-1.0f,0.0f,0.0f));
        aMap.animateCamera(cameraUpdate,1000,null);
        tvUserNameBot.setText(orderDetail.getUser_name());
        tvUserPhoneBot.setText(orderDetail.getUser_phone());
        String sex=orderDetail.getSex();
        // Sex "1" selects the sex2 icon; any other value selects sex1.
        if(sex.equals("1")){
            ivUserSex.setImageResource(R.drawable.sex2);
        }else {
            ivUserSex.setImageResource(R.drawable.sex1);
        }
        // The avatar URL is IMG_URL joined with the image path from the response, and
        // ImageUtils.loadCirclePic loads it into ivUserHeadBot.
        ImageUtils.loadCirclePic(this, ConstantUrl.IMG_URL+orderDetail.getImg(),ivUserHeadBot,R.drawable.tx);
        tvUserStartTime.setText(orderDetail.getStart_time());
        tvUserStartBot.setText(orderDetail.getStart_address());
        tvUserEndBot.setText(orderDetail.getEnd_address());
        tvUserPay.setText(orderDetail.getMoney());
        tvOrderSn.setText("订单号: "+orderSn);
        // Status 5 and 6 set the same label. Status 99 hides the status label, fare and detail
        // link and writes a cancelled message into tvMoneySign. Any other code leaves these views
        // as the layout defines them. The status must parse as an int, or parseInt throws
        // NumberFormatException.
        switch (Integer.parseInt(orderDetail.getO_status())){
            case 5:
                tvOrderStatus.setText("支付金额");
                break;
            case 6:
                tvOrderStatus.setText("支付金额");
                break;
            case 99:
                //已取消
                tvOrderStatus.setVisibility(View.GONE);
                tvUserPay.setVisibility(View.GONE);
                tvLookDetail.setVisibility(View.GONE);
                tvMoneySign.setText("订单已被取消");
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //此方法必须重写
        mMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //此方法必须重写
        mMapView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //此方法必须重写
        mMapView.onDestroy();
    }
}
