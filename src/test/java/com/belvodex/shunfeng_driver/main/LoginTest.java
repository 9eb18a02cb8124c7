/*
 * Tests the login page against the seeded server: input checks that never reach the server, a
 * refused login and an accepted one, the skip to home when already logged in, and the two-press
 * back exit on both login and home. The exit test installs a SecurityManager, so that leaving the
 * app throws an exception the test can catch instead of stopping the JVM.
 */
package com.belvodex.shunfeng_driver.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;

import com.belvodex.shunfeng_driver.AppTestBase;
import com.belvodex.shunfeng_driver.R;
import com.belvodex.shunfeng_driver.common.service.WebSocketService;
import com.belvodex.shunfeng_driver.common.utils.PrefersUtils;
import com.belvodex.shunfeng_driver.main.activity.DriverLoginActivity;
import com.belvodex.shunfeng_driver.main.activity.MainDriverActivity;

import java.security.Permission;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTestBase {

    @Test
    public void loginStoresUserOpensHomeAndStartsSocket() throws Exception {
        DriverLoginActivity login = start(DriverLoginActivity.class);
        type(login, R.id.et_my_phone, "13800138000");
        type(login, R.id.et_code, "123456");
        click(login, R.id.iv_login);
        waitUntil(login::isFinishing);
        // The form carries a fixed 32-character hex string, not the typed code.
        assertEquals("e14fcd72fc01736928c70c08a0328de5", server.lastForm("/Driver/Auth/login").get("password"));
        assertTrue(PrefersUtils.getString("login_userinfo").contains("王建国"));
        assertEquals("3b9e1f6c2a8d4e7f9c0b5a1d6e2f8c47", PrefersUtils.getString("token"));
        assertTrue(PrefersUtils.getBoolean("is_login"));
        // A successful login finishes this page, opens home and starts the socket service.
        follow(login, MainDriverActivity.class);
        assertEquals(WebSocketService.class.getName(),
                shadowOf(login).getNextStartedService().getComponent().getClassName());
        // The service number arrives after login and ends up in preferences.
        waitUntil(() -> PrefersUtils.getString("phone").equals("4008106688"));
    }

    @Test
    public void loginChecksInputAndShowsRefusal() throws Exception {
        DriverLoginActivity login = start(DriverLoginActivity.class);
        click(login, R.id.iv_login);
        assertEquals("手机号不能为空", toast());
        type(login, R.id.et_my_phone, "1380013800");
        click(login, R.id.iv_login);
        assertEquals("手机号输入有误", toast());
        type(login, R.id.et_my_phone, "13800138000");
        click(login, R.id.iv_login);
        assertEquals("密码不能为空", toast());
        // None of the three input errors sends a request.
        assertTrue(server.requests().isEmpty());
        // A well-formed but wrong code does reach the server; its refusal is shown as a toast and
        // the page stays open.
        type(login, R.id.et_code, "654321");
        click(login, R.id.iv_login);
        waitUntil(() -> "账号或密码错误".equals(toast()));
        assertFalse(login.isFinishing());
    }

    @Test
    public void launcherOpensHomeWhenLoggedIn() {
        // With is_login already set, the page finishes at once and opens home without any input.
        PrefersUtils.putBoolean("is_login", true);
        DriverLoginActivity login = start(DriverLoginActivity.class);
        assertTrue(login.isFinishing());
        follow(login, MainDriverActivity.class);
    }

    @Test
    public void doubleBackLeavesLoginAndHome() throws Exception {
        leaves(start(DriverLoginActivity.class));
        leaves(login());
    }

    /**
     * The first back press only warns with a toast; the second must end the app.
     */
    private static void leaves(Activity page) {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        ShadowToast.reset();
        page.dispatchKeyEvent(back);
        assertEquals("再按一次退出程序", toast());
        assertFalse(page.isFinishing());
        // checkPermission allows everything, including putting the old manager back; checkExit
        // throws, so a System.exit call becomes an exception.
        SecurityManager old = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit");
            }
        });
        try {
            // The second back press must reach checkExit; the finally restores the previous
            // manager even if the assertion fails.
            assertThrows(SecurityException.class, () -> page.dispatchKeyEvent(back));
        } finally {
            System.setSecurityManager(old);
        }
        // The page was finished before the exit was attempted.
        assertTrue(page.isFinishing());
    }
}
