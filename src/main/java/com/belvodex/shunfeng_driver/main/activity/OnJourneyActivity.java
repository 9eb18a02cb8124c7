/*
 * Shows one ride in progress and moves it through its steps. iniIntent parses the order and the
 * starting status from the intent. iniData fills both passenger panels, places start and end
 * markers and wires the buttons, and showStep shows only the button for the current step. A step
 * button sends a JSON request through EventBus and changes nothing itself; status moves only when
 * getMessage gets a matching reply with code 1. A passenger cancellation reply with code 1 closes
 * the screen.
 */
package com.belvodex.shunfeng_driver.main.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.belvodex.shunfeng_driver.R;
import com.belvodex.shunfeng_driver.common.base.BaseActivity;
import com.belvodex.shunfeng_driver.common.bean.EventBusBundle;
import com.belvodex.shunfeng_driver.common.constants.ConstantString;
import com.belvodex.shunfeng_driver.common.constants.ConstantUrl;
import com.belvodex.shunfeng_driver.common.dialog.CallDialog;
import com.belvodex.shunfeng_driver.common.utils.ActivityUtils;
import com.belvodex.shunfeng_driver.common.utils.ImageUtils;
import com.belvodex.shunfeng_driver.common.utils.ToastUtils;
import com.belvodex.shunfeng_driver.main.socketModel.SocketGrabOrderModel;
import com.belvodex.shunfeng_driver.main.socketModel.SocketResultModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 行程中：乘客信息、起终点，按步骤到达起点、接到乘客、到达目的地
 * type 1 刚接的订单(passengerInfo为AcceptOrder消息)，type 2 启动时找到的进行中订单(passengerInfo为订单数据)
 */
public class OnJourneyActivity extends BaseActivity {
    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.iv_user_head)
    ImageView ivUserHead;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.iv_call_user)
    ImageView ivCallUser;
    @BindView(R.id.iv_xuxian)
    ImageView ivXuxian;
    @BindView(R.id.tv_user_start)
    TextView tvUserStart;
    @BindView(R.id.tv_user_end)
    TextView tvUserEnd;
    @BindView(R.id.tv_arrive_start)
    TextView tvArriveStart;
    @BindView(R.id.tv_arrive_end)
    TextView tvArriveEnd;
    @BindView(R.id.iv_navigation)
    ImageView ivNavigation;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.ll_user_info)
    LinearLayout llUserInfo;
    @BindView(R.id.iv_user_head_bot)
    ImageView ivUserHeadBot;
    @BindView(R.id.tv_user_name_bot)
    TextView tvUserNameBot;
    @BindView(R.id.tv_user_phone_bot)
    TextView tvUserPhoneBot;
    @BindView(R.id.iv_call_user_bot)
    ImageView ivCallUserBot;
    @BindView(R.id.tv_user_end_time)
    TextView tvUserEndTime;
    @BindView(R.id.tv_user_start_bot)
    TextView tvUserStartBot;
    @BindView(R.id.tv_user_end_bot)
    TextView tvUserEndBot;
    @BindView(R.id.tv_user_pay)
    TextView tvUserPay;
    @BindView(R.id.tv_look_detail)
    TextView tvLookDetail;
    @BindView(R.id.ll_user_bottom)
    LinearLayout llUserBottom;
    @BindView(R.id.iv_user_sex)
    ImageView ivUserSex;
    @BindView(R.id.iv_user_sex_bot)
    ImageView ivUserSexBot;
    @BindView(R.id.tv_receive_passenger)
    TextView tvReceivePassenger;
    private MapView mMapView;
    private AMap aMap;
    /**
     * The order being driven. It comes from one of two JSON shapes in iniIntent and supplies
     * names, phone, coordinates and ids to every handler.
     */
    private SocketResultModel.DataBean order;
    /**
     * Current step: 1 order taken, 2 at pickup, 3 passenger aboard, 4 or more finished. It picks
     * the visible step button and the navigation target, and changes only in iniIntent and
     * getMessage.
     */
    private int status;
    /**
     * Parsed once in iniData from start_xy and end_xy, then reused for the markers, the camera
     * bounds and navigation.
     */
    private LatLng userStart;
    private LatLng userEnd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mMapView is assigned only in initView, so initView must already have run inside
        // super.onCreate, or this throws NullPointerException.
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Passed on so the map view can keep its own state across recreation.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_on_journey;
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
        tvMainTitle.setText("行程中");
    }

    @Override
    public void iniIntent(Intent it) {
        // type defaults to 1 when absent. Type 1 carries a whole socket message whose data is the
        // order, and the ride starts at step 1. Any other type carries the bare order and starts
        // from its o_status, which Integer.parseInt rejects if it is null or not a number.
        // Example: type 1 with a status extra of 3 gives max(1, 3) = 3. A missing status extra is
        // 0, so it never lowers the parsed value.
        String info = it.getStringExtra("passengerInfo");
        if (it.getIntExtra("type", 1) == 1) {
            order = JSON.parseObject(info, SocketResultModel.class).getData();
            status = 1;
        } else {
            order = JSON.parseObject(info, SocketResultModel.DataBean.class);
            status = Integer.parseInt(order.getO_status());
        }
        // 从首页再次打开时，接着服务器已确认的步骤往下走
        status = Math.max(status, it.getIntExtra("status", 0));
    }

    @Override
    public void iniData() {
        aMap = mMapView.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // The locate button reads getMyLocation, which depends on this location layer being on.
        aMap.setMyLocationEnabled(true);
        tvUserName.setText(order.getP_name());
        tvUserNameBot.setText(order.getP_name());
        tvUserPhone.setText(order.getPhone());
        tvUserPhoneBot.setText(order.getPhone());
        // Sex 1 picks sex2. Every other value, including a missing 0, picks sex1. The same icon
        // goes on both panels.
        int sexIcon = order.getSex() == 1 ? R.drawable.sex2 : R.drawable.sex1;
        ivUserSex.setImageResource(sexIcon);
        ivUserSexBot.setImageResource(sexIcon);
        ImageUtils.loadCirclePic(this, ConstantUrl.IMG_URL + order.getHeadicon(), ivUserHead, R.drawable.tx);
        ImageUtils.loadCirclePic(this, ConstantUrl.IMG_URL + order.getHeadicon(), ivUserHeadBot, R.drawable.tx);
        tvUserStart.setText(order.getStart_name());
        tvUserStartBot.setText(order.getStart_name());
        tvUserEnd.setText(order.getEnd_name());
        tvUserEndBot.setText(order.getEnd_name());
        tvUserPay.setText(order.getMoney());
        // Both points must be parsed before the markers and bounds below; a malformed coordinate
        // string stops iniData here.
        userStart = toLatLng(order.getStart_xy());
        userEnd = toLatLng(order.getEnd_xy());
        aMap.addMarker(new MarkerOptions().position(userStart).title("起点").snippet(order.getStart_name())
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.lubiao1)));
        aMap.addMarker(new MarkerOptions().position(userEnd).title("终点").snippet(order.getEnd_name())
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.lubiao2)));
        // Fits both markers into view, with 100 pixels of padding around them.
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(LatLngBounds.builder().include(userStart).include(userEnd).build(), 100));

        // Each step button sends its own interface name. showStep leaves at most one of them
        // visible, so the driver can only request the next step.
        tvArriveStart.setOnClickListener(new StepClick(ConstantString.SOCKET_ARRIVALSPASSENGER));
        tvReceivePassenger.setOnClickListener(new StepClick(ConstantString.SOCKET_RECEIVEDPASSENGER));
        tvArriveEnd.setOnClickListener(new StepClick(ConstantString.SOCKET_COMPLETEORDER));
        ivNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps 1 and 2 navigate to the pickup; step 3 and later go to the destination.
                // For example, status 2 targets userStart.
                LatLng target = status < 3 ? userStart : userEnd;
                String name = status < 3 ? order.getStart_name() : order.getEnd_name();
                try {
                    // Builds a geo URI such as geo:0,0?q=39.9,116.4(label) that any installed map
                    // app can open. Uri.encode escapes spaces and non-ASCII characters in the
                    // place name.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q="
                            + target.latitude + "," + target.longitude + "(" + Uri.encode(name) + ")")));
                } catch (ActivityNotFoundException e) {
                    // Shown when no installed app handles geo URIs, instead of letting
                    // startActivity throw.
                    ToastUtils.showMessage("未找到地图应用");
                }
            }
        });
        ivLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // May be null, for example before any fix; the tap is then ignored.
                Location location = aMap.getMyLocation();
                if (location != null) {
                    // Moves only the centre and keeps the current zoom.
                    aMap.animateCamera(CameraUpdateFactory.changeLatLng(
                            new LatLng(location.getLatitude(), location.getLongitude())));
                }
            }
        });
        // Applies the status from iniIntent once all views are filled.
        showStep();
    }

    private LatLng toLatLng(String xy) {
        // Expects "lat,lng" with latitude first: "39.9,116.4" gives LatLng(39.9, 116.4). Text
        // after a second comma is ignored. A string without a comma throws
        // ArrayIndexOutOfBoundsException, and a null one throws NullPointerException.
        String[] spl = xy.split(",");
        return new LatLng(Double.parseDouble(spl[0]), Double.parseDouble(spl[1]));
    }

    /**
     * 按订单状态只显示当前一步：1 已接单 2 已到达起点 3 已接到乘客 4及以上 已完成
     */
    private void showStep() {
        // Exactly one step button shows for status 1 to 3. None shows for 4 and above or for any
        // other value.
        tvArriveStart.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
        tvReceivePassenger.setVisibility(status == 2 ? View.VISIBLE : View.GONE);
        tvArriveEnd.setVisibility(status == 3 ? View.VISIBLE : View.GONE);
        // The finished view swaps the top passenger panel for the bottom one and shows the detail
        // link.
        if (status >= 4) {
            llUserInfo.setVisibility(View.GONE);
            llUserBottom.setVisibility(View.VISIBLE);
            tvLookDetail.setVisibility(View.VISIBLE);
            // The end time is the device clock at the moment this runs, not a time taken from the
            // order.
            tvUserEndTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
        }
    }

    /**
     * One listener per step button. It holds the socket interface name to request.
     */
    private class StepClick implements View.OnClickListener {
        private final String interfaceX;

        StepClick(String interfaceX) {
            this.interfaceX = interfaceX;
        }

        @Override
        public void onClick(View v) {
            // Carries only the order id, as a decimal string, with null in the second slot. For
            // example, order_id 57 is sent as "57".
            SocketGrabOrderModel.DataBean dataBean = new SocketGrabOrderModel.DataBean(order.getOrder_id() + "", null);
            String step = JSON.toJSONString(new SocketGrabOrderModel(interfaceX, dataBean));
            // Hands the JSON to whatever subscribes to SEND_MSG. status is not touched here; the
            // screen waits for getMessage, and repeated taps send repeated requests.
            EventBus.getDefault().post(new EventBusBundle(ConstantString.SEND_MSG, step));
        }
    }

    @OnClick({R.id.iv_call_user, R.id.iv_call_user_bot, R.id.tv_look_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_call_user:
            case R.id.iv_call_user_bot:
                // The dialog gets the passenger phone, and onSure dials the phone it returns
                // through ActivityUtils.callKefu.
                new CallDialog(this, order.getPhone()) {
                    @Override
                    public void onSure(String phone) {
                        ActivityUtils.callKefu(OnJourneyActivity.this, phone);
                    }
                };
                break;
            case R.id.tv_look_detail:
                // The payment screen receives the order number, not the numeric order id.
                ActivityUtils.startActivityWithArg(this, PayInfoActivity.class, order.getOrder_sn());
                break;
        }
    }

    @Override
    public void getMessage(String msg) {
        SocketResultModel result = JSON.parseObject(msg, SocketResultModel.class);
        String interfaceX = result.getInterfaceX();
        // Maps each step reply to the status it confirms: arrival gives 2, pickup 3, completion 4,
        // anything else 0. For example, a completion reply with code 1 sets status 4, and showStep
        // switches to the finished panel. Code 0 shows the server msg, and any other code is
        // ignored.
        int next = ConstantString.SOCKET_ARRIVALSPASSENGER.equals(interfaceX) ? 2
                : ConstantString.SOCKET_RECEIVEDPASSENGER.equals(interfaceX) ? 3
                : ConstantString.SOCKET_COMPLETEORDER.equals(interfaceX) ? 4 : 0;
        if (next > 0) {
            if (result.getCode() == 1) {
                status = next;
                showStep();
            } else if (result.getCode() == 0) {
                ToastUtils.showMessage(result.getMsg());
            }
        } else if (ConstantString.SOCKET_CANCELORDERFROMPASSENGER.equals(interfaceX) && result.getCode() == 1) {
            ToastUtils.showMessage("乘客已取消订单");
            finish();
        }
    }

    /**
     * Pause, resume and destroy are passed on to the map view, the same way as onCreate and
     * onSaveInstanceState.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }
}
