/*
 * Drives the driver's password screens through the shared test base. It covers changing and
 * recovering the wallet password from the safe center, changing the login password, recovering it
 * from the login page, each form's input checks, and the SMS button countdown. SettingPwdActivity
 * shows a different form for each "from" extra: 1 sets a wallet password, 2 changes it, 3 recovers
 * it, 4 changes the login password and 5 recovers it. Results are read back from the forms the
 * test server received, where passwords are MD5 of the typed digits, with "txmm" appended for
 * wallet passwords only.
 */
package com.belvodex.shunfeng_driver.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belvodex.shunfeng_driver.AppTestBase;
import com.belvodex.shunfeng_driver.R;
import com.belvodex.shunfeng_driver.common.utils.MD5Utils;
import com.belvodex.shunfeng_driver.common.utils.PrefersUtils;
import com.belvodex.shunfeng_driver.main.activity.DriverLoginActivity;
import com.belvodex.shunfeng_driver.main.activity.MainDriverActivity;
import com.belvodex.shunfeng_driver.mine.activity.SafeCenterActivity;
import com.belvodex.shunfeng_driver.mine.activity.SettingPwdActivity;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

public class PasswordTest extends AppTestBase {
    /**
     * The driver's number; SettingsTest finds this same number stored after login, and here it
     * receives the SMS codes and logs in with the recovered password.
     */
    private static final String PHONE = "13800138000";

    /**
     * Gives the seeded driver a wallet password of 123456, stored as MD5 of "123456txmm", so the
     * change form has an old password to match. WalletTest keeps the base seed, and there the
     * confirm page asks for a password to be set first.
     */
    @Override
    protected JSONObject seed() throws Exception {
        JSONObject seed = super.seed();
        seed.getJSONObject("driver").put("wallet_pwd", MD5Utils.encrypt("123456txmm"));
        return seed;
    }

    @Test
    public void safeCenterChangesAndRecoversPasswords() throws Exception {
        // Kept so the end of the test can check that the login-password change also closes the
        // home page.
        MainDriverActivity home = login();
        SafeCenterActivity safe = start(SafeCenterActivity.class);
        click(safe, R.id.at_set_pwd);
        // Only the intent is checked: the set-password item opens the form with from = 1, which
        // this test never shows.
        assertEquals(1, shadowOf(safe).getNextStartedActivity().getIntExtra("from", 0));
        SettingPwdActivity p = form(safe, R.id.at_reset_pwd, 2);
        // The old value 123456 matches the seeded wallet password and the new value and its repeat
        // agree, so the change is sent.
        fill(p, new int[]{R.id.et_tx_oldpwd, R.id.et_tx_newpwd, R.id.et_tx_renewpwd}, "123456,654321,654321");
        // The page closes after the change goes through, so the server's last form can be read
        // after this wait.
        waitUntil(p::isFinishing);
        // Sent under newpwd as MD5 of "654321txmm"; the login-password endpoint below uses newPwd
        // and no suffix.
        assertEquals(MD5Utils.encrypt("654321txmm"), server.lastForm("/Driver/user/editWalletPwd").get("newpwd"));
        p = form(safe, R.id.at_forget_pwd, 3);
        sms(p);
        fill(p, new int[]{R.id.et_find_newpwd, R.id.et_find_renewpwd}, "111111,111111");
        waitUntil(p::isFinishing);
        assertEquals(MD5Utils.encrypt("111111txmm"), server.lastForm("/Driver/user/findWalletPwd").get("password"));
        p = form(safe, R.id.at_reset_login_pwd, 4);
        fill(p, new int[]{R.id.et_login_oldpwd, R.id.et_login_newpwd, R.id.et_login_renewpwd}, "123456,654321,654321");
        waitUntil(p::isFinishing);
        assertEquals(MD5Utils.encrypt("654321"), server.lastForm("/Driver/user/editPwd").get("newPwd"));
        // Changing the login password logs the driver out: the login page opens, is_login is
        // cleared, and both the safe center and the home page finish.
        follow(p, DriverLoginActivity.class);
        assertFalse(PrefersUtils.getBoolean("is_login"));
        assertTrue(safe.isFinishing() && home.isFinishing());
    }

    @Test
    public void walletPasswordRules() {
        SettingPwdActivity p = start(SettingPwdActivity.class, from(2));
        // Each case fails one check, in the order the form makes them: a wrong old password (12345
        // against the seeded 123456), a five-digit new password, then a repeat that differs.
        fill(p, new int[]{R.id.et_tx_oldpwd, R.id.et_tx_newpwd, R.id.et_tx_renewpwd},
                "12345,123456,123456,原密码输入有误", "123456,12345,12345,提现密码只能是6位数字",
                "123456,123456,654321,两次输入密码不一致");
        // None of the failing cases reaches the edit endpoint.
        assertNull(server.lastForm("/Driver/user/editWalletPwd"));
    }

    @Test
    public void forgottenLoginPasswordIsReset() throws Exception {
        // Stays open behind the recovery page, so the new password can be typed here once recovery
        // finishes.
        DriverLoginActivity login = start(DriverLoginActivity.class);
        click(login, R.id.tv_forget_pwd);
        SettingPwdActivity p = follow(login, SettingPwdActivity.class);
        sms(p);
        fill(p, new int[]{R.id.et_find_newpwd, R.id.et_find_renewpwd}, "654321,654321");
        waitUntil(p::isFinishing);
        type(login, R.id.et_my_phone, PHONE);
        // This field takes the password; 654321 is the one just set by recovery.
        type(login, R.id.et_code, "654321");
        click(login, R.id.iv_login);
        waitUntil(login::isFinishing);
        assertEquals(MainDriverActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void recoveryFormChecks() {
        SettingPwdActivity p = start(SettingPwdActivity.class, from(5));
        // Five cases, one per check in order: empty phone, a 10-digit number, no code, no
        // password, then mismatched passwords. The last case needs some code such as 1234 to get
        // past the code check.
        fill(p, new int[]{R.id.et_my_phone, R.id.et_sms_code, R.id.et_find_newpwd, R.id.et_find_renewpwd},
                ",,,,手机号不能为空", "1380013800,,,,手机号输入有误", PHONE + ",,,,验证码不能为空",
                PHONE + ",1234,,,密码不能为空", PHONE + ",1234,111111,222222,两次输入密码不一致");
        assertNull(server.lastForm("/Driver/auth/findPwd"));
    }

    @Test
    public void smsCodeThenCountdown() throws Exception {
        SettingPwdActivity p = start(SettingPwdActivity.class, from(5));
        TextView send = p.findViewById(R.id.tv_send_code);
        sms(p);
        // Exactly two requests, in this order: the image code is fetched before the SMS is sent.
        assertEquals(Arrays.asList("/Client/common/getImgCode", "/Client/common/sendMsg"),
                server.requests().stream().map(r -> r.path).collect(Collectors.toList()));
        assertNotNull(server.smsCode(PHONE));
        // Right after sending, the button shows a seconds countdown such as "59秒" and can't be
        // clicked.
        assertTrue(send.getText().toString().matches("\\d+秒"));
        assertFalse(send.isClickable());
        // Sixty seconds of main-looper time are enough for the countdown to end and restore the
        // button.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals("获取验证码", send.getText().toString());
        assertTrue(send.isClickable());
    }

    private static Intent from(int from) {
        return new Intent(RuntimeEnvironment.getApplication(), SettingPwdActivity.class).putExtra("from", from);
    }

    /**
     * Opens a form from a safe-center item and checks that the item passed the expected "from"
     * code.
     */
    private SettingPwdActivity form(Activity safe, int item, int from) {
        click(safe, item);
        SettingPwdActivity p = follow(safe, SettingPwdActivity.class);
        assertEquals(from, p.getIntent().getIntExtra("from", 0));
        return p;
    }

    /** Asks for an SMS code and types it in. */
    private void sms(Activity p) throws Exception {
        type(p, R.id.et_my_phone, PHONE);
        click(p, R.id.tv_send_code);
        // Sending is asynchronous; the code exists on the test server only once this toast shows.
        waitUntil(() -> "发送成功".equals(toast()));
        type(p, R.id.et_sms_code, server.smsCode(PHONE));
    }

    /** Types each case's values into the fields and confirms; a value past the fields is the toast expected. */
    private static void fill(Activity p, int[] fields, String... cases) {
        for (String c : cases) {
            // A limit of -1 keeps trailing empty strings, so ",,,," still gives four empty values
            // instead of none.
            String[] v = c.split(",", -1);
            for (int i = 0; i < fields.length; i++) {
                // Every field is typed in each case, so values from an earlier case never carry
                // over.
                type(p, fields[i], v[i]);
            }
            click(p, R.id.btn_confirm);
            // A case with no extra value expects no toast; the callers wait for the page to close
            // instead.
            if (v.length > fields.length) {
                assertEquals(v[fields.length], toast());
            }
        }
    }
}
