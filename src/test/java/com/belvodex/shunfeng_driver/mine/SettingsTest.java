/*
 * Checks the settings page. The legal-terms and about-us pages load their text from the config
 * data into a WebView. Logging out needs a confirmation and clears the session, and changing the
 * phone number runs its input checks and SMS step before logging the driver out. Both flows end on
 * an open login page.
 */
package com.belvodex.shunfeng_driver.mine;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belvodex.shunfeng_driver.AppTestBase;
import com.belvodex.shunfeng_driver.R;
import com.belvodex.shunfeng_driver.common.utils.PrefersUtils;
import com.belvodex.shunfeng_driver.main.activity.DriverLoginActivity;
import com.belvodex.shunfeng_driver.mine.activity.AboutUsActivity;
import com.belvodex.shunfeng_driver.mine.activity.ChangePhoneActivity;
import com.belvodex.shunfeng_driver.mine.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

public class SettingsTest extends AppTestBase {

    @Test
    public void termsAboutUsAndLogout() throws Exception {
        login();
        // Expected page texts, taken from the seed data the tests run with.
        JSONObject config = seed().getJSONObject("config");
        SettingActivity s = start(SettingActivity.class);
        int[] items = {R.id.at_lawterm, R.id.at_about_us};
        // Title and config key for each item, in the same order as items.
        String[][] pages = {{"法律条款", "legal"}, {"关于我们", "aboutus"}};
        for (int i = 0; i < 2; i++) {
            click(s, items[i]);
            AboutUsActivity a = follow(s, AboutUsActivity.class);
            assertEquals(pages[i][0], text(a, R.id.tv_main_title));
            ShadowWebView web = shadowOf((WebView) a.findViewById(R.id.web_about));
            waitUntil(() -> web.getLastLoadDataWithBaseURL() != null);
            // Only the end is compared, so the page may put markup before the config text.
            assertTrue(web.getLastLoadDataWithBaseURL().data.endsWith(config.getString(pages[i][1])));
        }

        click(s, R.id.btn_logout);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认退出?", ((TextView) confirm.findViewById(R.id.tv_message)).getText().toString());
        confirm.findViewById(R.id.tv_sure).performClick();
        waitUntil(s::isFinishing);
        assertEquals("退出成功", toast());
        // Logout empties the token and clears is_login; the login page opens and stays open.
        assertEquals("", PrefersUtils.getString("token"));
        assertFalse(PrefersUtils.getBoolean("is_login"));
        assertFalse(follow(s, DriverLoginActivity.class).isFinishing());
    }

    @Test
    public void changePhoneWithItsChecks() throws Exception {
        login();
        // The stored phone arrives after login, and the change-phone page shows it in the
        // old-phone field.
        waitUntil(() -> !PrefersUtils.getString("my_phone").isEmpty());
        SettingActivity s = start(SettingActivity.class);
        click(s, R.id.at_change_phone);
        ChangePhoneActivity c = follow(s, ChangePhoneActivity.class);
        assertEquals("13800138000", text(c, R.id.et_old_phone));
        String phone = "13900139000";
        // The checks run in this order: empty, a 7-digit number, then a valid number without a
        // code. The last check leaves 13900139000 typed, so the code below is sent to it.
        String[][] checks = {{"", "手机号不能为空"}, {"1390013", "新手机号格式错误"}, {phone, "验证码不能为空"}};
        for (String[] check : checks) {
            type(c, R.id.et_new_phone, check[0]);
            click(c, R.id.btn_confirm);
            assertEquals(check[1], toast());
        }
        click(c, R.id.tv_send_code);
        waitUntil(() -> "发送成功".equals(toast()));
        type(c, R.id.et_sms_code, server.smsCode(phone));
        click(c, R.id.btn_confirm);
        waitUntil(c::isFinishing);
        // The new number is sent as newphone, and the change logs the driver out.
        assertEquals(phone, server.lastForm("/Driver/User/updatePhone").get("newphone"));
        assertEquals("修改成功", toast());
        assertFalse(PrefersUtils.getBoolean("is_login"));
        assertFalse(follow(c, DriverLoginActivity.class).isFinishing());
    }
}
