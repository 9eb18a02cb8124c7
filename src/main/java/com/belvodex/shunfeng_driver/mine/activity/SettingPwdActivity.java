/*
 * Runs five password flows on one screen, chosen by the integer extra "from": 1 sets, 2 changes
 * and 3 recovers the withdrawal password, 4 changes and 5 recovers the login password. iniIntent
 * stores the mode, and iniData needs it already set: iniData shows the matching layout section and
 * title, then wires the SMS-code button and the confirm button. On confirm, the fields of the
 * current mode are checked, the passwords are hashed with MD5Utils and a form is posted
 * asynchronously through OkhttpUtils to that mode's endpoint. Withdrawal passwords get
 * ConstantString.TXMM appended before hashing, and login passwords are hashed alone. A successful
 * reply shows a toast and closes the screen; a login-password change also clears preferences and
 * returns to the login screen.
 */
package com.belvodex.shunfeng_driver.mine.activity;

import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belvodex.shunfeng_driver.R;
import com.belvodex.shunfeng_driver.common.base.BaseActivity;
import com.belvodex.shunfeng_driver.common.constants.ConstantString;
import com.belvodex.shunfeng_driver.common.constants.ConstantUrl;
import com.belvodex.shunfeng_driver.common.utils.ActivityUtils;
import com.belvodex.shunfeng_driver.common.utils.MD5Utils;
import com.belvodex.shunfeng_driver.common.utils.OkhttpUtils;
import com.belvodex.shunfeng_driver.common.utils.PrefersUtils;
import com.belvodex.shunfeng_driver.common.utils.SendCodeUtils;
import com.belvodex.shunfeng_driver.common.utils.StringUtil;
import com.belvodex.shunfeng_driver.common.utils.ToastUtils;
import com.belvodex.shunfeng_driver.main.activity.DriverLoginActivity;
import com.belvodex.shunfeng_driver.main.activity.MainDriverActivity;

import java.io.IOException;

import okhttp3.FormBody;

/**
 * 设置/修改/找回提现密码activity
 */

public class SettingPwdActivity extends BaseActivity{
    @BindView(R.id.et_tx_pwd)
    EditText etTxPwd;//设置提现密码
    @BindView(R.id.et_tx_repwd)
    EditText etTxRepwd;//重复确认
    @BindView(R.id.ll_set_pwd)
    LinearLayout llSetPwd;
    @BindView(R.id.et_tx_oldpwd)
    EditText etTxOldpwd;//修改提现密码
    @BindView(R.id.et_tx_newpwd)
    EditText etTxNewpwd;
    @BindView(R.id.et_tx_renewpwd)
    EditText etTxRenewpwd;
    @BindView(R.id.ll_reset_pwd)
    LinearLayout llResetPwd;
    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.et_my_phone)
    EditText etPhone;//找回提现密码 验证信息
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.et_sms_code)
    EditText etSmsCode;
    @BindView(R.id.et_find_newpwd)
    EditText etFindNewpwd;
    @BindView(R.id.et_find_renewpwd)
    EditText etFindRenewpwd;//找回提现密码新密码输入
    @BindView(R.id.ll_find_pwd)
    LinearLayout llFindPwd;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.et_login_oldpwd)
    EditText etLoginOldpwd;
    @BindView(R.id.et_login_newpwd)
    EditText etLoginNewpwd;
    @BindView(R.id.et_login_renewpwd)
    EditText etLoginRenewpwd;
    @BindView(R.id.ll_reset_login_Pwd)
    LinearLayout llResetLoginPwd;

    /**
     * Mode read from the launching intent and used by both switches. It is 0 when the extra is
     * absent, and any value outside 1–5 leaves the title and sections as the layout defines them
     * and makes confirm do nothing.
     */
    private int from;

    @Override
    public int setContentViewId() {
        return R.layout.activity_setting_pwd;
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
    }

    @Override
    public void iniIntent(Intent it) {
        // The default of 0 matches no case, so a caller that omits "from" gets no working flow.
        from = it.getIntExtra("from",0);
    }

    @Override
    public void iniData() {
        // Each case except 1 hides the set section and shows exactly one other; case 1 only sets
        // the title and relies on the layout's default visibility. Cases 3 and 5 share llFindPwd,
        // so the phone, SMS-code and new-password fields serve both recovery flows.
        switch (from){
            case 1://设置提现密码
                tvMainTitle.setText("设置提现密码");
                break;
            case 2://修改提现密码
                tvMainTitle.setText("修改提现密码");
                llSetPwd.setVisibility(View.GONE);
                llResetPwd.setVisibility(View.VISIBLE);
                break;
            case 3://找回提现密码
                tvMainTitle.setText("找回提现密码");
                llSetPwd.setVisibility(View.GONE);
                llFindPwd.setVisibility(View.VISIBLE);
                break;
            case 4://修改登录密码
                tvMainTitle.setText("修改登录密码");
                llSetPwd.setVisibility(View.GONE);
                llResetLoginPwd.setVisibility(View.VISIBLE);
                break;
            case 5://找回登录密码
                tvMainTitle.setText("密码找回");
                // Only the login-recovery mode switches the two shared new-password fields to
                // text-password input; mode 3 keeps whatever input type the layout gives them.
                etFindNewpwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);//设置输入类型为密码
                etFindRenewpwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                llSetPwd.setVisibility(View.GONE);
                llFindPwd.setVisibility(View.VISIBLE);
                break;
        }

        //点击获取验证码
        tvSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The emptiness test uses the untrimmed text, while the format check and the
                // request use the trimmed phone number.
                if(etPhone.getText().toString().isEmpty()){
                    ToastUtils.showMessage("手机号不能为空");
                    return;
                }
                boolean isPhoneNum = StringUtil.phoneNumVerification(etPhone.getText().toString().trim());
                if(!isPhoneNum){
                    ToastUtils.showMessage("手机号输入有误");
                    return;
                }
                // Blocks repeated taps before the request goes out. Nothing in this class makes
                // the view clickable again, so that is left to SendCodeUtils.httpGetCode, which
                // receives the view.
                tvSendCode.setClickable(false);
                SendCodeUtils.httpGetCode(etPhone.getText().toString().trim(),tvSendCode);
            }
        });

        //点击确认
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each case reads its own section's fields, so a change to one section's layout
                // affects only its case here.
                switch (from){
                    case 1://设置提现密码
                        String txPwd = etTxPwd.getText().toString().trim();
                        String txRePwd = etTxRepwd.getText().toString().trim();
                        boolean info = verifyInfo(null,txPwd,txRePwd);
                        if(info){
                            // txRePwd equals txPwd once verifyInfo passes. For input "123456" the
                            // hash is taken over "123456" followed by TXMM, then lowercased so the
                            // hex text sent is always in one case.
                            String md5Pwd = MD5Utils.encrypt(txRePwd+ConstantString.TXMM).toLowerCase();
                            httpSetTxPwd(md5Pwd);
                        }
                        break;
                    case 2://修改提现密码
                        String txOldPwd = etTxOldpwd.getText().toString().trim();
                        String txNewPwd = etTxNewpwd.getText().toString().trim();
                        String txRenewPwd = etTxRenewpwd.getText().toString().trim();
                        // Passing the old password as non-null turns on verifyInfo's length check
                        // for it as well.
                        boolean editInfo = verifyInfo(txOldPwd,txNewPwd,txRenewPwd);
                        if(editInfo){
                            // The old and new passwords are hashed the same way as in mode 1, so
                            // the server compares values made by the same rule.
                            String md5Pwd = MD5Utils.encrypt(txOldPwd+ConstantString.TXMM).toLowerCase();
                            String md5RenewPwd = MD5Utils.encrypt(txRenewPwd + ConstantString.TXMM).toLowerCase();
                            httpEditTxPwd(md5Pwd,md5RenewPwd);
                        }
                        break;
                    case 3://找回提现密码
                        String phone = etPhone.getText().toString().trim();
                        String smsCode = etSmsCode.getText().toString().trim();
                        String findNewPwd = etFindNewpwd.getText().toString().trim();
                        String findReNewPwd = etFindRenewpwd.getText().toString().trim();
                        // Two checks must both pass: verifyInfo enforces the 6-character length
                        // and matching entries, then StringUtil.verifyNumber checks the phone,
                        // code and passwords together.
                        boolean findInfo = verifyInfo(null,findNewPwd,findReNewPwd);
                        if(findInfo){
                            boolean isRightInfo = StringUtil.verifyNumber(phone,smsCode,findNewPwd,findReNewPwd);//验证输入的信息
                            if(isRightInfo){
                                String md5Find = MD5Utils.encrypt(findReNewPwd + ConstantString.TXMM).toLowerCase();
                                httpFindTxPwd(phone,smsCode,md5Find);
                            }
                        }
                        break;
                    case 4://修改登录密码
                        String loginOldPwd = etLoginOldpwd.getText().toString().trim();
                        String loginNewPwd = etLoginNewpwd.getText().toString().trim();
                        String loginRenewPwd = etLoginRenewpwd.getText().toString().trim();
                        // Unlike the withdrawal modes, login passwords have no length rule here.
                        // They need only a non-empty old password, a non-empty new one and a
                        // matching repeat.
                        if(loginOldPwd.isEmpty()){
                            ToastUtils.showMessage("原密码不能为空");
                            // Returning leaves onClick at once; this has the same effect as
                            // breaking out of the switch, since nothing follows it.
                            return;
                        }
                        if(loginNewPwd.isEmpty()){
                            ToastUtils.showMessage("新密码不能为空");
                            return;
                        }
                        if(!loginNewPwd.equals(loginRenewPwd)){
                            ToastUtils.showMessage("两次输入密码不一致");
                            return;
                        }
                        // Login passwords are hashed with no TXMM suffix. Using the suffix here
                        // would produce hashes that differ from those built by mode 5.
                        String md5Pwd = MD5Utils.encrypt(loginOldPwd).toLowerCase();
                        String md5RenewPwd = MD5Utils.encrypt(loginRenewPwd).toLowerCase();
                        httpEditLoginPwd(md5Pwd,md5RenewPwd);
                        break;
                    case 5://找回登录密码
                        String findPhone = etPhone.getText().toString().trim();
                        String findSmsCode = etSmsCode.getText().toString().trim();
                        String findLoginNewPwd = etFindNewpwd.getText().toString().trim();
                        String findLoginReNewPwd = etFindRenewpwd.getText().toString().trim();
                        // Only StringUtil.verifyNumber guards this mode; verifyInfo is not called,
                        // so its 6-character rule does not apply to login passwords.
                        boolean findLoginInfo = StringUtil.verifyNumber(findPhone,findSmsCode,findLoginNewPwd,findLoginReNewPwd);//验证输入的信息
                        if(findLoginInfo){
                            String md5Find = MD5Utils.encrypt(findLoginReNewPwd).toLowerCase();
                            httpFindLoginPwd(findPhone,findSmsCode,md5Find);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void getMessage(String str) {

    }

    /**
     * 设置提现密码
     */
    private void httpSetTxPwd(String md5Pwd){
        // The session token stored in preferences identifies the user to the server.
        FormBody body = new FormBody.Builder()
                .add("token", PrefersUtils.getString(ConstantString.TOKEN))
                .add("password",md5Pwd)
                .build();
        // Only onSuccess acts. On failure, error or no data, this callback leaves the screen open
        // and shows nothing.
        OkhttpUtils.RequestCallback callBack = new OkhttpUtils.RequestCallback() {
            @Override
            public void onFail(IOException e) {

            }

            @Override
            public void onSuccess(String data) throws IOException, InterruptedException {
                ToastUtils.showMessage("设置成功");
                finish();
            }

            @Override
            public void onError() throws IOException {

            }

            @Override
            public void onNoData() {

            }
        };
        // The post is asynchronous, so the call returns at once and the screen stays open until
        // onSuccess calls finish.
        OkhttpUtils.getInstance().AsynPost(ConstantUrl.SET_WALLETPSD, body, callBack);
    }

    /**
     * 修改提现密码
     */
    private void httpEditTxPwd(String md5Pwd,String txRenewPwd){
        // Sends the hashed old password as "password" and the hashed new one as "newpwd"; the
        // login endpoint expects "newPwd", so the two keys must not be unified.
        FormBody body = new FormBody.Builder()
                .add("token", PrefersUtils.getString(ConstantString.TOKEN))
                .add("password",md5Pwd)
                .add("newpwd",txRenewPwd)
                .build();
        OkhttpUtils.RequestCallback callBack = new OkhttpUtils.RequestCallback() {
            @Override
            public void onFail(IOException e) {

            }

            @Override
            public void onSuccess(String data) throws IOException, InterruptedException {
                ToastUtils.showMessage("修改成功");
                finish();
            }

            @Override
            public void onError() throws IOException {

            }

            @Override
            public void onNoData() {

            }
        };
        OkhttpUtils.getInstance().AsynPost(ConstantUrl.EDIT_WALLETPWD, body, callBack);
    }

    /**
     * 找回提现密码
     */
    private void httpFindTxPwd(String phone,String code,String pwd){
        // Recovery sends the token along with the phone, the SMS code and the hashed new password.
        FormBody body = new FormBody.Builder()
                .add("token", PrefersUtils.getString(ConstantString.TOKEN))
                .add("phone",phone)
                .add("code",code)
                .add("password",pwd)
                .build();
        OkhttpUtils.RequestCallback callBack = new OkhttpUtils.RequestCallback() {
            @Override
            public void onFail(IOException e) {

            }

            @Override
            public void onSuccess(String data) throws IOException, InterruptedException {
                ToastUtils.showMessage("找回成功");
                finish();
            }

            @Override
            public void onError() throws IOException {

            }

            @Override
            public void onNoData() {

            }
        };
        OkhttpUtils.getInstance().AsynPost(ConstantUrl.FIND_WALLETPWD, body, callBack);
    }

    /**
     * 修改登录密码
     */
    private void httpEditLoginPwd(String md5Pwd,String txRenewPwd){
        FormBody body = new FormBody.Builder()
                .add("token", PrefersUtils.getString(ConstantString.TOKEN))
                .add("password",md5Pwd)
                .add("newPwd",txRenewPwd)
                .build();
        OkhttpUtils.RequestCallback callBack = new OkhttpUtils.RequestCallback() {
            @Override
            public void onFail(IOException e) {

            }

            @Override
            public void onSuccess(String data) throws IOException, InterruptedException {
                // The login screen is started before clearing preferences and finishing the other
                // screens. mainInstance and safeCenterInstance are static references that are null
                // when those screens are not open, hence the checks.
                ToastUtils.showMessage("修改成功");
                ActivityUtils.startActivity(SettingPwdActivity.this, DriverLoginActivity.class);
                PrefersUtils.clear();
                if(MainDriverActivity.mainInstance!=null){
                    MainDriverActivity.mainInstance.finish();
                }
                if(SafeCenterActivity.safeCenterInstance!=null){
                    SafeCenterActivity.safeCenterInstance.finish();
                }
                finish();
            }

            @Override
            public void onError() throws IOException {

            }

            @Override
            public void onNoData() {

            }
        };
        OkhttpUtils.getInstance().AsynPost(ConstantUrl.EDIT_PWD, body, callBack);
    }

    /**
     * 找回登录密码
     */
    private void httpFindLoginPwd(String phone,String code,String pwd){
        // Unlike the other requests, this form carries no token: only the phone, the SMS code and
        // the hashed new password.
        FormBody body = new FormBody.Builder()
                .add("phone",phone)
                .add("code",code)
                .add("password",pwd)
                .build();
        OkhttpUtils.RequestCallback callBack = new OkhttpUtils.RequestCallback() {
            @Override
            public void onFail(IOException e) {

            }

            @Override
            public void onSuccess(String data) throws IOException, InterruptedException {
                ToastUtils.showMessage("找回成功");
                finish();
            }

            @Override
            public void onError() throws IOException {

            }

            @Override
            public void onNoData() {

            }
        };
        OkhttpUtils.getInstance().AsynPost(ConstantUrl.FIND_LOGINPWD, body, callBack);
    }

    /**
     * 验证信息的正确性
     */
    private boolean verifyInfo(String txOldPwd,String txPwd1,String txPwd2){
        // A null old password skips the first check, which modes 1 and 3 use. Every check compares
        // exact lengths of the trimmed text: for example "12345" with "12345" fails on length, and
        // "123456" with "123457" fails on mismatch. Each failure shows one toast and returns
        // false, so only the first problem found is reported.
        if (txOldPwd!=null&&txOldPwd.length()!=6){
            ToastUtils.showMessage("原密码输入有误");
            return false;
        }
        if(txPwd1.length()!=6||txPwd2.length()!=6){
            ToastUtils.showMessage("提现密码只能是6位数字");
            return false;
        }
        if(!txPwd1.equals(txPwd2)){
            ToastUtils.showMessage("两次输入密码不一致");
            return false;
        }
        return true;
    }

}
