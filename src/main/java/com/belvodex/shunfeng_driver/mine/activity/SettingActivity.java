/*
 * The settings menu. Two entries open AboutUsActivity in different modes, one opens
 * ChangePhoneActivity, and the logout button asks for confirmation before posting the token to
 * LOGOUT. Only a successful logout clears the stored preferences, opens DriverLoginActivity and
 * finishes this screen. A failed logout just hides the progress dialog and leaves the user logged
 * in here.
 */
package com.belvodex.shunfeng_driver.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvodex.shunfeng_driver.R;
import com.belvodex.shunfeng_driver.common.base.BaseActivity;
import com.belvodex.shunfeng_driver.common.constants.ConstantString;
import com.belvodex.shunfeng_driver.common.constants.ConstantUrl;
import com.belvodex.shunfeng_driver.common.customview.ArrowText;
import com.belvodex.shunfeng_driver.common.dialog.ConfirmDialog;
import com.belvodex.shunfeng_driver.common.utils.ActivityUtils;
import com.belvodex.shunfeng_driver.common.utils.OkhttpUtils;
import com.belvodex.shunfeng_driver.common.utils.PrefersUtils;
import com.belvodex.shunfeng_driver.common.utils.ToastUtils;
import com.belvodex.shunfeng_driver.main.activity.DriverLoginActivity;

import java.io.IOException;

import okhttp3.FormBody;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.at_lawterm)
    ArrowText atLawterm;
    @BindView(R.id.at_about_us)
    ArrowText atAboutUs;
    @BindView(R.id.at_change_phone)
    ArrowText atChangePhone;
    @BindView(R.id.btn_logout)
    Button btnLogout;

    @Override
    public int setContentViewId() {
        return R.layout.activity_setting;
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
        tvMainTitle.setText("设置");

    }

    @OnClick({R.id.at_lawterm, R.id.at_about_us, R.id.at_change_phone, R.id.btn_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.at_lawterm:
                // AboutUsActivity gets mode 1 for the legal terms entry and mode 2 for about us.
                ActivityUtils.startActivityWithInt(this, AboutUsActivity.class, 1);

                break;
            case R.id.at_about_us:
                ActivityUtils.startActivityWithInt(this, AboutUsActivity.class, 2);

                break;
            case R.id.at_change_phone:
                ActivityUtils.startActivity(this, ChangePhoneActivity.class);
                break;
            // Logout runs only from the dialog's onSure; cancelling does nothing.
            case R.id.btn_logout:
                //退出登录
                new ConfirmDialog(SettingActivity.this, "确认退出?", "确认", "取消") {
                    @Override
                    public void onSure() {
                        // The dialog shown here is dismissed in onFail, onSuccess and onError of
                        // httpLogout.
                        showprogressDialog("正在退出...");
                        httpLogout();

                    }
                };

                break;
        }
    }

    @Override
    public void iniIntent(Intent it) {

    }

    @Override
    public void iniData() {

    }

    @Override
    public void getMessage(String msg) {

    }


    /**
     * 退出
     */
    private void httpLogout() {
        FormBody body = new FormBody
                .Builder()
                .add("token", PrefersUtils.getString(ConstantString.TOKEN))
                .build();
        OkhttpUtils.RequestCallback callBack = new OkhttpUtils.RequestCallback() {
            @Override
            public void onFail(IOException e) {
                // On failure nothing local is cleared, so the stored token and login state stay
                // valid for the app.
                dismissProgressdialog();
            }

            @Override
            public void onSuccess(String data) throws IOException, InterruptedException {
                dismissProgressdialog();
                ToastUtils.showMessage("退出成功");
                // IS_LOGIN is set to false before PrefersUtils.clear() runs, which wipes the
                // stored data along with the token.
                PrefersUtils.putBoolean(ConstantString.IS_LOGIN,false);
                PrefersUtils.clear();
                // The login screen opens before this activity finishes, so the user lands on it
                // instead of the screen under settings.
                ActivityUtils.startActivity(SettingActivity.this, DriverLoginActivity.class);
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
        OkhttpUtils.getInstance().AsynPost(ConstantUrl.LOGOUT, body, callBack);
    }
}
