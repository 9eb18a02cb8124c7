/*
 * Login screen that skips itself when a stored login flag is already true. Otherwise it checks the
 * phone and password, then posts the phone with a lowercase MD5 digest of the password. On success
 * it stores the raw response, its token and the login flag, then opens the main screen. It also
 * fetches a customer service number with the new token and starts WebSocketService. Pressing back
 * twice within two seconds finishes the main screen, if one exists, and exits the process.
 */
package com.belvodex.shunfeng_driver.main.activity;

import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belvodex.shunfeng_driver.R;
import com.belvodex.shunfeng_driver.common.base.BaseActivity;
import com.belvodex.shunfeng_driver.common.constants.ConstantString;
import com.belvodex.shunfeng_driver.common.constants.ConstantUrl;
import com.belvodex.shunfeng_driver.common.service.WebSocketService;
import com.belvodex.shunfeng_driver.common.utils.ActivityUtils;
import com.belvodex.shunfeng_driver.common.utils.MD5Utils;
import com.belvodex.shunfeng_driver.common.utils.OkhttpUtils;
import com.belvodex.shunfeng_driver.common.utils.PrefersUtils;
import com.belvodex.shunfeng_driver.common.utils.StatusBarUtils;
import com.belvodex.shunfeng_driver.common.utils.StringUtil;
import com.belvodex.shunfeng_driver.common.utils.ToastUtils;
import com.belvodex.shunfeng_driver.main.model.DriverInfoModel;
import com.belvodex.shunfeng_driver.mine.activity.SettingPwdActivity;

import java.io.IOException;

import okhttp3.FormBody;

/**
 * 登录界面
 */

public class DriverLoginActivity extends BaseActivity {

	@BindView(R.id.et_my_phone)
	EditText etPhone;
	@BindView(R.id.et_code)
	EditText etCode;
	@BindView(R.id.tv_send_code)
	TextView tvSendCode;
	@BindView(R.id.iv_login)
	ImageView ivLogin;
	@BindView(R.id.tv_forget_pwd)
	TextView tvForgetPwd;

	/**
	 * Time of the last back press that showed the exit hint; starting at 0 means the first press
	 * always shows it.
	 */
	private long exitTime=0;

	@Override
	public int setContentViewId() {
		return R.layout.activity_login;
	}

	@Override
	public int setBackButton() {
		return 0;
	}

	@Override
	public void registerPresenter() {

	}

	@Override
	public void unRegisterPresenter() {

	}

	@Override
	public void initView() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			StatusBarUtils.setStatusBarColor(this, R.color.color_transparent);
		}
	}

	@Override
	public void iniIntent(Intent it) {
	}

	@Override
	public void iniData() {
		// When the flag set by a successful login is true, the main activity opens at once and
		// this screen finishes, so back does not return to it.
		if (PrefersUtils.getBoolean(ConstantString.IS_LOGIN)) {
			ActivityUtils.startActivity(this, MainDriverActivity.class);
			finish();
		}
	}

	@Override
	public void getMessage(String msg) {
	}

	@OnClick({R.id.tv_send_code, R.id.iv_login, R.id.tv_forget_pwd})
	public void onViewClicked(View view) {
		String phone = etPhone.getText().toString().trim();
		String pwd = etCode.getText().toString().trim();
		// The send-code view is bound but has no case here, so its clicks fall to the default
		// branch and do nothing.
		switch (view.getId()) {
			case R.id.iv_login:
				if (phone.isEmpty()) {
					ToastUtils.showMessage("手机号不能为空");
					return;
				}
				if (!StringUtil.phoneNumVerification(phone)) {
					ToastUtils.showMessage("手机号输入有误");
					return;
				}
				if (pwd.isEmpty()) {
					ToastUtils.showMessage("密码不能为空");
					return;
				}
				showprogressDialog("正在登录...");
				// The server receives a lowercase MD5 digest of the trimmed password instead of
				// the typed text.
				String md5Pwd = MD5Utils.encrypt(pwd).toLowerCase();
				httpLogin(phone, md5Pwd);
				break;
			case R.id.tv_forget_pwd:
				ActivityUtils.startActivityWithInt(this, SettingPwdActivity.class, 5);
				break;
			default:
				break;
		}
	}

	//登录
	private void httpLogin(String phone, String pwd) {
		FormBody body = new FormBody.Builder()
				.add("phone", phone)
				.add("password", pwd)
				.build();
		OkhttpUtils.RequestCallback callBack = new OkhttpUtils.RequestCallback() {
			@Override
			public void onFail(IOException e) {
				dismissProgressdialog();
			}

			@Override
			public void onSuccess(String data) throws IOException, InterruptedException {
				dismissProgressdialog();
				// The raw response is stored whole under the user-info key before it is parsed
				// into the model.
				PrefersUtils.putString(ConstantString.LOGIN_USERINFO, data);
				DriverInfoModel driverInfoModel = JSON.parseObject(data, DriverInfoModel.class);
				// The token must be saved before httpGetPhone runs, because that request reads it
				// back from preferences instead of taking it as an argument.
				PrefersUtils.putString(ConstantString.TOKEN, driverInfoModel.getToken());
				PrefersUtils.putBoolean(ConstantString.IS_LOGIN, true);
				ActivityUtils.startActivity(DriverLoginActivity.this, MainDriverActivity.class);
				httpGetPhone();
				Intent intent = new Intent(DriverLoginActivity.this, WebSocketService.class);
				DriverLoginActivity.this.startService(intent);
				finish();
			}

			@Override
			public void onError() throws IOException {
				dismissProgressdialog();
			}

			@Override
			public void onNoData() {
			}
		};
		OkhttpUtils.getInstance().AsynPost(ConstantUrl.LOGIN, body, callBack);
	}

	//获取客服电话
	private void httpGetPhone() {
		FormBody body = new FormBody.Builder()
				.add("token", PrefersUtils.getString(ConstantString.TOKEN))
				.build();
		OkhttpUtils.RequestCallback callBack = new OkhttpUtils.RequestCallback() {
            @Override
			public void onFail(IOException e) {
			}

			@Override
			public void onSuccess(String data) throws IOException, InterruptedException {
				JSONObject object = JSON.parseObject(data);
				// Whatever sits under customer_tel is saved as the phone preference; a missing key
				// stores null.
				String phone = (String) object.get("customer_tel");
				PrefersUtils.putString(ConstantString.PHONE, phone);
			}

			@Override
			public void onError() throws IOException {
			}

			@Override
			public void onNoData() {
			}
		};
		OkhttpUtils.getInstance().AsynPost(ConstantUrl.CONFIG, body, callBack);
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getAction() == KeyEvent.ACTION_DOWN)) {
			// For example, a press at 10000 ms with exitTime 0 differs by 10000, which is more
			// than 2000, so the hint shows and exitTime becomes 10000. A second press at 11500
			// differs by 1500, so the app exits.
			if((System.currentTimeMillis()-exitTime) > 2000){
				ToastUtils.showMessage("再按一次退出程序");
				exitTime = System.currentTimeMillis();
			}else{
				// The main screen is finished through its static instance before System.exit, so
				// both activities close.
				if (MainDriverActivity.mainInstance!=null){
					MainDriverActivity.mainInstance.finish();
				}
				this.finish();
				System.exit(0);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
