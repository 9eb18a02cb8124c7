/*
 * A menu screen with four entries. Each opens SettingPwdActivity with a different int mode, from 1
 * to 4. It also publishes itself through a static field while alive, so other code can reach it.
 */
package com.belvodex.shunfeng_driver.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvodex.shunfeng_driver.R;
import com.belvodex.shunfeng_driver.common.base.BaseActivity;
import com.belvodex.shunfeng_driver.common.customview.ArrowText;
import com.belvodex.shunfeng_driver.common.utils.ActivityUtils;

public class SafeCenterActivity extends BaseActivity {

    /**
     * Set in initView and reset to null in unRegisterPresenter, so it is non-null only while this
     * screen is set up.
     */
    public static Activity safeCenterInstance;
    @BindView(R.id.at_set_pwd)
    ArrowText atSetPwd;
    @BindView(R.id.at_reset_pwd)
    ArrowText atResetPwd;
    @BindView(R.id.at_forget_pwd)
    ArrowText atForgetPwd;
    @BindView(R.id.at_reset_login_pwd)
    ArrowText atResetLoginPwd;
    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;

    @Override
    public int setContentViewId() {
        return R.layout.activity_safe_center;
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
        // Clearing the static reference here stops it from pointing at a screen that is being torn
        // down.
        safeCenterInstance = null;
    }

    @Override
    public void initView() {
        tvMainTitle.setText("安全中心");
        safeCenterInstance=this;

    }

    @OnClick({R.id.at_set_pwd, R.id.at_reset_pwd, R.id.at_forget_pwd, R.id.at_reset_login_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.at_set_pwd:
                // The order of the menu entries maps to the modes: set pay password 1, reset 2,
                // forgot 3, reset login password 4.
                ActivityUtils.startActivityWithInt(this,SettingPwdActivity.class,1);

                break;
            case R.id.at_reset_pwd:
                ActivityUtils.startActivityWithInt(this,SettingPwdActivity.class,2);
                break;
            case R.id.at_forget_pwd:
                ActivityUtils.startActivityWithInt(this,SettingPwdActivity.class,3);

                break;
            case R.id.at_reset_login_pwd:
                ActivityUtils.startActivityWithInt(this,SettingPwdActivity.class,4);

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


}
