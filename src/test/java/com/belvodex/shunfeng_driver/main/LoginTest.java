package com.belvodex.shunfeng_driver.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belvodex.shunfeng_driver.AppTestBase;
import com.belvodex.shunfeng_driver.R;
import com.belvodex.shunfeng_driver.common.utils.MD5Utils;
import com.belvodex.shunfeng_driver.common.utils.PrefersUtils;
import com.belvodex.shunfeng_driver.main.activity.MainDriverActivity;

import org.junit.Test;

public class LoginTest extends AppTestBase {

    @Test
    public void loginOpensHomeAndSignsInOnTheSocket() throws Exception {
        MainDriverActivity home = login();
        assertEquals(MD5Utils.encrypt("123456"), server.lastForm("/Driver/Auth/login").get("password"));
        assertTrue(PrefersUtils.getBoolean("is_login"));
        waitForRequest("/Driver/home/home");
        waitUntil(() -> !text(home, R.id.tv_driver_name).isEmpty());
        assertTrue(socketSent("Login").contains("\"app\":2"));
    }
}
