/*
 * Drives the driver home screen against the seeded test server: each test logs in, waits for the
 * screen to load, then checks what is shown, spoken, sent over the socket or started as an intent.
 * seed() shapes the server data per test through the TestName rule, so the order-in-progress case
 * and the idle cases share one class. Socket checks depend on order: a pushed reply or a posted
 * message serves as a marker, and once its effect is seen, the counts of earlier messages are
 * taken as final. The private helpers open drawer items, join view texts, read the last speech and
 * change the driver's name outside the app.
 */
package com.belvodex.shunfeng_driver.main;

import static android.os.Looper.getMainLooper;
import static java.time.Duration.ofMillis;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belvodex.shunfeng_driver.AppTestBase;
import com.belvodex.shunfeng_driver.R;
import com.belvodex.shunfeng_driver.common.bean.EventBusBundle;
import com.belvodex.shunfeng_driver.common.utils.PrefersUtils;
import com.belvodex.shunfeng_driver.main.activity.MainDriverActivity;
import com.belvodex.shunfeng_driver.main.activity.MyOrderActivity;
import com.belvodex.shunfeng_driver.mine.activity.MyMoneyActivity;
import com.belvodex.shunfeng_driver.mine.activity.SafeCenterActivity;
import com.belvodex.shunfeng_driver.mine.activity.SettingActivity;
import com.belvodex.shunfeng_driver.mine.activity.UserInfoActivity;

import java.util.Arrays;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends AppTestBase {
    /**
     * Read by seed(), which runs for each test and picks its data by the running method's name.
     */
    @Rule
    public TestName name = new TestName();

    @Override
    protected JSONObject seed() throws Exception {
        // Every test here starts with an empty waiting list; only methods whose name starts with
        // resume also get that list's first order as the current one.
        JSONObject seed = super.seed();
        JSONArray waiting = seed.getJSONArray("waiting");
        if (name.getMethodName().startsWith("resume")) {
            // The order is read before the list is cleared, and clearing the list leaves the
            // object already placed under current in place.
            seed.put("current", waiting.get(0));
        }
        waiting.clear();
        return seed;
    }

    @Test
    public void homeShowsDriverAndRefreshes() throws Exception {
        MainDriverActivity home = login();
        waitUntil(() -> text(home, R.id.tv_driver_name).equals("王建国"));
        // texts() joins with single spaces, so the completed count "8/" and the total "20" read as
        // "8/ 20".
        assertEquals("京B·6K321 13800138000 完成10单 ￥520.50 总计12条 8/ 20", texts(home, R.id.tv_driver_carcode,
                R.id.tv_driver_phone, R.id.tv_order_num, R.id.tv_get_money, R.id.tv_review_num, R.id.tv_complete_task, R.id.tv_all_task));
        // 8 of 20 tasks done gives 8 * 100 / 20 = 40 on the bar.
        assertEquals(40, ((ProgressBar) home.findViewById(R.id.pb_task)).getProgress());
        assertEquals("王建国 京B·6K321 13800138000", texts(home, R.id.tv_driver_name_side,
                R.id.tv_driver_carcode_side, R.id.tv_driver_phone_side));
        for (int id : new int[]{R.id.iv_driver_sex, R.id.iv_driver_sex_side}) {
            // Both the main and the side sex icons must be built from sex2.
            assertEquals(R.drawable.sex2, shadowOf(((ImageView) home.findViewById(id)).getDrawable()).getCreatedFromResId());
        }
        // Passes only once the app has fetched this upload path from the test server.
        waitUntil(() -> server.requests().stream().anyMatch(r -> r.path.equals("/uploads/driver_7.jpg")));
        assertTrue(Arrays.asList(shadowOf(home).getLastRequestedPermission().requestedPermissions)
                .containsAll(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE)));
        // Location updates must already be running once home is up.
        assertTrue(home.mlocationClient.isStarted());
        // First refresh route: a pull on the home swipe layout fetches the driver again and shows
        // the new name.
        rename("李明");
        pullToRefresh(home.findViewById(R.id.srl_home));
        waitUntil(() -> text(home, R.id.tv_driver_name).equals("李明"));
        // Second refresh route: a refresh_driver event on the default EventBus, checked on the
        // name in the drawer.
        rename("赵强");
        EventBus.getDefault().post(new EventBusBundle("refresh_driver", ""));
        waitUntil(() -> text(home, R.id.tv_driver_name_side).equals("赵强"));
    }

    @Test
    public void resumesOrderInProgressAndRefusesGoingHome() throws Exception {
        MainDriverActivity home = login();
        // The seeded current order makes home show the on-journey button instead of the waiting or
        // go-on-duty ones.
        waitUntil(() -> shown(home, R.id.btn_on_journey));
        assertFalse(shown(home, R.id.btn_waiting_car) || shown(home, R.id.btn_out_car));
        click(home, R.id.iv_go_home);
        // Going home is refused with a toast while an order is in progress, and the on-journey
        // state stays.
        assertEquals("您有行程中订单,暂时无法收车", toast());
        assertTrue(shown(home, R.id.btn_on_journey));
    }

    @Test
    public void goesOnDutyReportsPositionAndGoesHome() throws Exception {
        MainDriverActivity home = login();
        // Going on duty is announced by speech and swaps the go-on-duty button for the waiting
        // button and the go-home icon.
        click(home, R.id.btn_out_car);
        assertEquals("开始接单", spoken());
        assertTrue(shown(home, R.id.btn_waiting_car) && shown(home, R.id.iv_go_home) && !shown(home, R.id.btn_out_car));
        // Three seconds of main-looper time run the position timer; four DriverPosition messages
        // are expected by then.
        shadowOf(getMainLooper()).idleFor(ofMillis(3000));
        waitUntil(() -> socketCount("DriverPosition") == 4);
        assertNotNull(socketSent("DriverStartAcceptOrder"));
        // Going home is announced too, and it brings back the go-on-duty button.
        click(home, R.id.iv_go_home);
        assertEquals("收车回家", spoken());
        assertTrue(shown(home, R.id.btn_out_car) && !shown(home, R.id.iv_go_home));
        shadowOf(getMainLooper()).idleFor(ofMillis(3000));
        server.push("{\"interfaceX\":\"connect\",\"code\":1}"); // its answer comes after all sent before
        // Seeing the second Login shows that everything sent before the push has arrived, so the
        // position count is final: still 4, because the timer stopped on going home.
        waitUntil(() -> socketCount("Login") == 2);
        assertNotNull(socketSent("DriverStopAcceptOrder"));
        assertEquals(4, socketCount("DriverPosition"));
        // On duty again, then the page is destroyed: its position timer goes with it.
        click(home, R.id.btn_out_car);
        // Takes the page through pause, stop and destroy with the activity controller while it is
        // on duty.
        controller(home).pause().stop().destroy();
        shadowOf(getMainLooper()).idleFor(ofMillis(3000));
        // The Ping travels through the app's send_msg event; once the server has it, everything
        // sent earlier has arrived too.
        EventBus.getDefault().post(new EventBusBundle("send_msg", "{\"interfaceX\":\"Ping\"}"));
        waitUntil(() -> socketSent("Ping") != null);
        // Only one report over the earlier 4; had the timer outlived the page, the 3 idled seconds
        // would have added several, as they did on duty before.
        assertEquals(5, socketCount("DriverPosition"));
    }

    @Test
    public void socketLoginSendsDriverAppAndPosition() throws Exception {
        MainDriverActivity home = login();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9087);
        fix.setLongitude(116.4605);
        fix.setAltitude(50); // the SDK drops fixes with no satellites or no altitude, bearing and speed as mock ones
        fix.setAccuracy(5);
        Bundle extras = new Bundle();
        extras.putInt("satellites", 8);
        fix.setExtras(extras);
        // A fix every second, as a receiver gives them; the SDK passes one on after a few.
        waitUntil(() -> {
            // The time stamps are refreshed each round, so every simulated fix carries the current
            // clock.
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(home.getSystemService(LocationManager.class)).simulateLocation(fix);
            // One second of main-looper time per round, at the one-fix-a-second pace.
            shadowOf(getMainLooper()).idleFor(ofMillis(1000));
            // Each pushed connect reply draws another Login, so a later one can carry the
            // position.
            server.push("{\"interfaceX\":\"connect\",\"code\":1}");
            // The expected prefix differs from the raw 39.9087, so the check matches the position
            // as the app reports it, not as the fix was set.
            return socketSent("Login").contains("\"xy\":\"39.910");
        });
        // The Login data opens with the app type and the logged-in user's id.
        assertTrue(socketSent("Login").contains("{\"app\":2,\"user_id\":7,"));
    }

    @Test
    public void taskDialogShowsCountRewardAndProgress() throws Exception {
        MainDriverActivity home = login();
        // Waits for the task total to load, so the dialog has numbers to show.
        waitUntil(() -> !text(home, R.id.tv_all_task).isEmpty());
        click(home, R.id.ll_task);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The same 8 of 20 as on home, shown with the award; 8 of 20 again gives 40 on the bar.
        assertEquals("20单 100元 8/20", texts(dialog, R.id.tv_task_num, R.id.tv_task_award, R.id.tv_task_rate));
        assertEquals(40, ((ProgressBar) dialog.findViewById(R.id.pb_task)).getProgress());
    }

    @Test
    public void callsServiceFromDrawer() throws Exception {
        MainDriverActivity home = login();
        // Waits until the service number has been stored in preferences before asking the drawer
        // to call.
        waitUntil(() -> !PrefersUtils.getString("phone").isEmpty());
        // Drops the activities started so far, so the next one read is the call.
        shadowOf(home).clearNextStartedActivities();
        nav(home, R.id.nav_call);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("4008106688", texts(dialog, R.id.tv_phone));
        dialog.findViewById(R.id.tv_call).performClick();
        Intent call = shadowOf(home).getNextStartedActivity();
        // The dial button starts a direct call to the number shown, not a dialer.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4008106688", call.getDataString());
    }

    @Test
    public void drawerItemsOpenTheirPages() throws Exception {
        MainDriverActivity home = login();
        // Back with the drawer open closes the drawer and does not ask to leave.
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // Opens without animation, so the drawer is open at once.
        drawer.openDrawer(GravityCompat.START, false);
        // Clears the toast record, so an earlier toast cannot spoil the null check below.
        ShadowToast.reset();
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Closing is animated; each round drives the drawer's scroll and 20 ms of looper time
        // until it is shut.
        waitUntil(() -> {
            drawer.computeScroll();
            shadowOf(getMainLooper()).idleFor(ofMillis(20));
            return !drawer.isDrawerOpen(GravityCompat.START);
        });
        // No exit prompt: this back press only closed the drawer.
        assertNull(toast());
        shadowOf(home).clearNextStartedActivities();
        int[] items = {R.id.nav_order, R.id.nav_my_money, R.id.nav_user_data, R.id.nav_safe_center, R.id.nav_setting};
        Class<?>[] pages = {MyOrderActivity.class, MyMoneyActivity.class, UserInfoActivity.class,
                SafeCenterActivity.class, SettingActivity.class};
        // items and pages are paired by index, and each item must start exactly its own page.
        for (int i = 0; i < items.length; i++) {
            nav(home, items[i]);
            assertEquals(pages[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        // The call item opens a dialog instead of a page.
        nav(home, R.id.nav_call);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.tv_call).isShown());
    }

    /**
     * Opens the drawer without animation, fires the menu item's action, then idles so the effects
     * are in place.
     */
    private static void nav(MainDriverActivity home, int item) {
        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        idle();
    }

    /**
     * Looks the views up in a Dialog or, for anything else, an Activity, and joins their texts
     * with single spaces and no leading space; an id that is not found gives null and fails on
     * getText.
     */
    private static String texts(Object in, int... ids) {
        StringBuilder all = new StringBuilder();
        for (int id : ids) {
            TextView view = in instanceof Dialog ? ((Dialog) in).findViewById(id) : ((android.app.Activity) in).findViewById(id);
            all.append(all.length() == 0 ? "" : " ").append(view.getText());
        }
        return all.toString();
    }

    /**
     * Last text spoken by the most recently created TextToSpeech.
     */
    private static String spoken() {
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
    }

    /**
     * Posts the new name straight to the updateUserInfo endpoint, outside the app's screens, so
     * only the app's next fetch can show it; the response is closed at once to release its
     * connection.
     */
    private static void rename(String name) throws Exception {
        new OkHttpClient().newCall(new Request.Builder().url("http://api.example/Driver/User/updateUserInfo")
                .post(new FormBody.Builder().add("name", name).build()).build()).execute().close();
    }
}
