/*
 * Runs the driver's home screen. It loads profile and task figures over HTTP, keeps the device
 * position in latlng, and talks to the order socket by posting JSON strings as SEND_MSG bundles on
 * EventBus; socket replies are read in getMessage. Going on duty starts a timer that reports
 * latlng each second. A new-order message pauses those reports and opens a single GrabOrderDialog,
 * whose confirm sends an accept request. The fields type, orderStatus, passengerInfo,
 * processingOrderInfo and hasOrder carry the current trip between the socket handler, the HTTP
 * restore in httpGetProcessingOrder and the button handlers.
 */
package com.belvodex.shunfeng_driver.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.belvodex.shunfeng_driver.R;
import com.belvodex.shunfeng_driver.common.base.BaseActivity;
import com.belvodex.shunfeng_driver.common.bean.EventBusBundle;
import com.belvodex.shunfeng_driver.common.constants.ConstantString;
import com.belvodex.shunfeng_driver.common.constants.ConstantUrl;
import com.belvodex.shunfeng_driver.common.dialog.CallDialog;
import com.belvodex.shunfeng_driver.common.dialog.GrabOrderDialog;
import com.belvodex.shunfeng_driver.common.dialog.TaskDialog;
import com.belvodex.shunfeng_driver.common.service.WebSocketService;
import com.belvodex.shunfeng_driver.common.utils.ActivityUtils;
import com.belvodex.shunfeng_driver.common.utils.AmapTTSController;
import com.belvodex.shunfeng_driver.common.utils.ImageUtils;
import com.belvodex.shunfeng_driver.common.utils.OkhttpUtils;
import com.belvodex.shunfeng_driver.common.utils.PermissionUtils;
import com.belvodex.shunfeng_driver.common.utils.PrefersUtils;
import com.belvodex.shunfeng_driver.common.utils.ToastUtils;
import com.belvodex.shunfeng_driver.main.model.DriverInfoModel;
import com.belvodex.shunfeng_driver.main.model.HomeModel;
import com.belvodex.shunfeng_driver.main.model.ProcessingOrderModel;
import com.belvodex.shunfeng_driver.main.socketModel.SocketGrabOrderModel;
import com.belvodex.shunfeng_driver.main.socketModel.SocketLoginModel;
import com.belvodex.shunfeng_driver.main.socketModel.SocketResultModel;
import com.belvodex.shunfeng_driver.mine.activity.MyMoneyActivity;
import com.belvodex.shunfeng_driver.mine.activity.SafeCenterActivity;
import com.belvodex.shunfeng_driver.mine.activity.SettingActivity;
import com.belvodex.shunfeng_driver.mine.activity.UserInfoActivity;

import java.io.IOException;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements both the navigation-menu listener and the AMap location listener, so menu taps and
 * position fixes both arrive on this instance.
 */
public class MainDriverActivity extends BaseActivity implements
		NavigationView.OnNavigationItemSelectedListener, AMapLocationListener {
	@BindView(R.id.srl_home)
	SwipeRefreshLayout srlHome;
	/**
	 * Static, public reference to this activity, assigned in initView.
	 */
	static public Activity mainInstance;
	@BindView(R.id.iv_home_me)
	ImageView ivHomeMe;
	@BindView(R.id.tv_main_title)
	TextView tvMainTitle;
	@BindView(R.id.iv_head_img)
	ImageView ivHeadImg;
	@BindView(R.id.tv_driver_name)
	TextView tvDriverName;
	@BindView(R.id.iv_driver_sex)
	ImageView ivDriverSex;
	@BindView(R.id.tv_driver_carcode)
	TextView tvDriverCarcode;
	@BindView(R.id.tv_driver_phone)
	TextView tvDriverPhone;
	@BindView(R.id.iv_have_nopay)
	ImageView ivHaveNopay;
	@BindView(R.id.tv_order_num)
	TextView tvOrderNum;
	@BindView(R.id.ll_my_order)
	LinearLayout llMyOrder;
	@BindView(R.id.tv_get_money)
	TextView tvGetMoney;
	@BindView(R.id.ll_my_wallet)
	LinearLayout llMyWallet;
	@BindView(R.id.tv_review_num)
	TextView tvReviewNum;
	@BindView(R.id.ll_my_review)
	LinearLayout llMyReview;
	@BindView(R.id.tv_all_task)
	TextView tvAllTask;
	@BindView(R.id.tv_complete_task)
	TextView tvCompleteTask;
	@BindView(R.id.pb_task)
	ProgressBar pbTask;
	@BindView(R.id.ll_task)
	LinearLayout llTask;
	@BindView(R.id.btn_out_car)
	Button btnOutCar;
	@BindView(R.id.nav_view)
	NavigationView navView;
	@BindView(R.id.btn_waiting_car)
	Button btnWaitingCar;
	@BindView(R.id.btn_on_journey)
	Button btnOnJourney;
	@BindView(R.id.drawer_layout)
	DrawerLayout drawerLayout;
	@BindView(R.id.iv_go_home)
	ImageView ivGoHome;
	private AudioManager audioManager;
	private AmapTTSController amapTTSController;
	private ImageView ivDriverHeadSide;
	private TextView tvDriverNameSide;
	private TextView tvDriverCodeSide;
	private TextView tvDriverPhoneSide;
	private ImageView ivDriverSexSide;
	private PermissionUtils permissionUtils;
	private String[] permissionArr = new String[]{PermissionUtils.location,
			PermissionUtils.call,
			PermissionUtils.carmera,
			PermissionUtils.writeExternal,
			PermissionUtils.readExternal,
			PermissionUtils.audio};
	/**
	 * Time of the last back press that showed the exit hint; onKeyDown compares against it so that
	 * a second press within 2000 ms quits.
	 */
	private long exitTime = 0;
	/**
	 * Task figures from the home response, kept as strings for TaskDialog and parsed as numbers in
	 * setData for the progress bar.
	 */
	private String taskNum;
	private String fulfillNum;
	private String reward;
	public AMapLocationClient mlocationClient;//声明AMapLocationClient类对象
	public AMapLocationClientOption mLocationOption = null;//声明AMapLocationClientOption对象
	/**
	 * Last good fix as "latitude,longitude", e.g. 30.5 and 114.3 give "30.5,114.3"; it is null
	 * until the first successful fix and stays unchanged when a fix fails.
	 */
	private String latlng;
	/**
	 * Repeating position reporter; startSendLocation cancels any previous instance before
	 * replacing it, and every stop path cancels it.
	 */
	private CountDownTimer sendLocationTimer;
	/**
	 * Non-null while a grab dialog exists; the new-order branch only builds a dialog when this is
	 * null, so one offer is shown at a time.
	 */
	private GrabOrderDialog grabOrderDialog;
	/**
	 * Order id from the latest new-order message; later offers overwrite it even while a dialog is
	 * open, and onSure sends whichever id is current.
	 */
	private int orderId;
	private String startXy;
	private String endXy;
	private String processingOrderInfo;
	/**
	 * Set to 1 when a trip is accepted over the socket and to 2 when one is restored by
	 * httpGetProcessingOrder; btn_on_journey uses it to choose between passengerInfo and
	 * processingOrderInfo.
	 */
	private int type;
	/**
	 * Set to 1 on a successful accept, 2 on the arrival reply and 3 on the received-passenger
	 * reply, then passed to OnJourneyActivity as "status".
	 */
	private int orderStatus;
	private String passengerInfo;
	/**
	 * True while a trip is in progress and blocks the go-home action; a successful accept or a
	 * restored order sets it, completion or a passenger cancel clears it.
	 */
	private boolean hasOrder = false;

	@Override
	public int setContentViewId() {
		return R.layout.activity_main;
	}

	@Override
	public int setBackButton() {
		return 0;
	}

	@Override
	public void registerPresenter() {
		EventBus.getDefault().register(this);
	}

	@Override
	public void unRegisterPresenter() {
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Stores the static instance and opens GPS settings if GPS is off. It then starts the AMap
	 * client in high-accuracy mode with a 1000 ms interval, so onLocationChanged keeps latlng
	 * fresh. Finally it wires the drawer, speech and audio services and finds the header views
	 * that setData fills.
	 */
	@Override
	public void initView() {
		mainInstance = this;
		boolean gpsIsOpen = PermissionUtils.checkGPSIsOpen(this);
		if (!gpsIsOpen) {
			PermissionUtils.openGPSSettings(this);
		}

		//初始化定位
		mlocationClient = new AMapLocationClient(this);
		//初始化定位参数
		mLocationOption = new AMapLocationClientOption();
		//设置定位监听
		mlocationClient.setLocationListener(this);
		//设置定位模式为高精度模式
		mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		//设置定位间隔,单位毫秒
		mLocationOption.setInterval(1000);
		//设置定位参数
		mlocationClient.setLocationOption(mLocationOption);
		//启动定位
		mlocationClient.startLocation();
		navView.setNavigationItemSelectedListener(this);
		ivHomeMe.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				drawerLayout.openDrawer(Gravity.START);
			}
		});
		// 抽屉只在打开后解锁，关闭后重新锁定
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		// The drawer starts locked closed, so only the avatar click opens it; unlocking on open
		// lets the user swipe it shut, and relocking on close stops edge swipes from opening it
		// again.
		drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
			@Override
			public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

			}

			@Override
			public void onDrawerOpened(@NonNull View drawerView) {
				drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
			}

			@Override
			public void onDrawerClosed(@NonNull View drawerView) {
				drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
			}

			@Override
			public void onDrawerStateChanged(int newState) {

			}
		});
		//初始化AmapTTSController
		amapTTSController = AmapTTSController.getInstance(getApplicationContext());
		// The speech controller comes from getInstance and is initialised here, before any
		// onGetNavigationText call; onDestroy releases it.
		amapTTSController.init();
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// The navigation header views are not bound by ButterKnife, so they are looked up by hand
		// in header 0; setData writes to them, so they must be found before a home response is
		// handled.
		View headerView = navView.getHeaderView(0);
		tvDriverNameSide = headerView.findViewById(R.id.tv_driver_name_side);
		tvDriverCodeSide = headerView.findViewById(R.id.tv_driver_carcode_side);
		tvDriverPhoneSide = headerView.findViewById(R.id.tv_driver_phone_side);
		ivDriverSexSide = headerView.findViewById(R.id.iv_driver_sex_side);
		ivDriverHeadSide = headerView.findViewById(R.id.iv_driver_head_side);
	}

	/**
	 * Ignores null callbacks. An error code of 0 rebuilds latlng; any other code is only logged,
	 * so the socket keeps receiving the previous position.
	 */
	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		// 定位回调监听
		if (amapLocation != null) {
			if (amapLocation.getErrorCode() == 0) {
				double latitude = amapLocation.getLatitude();//获取纬度
				double longitude = amapLocation.getLongitude();//获取经度
				latlng = latitude + "," + longitude;
			} else {
				//定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息
				Log.e("AmapError", "location Error, ErrCode:"
						+ amapLocation.getErrorCode() + ", errInfo:"
						+ amapLocation.getErrorInfo());
			}
		}
	}

	/**
	 * One ButterKnife handler for all the bound buttons and panels, switching on the view id.
	 */
	@OnClick({R.id.ll_task, R.id.ll_my_order, R.id.ll_my_wallet, R.id.ll_my_review,
			R.id.btn_out_car, R.id.btn_on_journey, R.id.btn_waiting_car, R.id.iv_go_home})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.ll_my_order:
				ActivityUtils.startActivity(this, MyOrderActivity.class);
				break;
			case R.id.ll_my_wallet:
				ActivityUtils.startActivity(this, MyMoneyActivity.class);
				break;
			case R.id.ll_my_review:
				ActivityUtils.startActivity(this, MyReviewActivity.class);
				break;
			case R.id.btn_out_car:
				// Going on duty announces start of accepting to the socket, starts the one-second
				// position reports, swaps the duty button for the waiting button and go-home icon,
				// and speaks a prompt.
				JSONObject object = new JSONObject();
				object.put("interfaceX", ConstantString.SOCKET_DRIVERSTARTACCEPTORDER);
				String startOrder = JSON.toJSONString(object);
				EventBus.getDefault().post(new EventBusBundle(ConstantString.SEND_MSG, startOrder));
				startSendLocation();
				btnOutCar.setVisibility(View.GONE);
				btnWaitingCar.setVisibility(View.VISIBLE);
				ivGoHome.setVisibility(View.VISIBLE);
				amapTTSController.onGetNavigationText("开始接单");
				break;
			case R.id.btn_on_journey:
				Intent intent = new Intent(this, OnJourneyActivity.class);
				intent.putExtra("type", type);
				intent.putExtra("status", orderStatus);
				// Type 1 passes the accept reply kept from the socket; any other type passes the
				// processing-order HTTP body.
				intent.putExtra("passengerInfo", type == 1 ? passengerInfo : processingOrderInfo);
				startActivity(intent);
				break;
			case R.id.iv_go_home:
				// Going off duty is refused while a trip is active; otherwise it sends the stop
				// message, cancels position reports and resets the buttons to the off-duty layout.
				if (hasOrder){
					ToastUtils.showMessage("您有行程中订单,暂时无法收车");
					return;
				}
				JSONObject stop = new JSONObject();
				stop.put("interfaceX", ConstantString.SOCKET_DRIVERSTOPACCEPTORDER);
				String stopOrder = JSON.toJSONString(stop);
				EventBus.getDefault().post(new EventBusBundle(ConstantString.SEND_MSG, stopOrder));
				if (sendLocationTimer != null) {
					sendLocationTimer.cancel();
				}
				btnOutCar.setVisibility(View.VISIBLE);
				btnWaitingCar.setVisibility(View.GONE);
				btnOnJourney.setVisibility(View.GONE);
				ivGoHome.setVisibility(View.GONE);
				amapTTSController.onGetNavigationText("收车回家");
				break;
			case R.id.ll_task:
				// TaskDialog receives the raw strings from the last home response, which are null
				// before any response arrives.
				new TaskDialog(this, taskNum, fulfillNum, reward);
				break;
			default:
				break;
		}
	}

	@Override
	public void iniIntent(Intent intent) {

	}

	@Override
	public void iniData() {
		// Requests every permission in permissionArr at once; the success callback is empty, and
		// the loading steps below do not wait for the result.
		permissionUtils = new PermissionUtils(this, this);
		permissionUtils.askPermission(permissionArr, PermissionUtils.REQUEST_CODE_PERMISSION);
		permissionUtils.registerPermissionListener(new PermissionUtils.IPermissionFinish() {
			@Override
			public void permissionSuccess() {
			}
		});
		// The progress dialog is dismissed only by httpGetHome callbacks; httpGetProcessingOrder
		// runs alongside it and never touches the dialog.
		showprogressDialog("加载中...");
		httpGetHome();
		httpGetProcessingOrder();
		Intent socketIntent = new Intent(this, WebSocketService.class);
		startService(socketIntent);
		srlHome.setColorSchemeResources(R.color.colorAccent);
		// Pull-to-refresh reloads only the home data, not the processing order.
		srlHome.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				httpGetHome();
			}
		});
	}

	/**
	 * Reloads home data when a REFRESH_DRIVER bundle is posted; every other key, including
	 * SEND_MSG, is ignored here.
	 */
	@Subscribe
	public void onEventBusMsg(EventBusBundle bundle) {
		switch (bundle.getKey()) {
			case ConstantString.REFRESH_DRIVER:
				httpGetHome();
				break;
			default:
				break;
		}
	}

	// 每秒通过socket上报一次司机位置
	private void startSendLocation() {
		// Cancelling first stops a repeated call from leaving two timers reporting at once.
		if (sendLocationTimer != null) {
			sendLocationTimer.cancel();
		}
		// The duration passed is the current epoch time in milliseconds, so the timer keeps
		// ticking every 1000 ms for decades. Each tick wraps latlng as data.xy under the
		// driver-position interface and posts it.
		sendLocationTimer = new CountDownTimer(System.currentTimeMillis(), 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				JSONObject data = new JSONObject();
				data.put("xy", latlng);
				JSONObject driverPosition = new JSONObject();
				driverPosition.put("interfaceX", ConstantString.SOCKET_DRIVERPOSITION);
				driverPosition.put("data", data);
				String driverPos = JSON.toJSONString(driverPosition);
				EventBus.getDefault().post(new EventBusBundle(ConstantString.SEND_MSG, driverPos));
			}

			@Override
			public void onFinish() {

			}
		};
		sendLocationTimer.start();
	}

	/**
	 * Parses each socket reply and branches on interfaceX. Driver info is read from preferences on
	 * every call, although only the connect branch uses it.
	 */
	@Override
	public void getMessage(String msg) {
		DriverInfoModel driverInfoModel = JSON.parseObject(PrefersUtils.getString(ConstantString.LOGIN_USERINFO), DriverInfoModel.class);
		SocketResultModel socketResultModel = JSON.parseObject(msg, SocketResultModel.class);
		// On a successful connect, logs in by sending the stored driver id as an int, the value 2
		// and the current latlng. Integer.parseInt throws on a non-numeric id, and nothing is sent
		// when no driver info is stored.
		if (socketResultModel.getInterfaceX().equals("connect")) {
			if (socketResultModel.getCode() == 1) {
				if (driverInfoModel != null) {
					String ids = driverInfoModel.getId();
					int id = Integer.parseInt(ids);
					SocketLoginModel.DataBean dataBean = new SocketLoginModel.DataBean(id, 2, latlng);
					SocketLoginModel login = new SocketLoginModel(ConstantString.SOCKET_LOGIN, dataBean);
					String loginStr = JSON.toJSONString(login);
					EventBus.getDefault().post(new EventBusBundle(ConstantString.SEND_MSG, loginStr));
				}
			}
		} else if (socketResultModel.getInterfaceX().equals(ConstantString.SOCKET_NEWORDER)) {
			if (socketResultModel.getCode() == 1) {
				if (socketResultModel.getData() != null) {
					orderId = socketResultModel.getData().getOrder_id();
					startXy = socketResultModel.getData().getStart_xy();
					endXy = socketResultModel.getData().getEnd_xy();
				}
				// Position reports pause as soon as an offer arrives, even when a dialog is
				// already open; onDismiss restarts them.
				if (sendLocationTimer != null) {
					sendLocationTimer.cancel();
				}
				if (grabOrderDialog == null) {
					amapTTSController.onGetNavigationText("您有新的订单");
					grabOrderDialog = new GrabOrderDialog(this, msg) {
						@Override
						public void onSure() {
							SocketGrabOrderModel.DataBean dataBean = new SocketGrabOrderModel.DataBean(orderId + "", latlng);
							SocketGrabOrderModel socketGrabOrderModel = new SocketGrabOrderModel(ConstantString.SOCKET_ACCEPTORDER, dataBean);
							String grabOrderStr = JSON.toJSONString(socketGrabOrderModel);
							EventBus.getDefault().post(new EventBusBundle(ConstantString.SEND_MSG, grabOrderStr));
						}

						@Override
						public void onDismiss() {
							// Clearing the field on dismiss lets the next offer open a new dialog.
							grabOrderDialog = null;
							startSendLocation();
						}
					};
				}
			}
		} else if (socketResultModel.getInterfaceX().equals(ConstantString.SOCKET_ACCEPTORDER)) {
			// Any accept reply frees the dialog slot. On code 1 the reply itself becomes
			// passengerInfo, the trip screen opens with type 1, the journey button replaces the
			// waiting button, hasOrder is set and position reporting restarts. On code 0 the
			// server message is shown.
			grabOrderDialog = null;
			if (socketResultModel.getCode() == 1) {
				type = 1;
				Intent intent = new Intent(this, OnJourneyActivity.class);
				intent.putExtra("passengerInfo", msg);
				intent.putExtra("type", type);
				passengerInfo = msg;
				orderStatus = 1;
				startActivity(intent);
				btnOnJourney.setVisibility(View.VISIBLE);
				btnWaitingCar.setVisibility(View.GONE);
				hasOrder = true;
				startSendLocation();
			} else if (socketResultModel.getCode() == 0) {
				ToastUtils.showMessage(socketResultModel.getMsg());
			}
		} else if (socketResultModel.getInterfaceX().equals(ConstantString.SOCKET_ARRIVALSPASSENGER)) {
			// Only orderStatus changes here; the buttons are left as they are.
			if (socketResultModel.getCode() == 1) {
				orderStatus = 2;
			}
		} else if (socketResultModel.getInterfaceX().equals(ConstantString.SOCKET_RECEIVEDPASSENGER)) {
			if (socketResultModel.getCode() == 1) {
				orderStatus = 3;
			}
		} else if (socketResultModel.getInterfaceX().equals(ConstantString.SOCKET_COMPLETEORDER)) {
			// Completion restores the waiting layout and clears hasOrder while position reports
			// keep running; the -1 branch does nothing.
			if (socketResultModel.getCode() == 1) {
				btnOnJourney.setVisibility(View.GONE);
				btnWaitingCar.setVisibility(View.VISIBLE);
				hasOrder = false;
			} else if (socketResultModel.getCode() == -1) {
			}
		} else if (socketResultModel.getInterfaceX().equals(ConstantString.SOCKET_CANCELORDERFROMPASSENGER)) {
			// A passenger cancel frees the dialog slot. On code 1 it also restores the waiting
			// layout, clears hasOrder and speaks a notice.
			grabOrderDialog = null;
			if (socketResultModel.getCode() == 1) {
				btnOnJourney.setVisibility(View.GONE);
				btnWaitingCar.setVisibility(View.VISIBLE);
				hasOrder = false;
				amapTTSController.onGetNavigationText("您的订单已被乘客取消");
			}
		}
	}

	/**
	 * Back first closes an open drawer before falling through to the default behaviour.
	 */
	@Override
	public void onBackPressed() {
		DrawerLayout drawer = findViewById(R.id.drawer_layout);
		if (drawer.isDrawerOpen(GravityCompat.START)) {
			drawer.closeDrawer(GravityCompat.START);
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Opens the chosen screen. For nav_call it shows a CallDialog preloaded with the stored PHONE
	 * value, which dials the confirmed number. The drawer is closed afterwards for every item.
	 */
	@Override
	public boolean onNavigationItemSelected(@NonNull MenuItem item) {
		final int id = item.getItemId();
		if (id == R.id.nav_order) {
			ActivityUtils.startActivity(this, MyOrderActivity.class);
		} else if (id == R.id.nav_call) {
			new CallDialog(this, PrefersUtils.getString(ConstantString.PHONE)) {
				@Override
				public void onSure(String phone) {
					ActivityUtils.callKefu(MainDriverActivity.this, phone);
				}
			};
		} else if (id == R.id.nav_setting) {
			ActivityUtils.startActivity(this, SettingActivity.class);
		} else if (id == R.id.nav_user_data) {
			ActivityUtils.startActivity(this, UserInfoActivity.class);
		} else if (id == R.id.nav_my_money) {
			ActivityUtils.startActivity(this, MyMoneyActivity.class);
		} else if (id == R.id.nav_safe_center) {
			ActivityUtils.startActivity(this, SafeCenterActivity.class);
		}
		DrawerLayout drawer = findViewById(R.id.drawer_layout);
		drawer.closeDrawer(GravityCompat.START);
		return true;
	}

	/**
	 * Posts the stored token to the home URL. Success, failure and error all dismiss the progress
	 * dialog and stop the refresh spinner, and only a parsed non-null model reaches setData;
	 * onNoData leaves both untouched.
	 */
	private void httpGetHome() {
		FormBody body = new FormBody.Builder()
				.add("token", PrefersUtils.getString(ConstantString.TOKEN))
				.build();
		OkhttpUtils.RequestCallback callBack = new OkhttpUtils.RequestCallback() {
			@Override
			public void onFail(IOException e) {
				if (progressDialog != null) {
					dismissProgressdialog();
				}
				if (srlHome.isRefreshing()) {
					srlHome.setRefreshing(false);
				}
			}

			@Override
			public void onSuccess(String data) throws IOException, InterruptedException {
				HomeModel homeModel = JSON.parseObject(data, HomeModel.class);
				if (progressDialog != null) {
					dismissProgressdialog();
				}
				if (srlHome.isRefreshing()) {
					srlHome.setRefreshing(false);
				}
				if (homeModel != null) {
					setData(homeModel);
				}
			}

			@Override
			public void onError() throws IOException {
				if (progressDialog != null) {
					dismissProgressdialog();
				}
				if (srlHome.isRefreshing()) {
					srlHome.setRefreshing(false);
				}
			}

			@Override
			public void onNoData() {

			}
		};
		OkhttpUtils.getInstance().AsynPost(ConstantUrl.HOME, body, callBack);
	}

	/**
	 * Mirrors the profile into both the main card and the drawer header, and saves the phone under
	 * MY_PHONE. For all three avatars headimg is appended to IMG_URL, each with its own
	 * placeholder.
	 */
	private void setData(HomeModel homeModel) {
		tvDriverName.setText(homeModel.getName());
		tvDriverNameSide.setText(homeModel.getName());
		tvDriverCarcode.setText(homeModel.getNumber());
		tvDriverCodeSide.setText(homeModel.getNumber());
		tvDriverPhone.setText(homeModel.getPhone());
		tvDriverPhoneSide.setText(homeModel.getPhone());
		PrefersUtils.putString(ConstantString.MY_PHONE, homeModel.getPhone());
		ImageUtils.loadCirclePic(this,
				ConstantUrl.IMG_URL + homeModel.getHeadimg(), ivHeadImg, R.drawable.tx);
		ImageUtils.loadCirclePic(this,
				ConstantUrl.IMG_URL + homeModel.getHeadimg(), ivHomeMe, R.drawable.indexme);
		ImageUtils.loadCirclePic(this,
				ConstantUrl.IMG_URL + homeModel.getHeadimg(), ivDriverHeadSide, R.drawable.tx);
		// A sex value of "2" selects sex1; any other value selects sex2.
		if (homeModel.getSex().equals("2")) {
			ivDriverSex.setImageResource(R.drawable.sex1);
			ivDriverSexSide.setImageResource(R.drawable.sex1);
		} else {
			ivDriverSex.setImageResource(R.drawable.sex2);
			ivDriverSexSide.setImageResource(R.drawable.sex2);
		}
		tvOrderNum.setText("完成" + homeModel.getOrder_num() + "单");
		tvGetMoney.setText("￥" + homeModel.getWallet());
		tvReviewNum.setText("总计" + homeModel.getAssess_num() + "条");
		taskNum = homeModel.getTask_num();
		fulfillNum = homeModel.getFulfill_num();
		reward = homeModel.getReward();
		// The no-pay marker is hidden after every load.
		ivHaveNopay.setVisibility(View.INVISIBLE);
		tvAllTask.setText(taskNum);
		tvCompleteTask.setText(fulfillNum + "/");
		// The percentage is rounded half up by adding 0.5 before truncation: fulfill "3" of task
		// "4" gives 0.75, then 75.5, so progress is 75; "1" of "3" gives 33.83, so progress is 33.
		double rate = Double.parseDouble(fulfillNum) / Double.parseDouble(taskNum);
		double complete = rate * 100 + 0.5;
		pbTask.setProgress((int) complete);
	}

	/**
	 * Restores a trip in progress at startup. A code 1 reply stores the raw body as
	 * processingOrderInfo with type 2, shows the journey and go-home controls, sets hasOrder and
	 * starts position reports. A failure or any other code leaves the layout unchanged.
	 */
	private void httpGetProcessingOrder() {
		FormBody body = new FormBody.Builder()
				.add("token", PrefersUtils.getString(ConstantString.TOKEN))
				.build();
		OkhttpUtils.RequestCallback callBack = new OkhttpUtils.RequestCallback() {
			@Override
			public void onFail(IOException e) {

			}

			@Override
			public void onSuccess(String data) throws IOException, InterruptedException {
				ProcessingOrderModel orderModel = JSON.parseObject(data, ProcessingOrderModel.class);
				if (orderModel != null) {
					if (orderModel.getCode() == 1) {
						type = 2;
						processingOrderInfo = data;
						btnOnJourney.setVisibility(View.VISIBLE);
						btnWaitingCar.setVisibility(View.GONE);
						btnOutCar.setVisibility(View.GONE);
						ivGoHome.setVisibility(View.VISIBLE);
						hasOrder = true;
						startSendLocation();
					}
				}
			}

			@Override
			public void onError() throws IOException {

			}

			@Override
			public void onNoData() {

			}
		};
		OkhttpUtils.getInstance().AsynPost(ConstantUrl.PROCESSING_ORDER, body, callBack);
	}

	/**
	 * Forwards the result so PermissionUtils can act on the request made in iniData.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		permissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back with the drawer closed is consumed here. The first press shows a hint and stamps
		// exitTime; a second press within 2000 ms finishes the activity and exits the process.
		// With the drawer open, the event goes to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
				&& !drawerLayout.isDrawerOpen(GravityCompat.START)) {
			if (System.currentTimeMillis() - exitTime > 2000) {
				ToastUtils.showMessage("再按一次退出程序");
				exitTime = System.currentTimeMillis();
			} else {
				finish();
				System.exit(0);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Releases resources in order: the permission subscriber, then location updates and the
	 * client, then the position timer, then speech, and only then the base teardown.
	 */
	@Override
	protected void onDestroy() {
		permissionUtils.unregisterRootActivityAndSubscriber();
		mlocationClient.stopLocation();
		mlocationClient.onDestroy();
		if (sendLocationTimer != null) {
			sendLocationTimer.cancel();
		}
		amapTTSController.destroy();
		super.onDestroy();
	}

}
