package com.belvodex.shunfeng_driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belvodex.shunfeng_driver.common.service.WebSocketService;
import com.belvodex.shunfeng_driver.main.activity.DriverLoginActivity;
import com.belvodex.shunfeng_driver.main.activity.MainDriverActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.StandInServer;

/**
 * Runs the app under Robolectric against the server stand-in, pointed at it by the JVM's proxy setting.
 * Pages are started from the intents the app fires; what a test built is destroyed after it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected StandInServer server;
    protected WebSocketService service;
    private final List<ActivityController<?>> activities = new ArrayList<>();
    private final List<ServiceController<?>> services = new ArrayList<>();

    protected JSONObject seed() throws Exception {
        return StandInServer.loadSeed("stubs/server/sample-data.json");
    }

    @Before
    public void startServer() throws Exception {
        server = new StandInServer(seed());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        // The host's sticky broadcast that a network is up.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @After
    public void stopAll() {
        Collections.reverse(activities);
        for (ActivityController<?> controller : activities) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        for (ServiceController<?> controller : services) {
            controller.destroy();
        }
        try {
            idle();
        } finally {
            server.shutdown();
        }
    }

    /** Brings up a new server stand-in (on a new port) and points the app at it. */
    protected void restart() throws Exception {
        server = new StandInServer(seed());
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (network answers come on other threads). */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 8000;
        while (true) {
            idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            Thread.sleep(10);
        }
    }

    protected void waitForRequest(final String path) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.lastForm(path) != null;
            }
        });
    }

    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        activities.add(controller);
        return controller.get();
    }

    protected <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** The controller of a page the test started, to take it through the host's lifecycle. */
    protected ActivityController<?> controller(Activity activity) {
        for (ActivityController<?> controller : activities) {
            if (controller.get() == activity) {
                return controller;
            }
        }
        throw new AssertionError("not started by the test");
    }

    /** Starts the page that the given one asked for, checking that it is of the given class. */
    protected <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no page was started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, intent);
    }

    /** Does the host's part for a startService call the app made: creates the service and starts it. */
    protected WebSocketService startRequestedService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = shadowOf(app).getNextStartedService();
        assertNotNull("no service was started", intent);
        ServiceController<WebSocketService> controller = Robolectric.buildService(WebSocketService.class, intent);
        services.add(controller);
        controller.create().startCommand(0, 1);
        return controller.get();
    }

    /** Does the host's part for a stopSelf call: destroys the service. */
    protected void destroyService() {
        services.remove(services.size() - 1).destroy();
    }

    /** Logs in through the login page, lands on the home page and brings up the socket service. */
    protected MainDriverActivity login() throws Exception {
        final DriverLoginActivity login = start(DriverLoginActivity.class);
        type(login, R.id.et_my_phone, "13800138000");
        type(login, R.id.et_code, "123456");
        click(login, R.id.iv_login);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        MainDriverActivity home = follow(login, MainDriverActivity.class);
        service = startRequestedService();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return socketSent("Login") != null;
            }
        });
        return home;
    }

    protected long requestCount(String path) {
        return server.requests().stream().filter(r -> r.path.equals(path)).count();
    }

    protected long socketCount(String interfaceX) {
        return server.socketMessages().stream().filter(m -> m.contains("\"interfaceX\":\"" + interfaceX + "\"")).count();
    }

    /** What a pull gesture ends in: the SwipeRefreshLayout's listener is called. */
    protected static void pullToRefresh(View swipeRefreshLayout) {
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipeRefreshLayout, "mListener").onRefresh();
    }

    /** The last socket message the app sent with that interfaceX. */
    protected String socketSent(String interfaceX) {
        String found = null;
        for (String message : server.socketMessages()) {
            if (message.contains("\"interfaceX\":\"" + interfaceX + "\"")) {
                found = message;
            }
        }
        return found;
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        idle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
