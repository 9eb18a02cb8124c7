/*
 * Lets a signed-in driver move the account to a new phone number. initView fills in the old number
 * from stored preferences and focuses the new-number field. One click handler serves two views:
 * the send-code link, which requests a code for the new number, and the confirm button, which
 * checks all three inputs and posts them with the token to the update-phone endpoint. A successful
 * change ends the session: the login flag is set false, the preferences are cleared, and the login
 * screen replaces this one.
 */
package com.belvodex.shunfeng_driver.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvodex.shunfeng_driver.R;
import com.belvodex.shunfeng_driver.common.base.BaseActivity;
import com.belvodex.shunfeng_driver.common.constants.ConstantString;
import com.belvodex.shunfeng_driver.common.constants.ConstantUrl;
import com.belvodex.shunfeng_driver.common.utils.ActivityUtils;
import com.belvodex.shunfeng_driver.common.utils.OkhttpUtils;
import com.belvodex.shunfeng_driver.common.utils.PrefersUtils;
import com.belvodex.shunfeng_driver.common.utils.SendCodeUtils;
import com.belvodex.shunfeng_driver.common.utils.StringUtil;
import com.belvodex.shunfeng_driver.common.utils.ToastUtils;
import com.belvodex.shunfeng_driver.main.activity.DriverLoginActivity;

import java.io.IOException;

import okhttp3.FormBody;

public class ChangePhoneActivity extends BaseActivity {

    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.et_old_phone)
    EditText etOldPhone;
    @BindView(R.id.et_new_phone)
    EditText etNewPhone;
    @BindView(R.id.et_sms_code)
    EditText etSmsCode;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    @Override
    public int setContentViewId() {
        return R.layout.activity_change_phone;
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
        tvMainTitle.setText("修改手机号");
        etOldPhone.setText(PrefersUtils.getString(ConstantString.MY_PHONE));
        etNewPhone.setFocusable(true);
        // Focus goes to the new-number field because the old number is already filled in.
        etNewPhone.requestFocus();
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


    @OnClick({R.id.btn_confirm, R.id.tv_send_code})
    public void onViewClicked(View view) {
        // All three fields are read and trimmed on every click, whichever view was tapped, so
        // leading or trailing spaces never reach validation or the request.
        String oldPhone = etOldPhone.getText().toString().trim();
        String newPhone = etNewPhone.getText().toString().trim();
        String code = etSmsCode.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tv_send_code:
                if (newPhone.isEmpty()) {
                    ToastUtils.showMessage("手机号不能为空");
                    return;
                } else if (!StringUtil.phoneNumVerification(newPhone)) {
                    ToastUtils.showMessage("手机号输入有误");
                    return;
                }
                // The send link is made unclickable before the request so repeated taps cannot ask
                // for several codes. This screen never re-enables it; the same TextView is handed
                // to SendCodeUtils.
                tvSendCode.setClickable(false);
                SendCodeUtils.httpGetCode(newPhone, tvSendCode);
                break;

            case R.id.btn_confirm:
                // Checks run in a fixed order and the first failure wins with its own toast:
                // either number empty, then the old number's format, then the new number's format,
                // then an empty code. For example, an empty old number together with a malformed
                // new one shows only the empty-number message.
                if (oldPhone.isEmpty() || newPhone.isEmpty()) {
                    ToastUtils.showMessage("手机号不能为空");
                    return;
                } else if (!StringUtil.phoneNumVerification(oldPhone)) {
                    ToastUtils.showMessage("原手机号格式错误");
                    return;
                } else if (!StringUtil.phoneNumVerification(newPhone)) {
                    ToastUtils.showMessage("新手机号格式错误");
                    return;
                } else if (code.isEmpty()) {
                    ToastUtils.showMessage("验证码不能为空");
                    return;
                }
                // The dialog appears only after every check passes, and every callback except
                // onNoData dismisses it.
                showprogressDialog("正在提交...");
                httpUpdatePhone(oldPhone, newPhone, code);
                break;
        }
    }


    private void httpUpdatePhone(String oldPhone,String newPhone,String code) {
        FormBody body = new FormBody.Builder()
                .add("token", PrefersUtils.getString(ConstantString.TOKEN))
                .add("oldphone", oldPhone)
                .add("newphone", newPhone)
                .add("code", code)
                .build();
        OkhttpUtils.RequestCallback callBack = new OkhttpUtils.RequestCallback() {
            @Override
            public void onFail(IOException e) {
                dismissProgressdialog();
            }

            @Override
            public void onSuccess(String data) throws IOException, InterruptedException {
                dismissProgressdialog();

                ToastUtils.showMessage("修改成功");
                // The login flag is written before PrefersUtils.clear() is called. The login
                // screen is then started and this activity finished, so the user has to sign in
                // again.
                PrefersUtils.putBoolean(ConstantString.IS_LOGIN, false);
                PrefersUtils.clear();
                ActivityUtils.startActivity(ChangePhoneActivity.this, DriverLoginActivity.class);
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
        OkhttpUtils.getInstance()
                .AsynPost(ConstantUrl.UPDATE_PHONE,
                        body,
                        callBack);
    }
}
