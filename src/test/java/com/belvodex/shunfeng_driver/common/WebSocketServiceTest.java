package com.belvodex.shunfeng_driver.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.belvodex.shunfeng_driver.AppTestBase;
import com.belvodex.shunfeng_driver.common.bean.EventBusBundle;
import com.belvodex.shunfeng_driver.common.service.WebSocketService;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

public class WebSocketServiceTest extends AppTestBase {

    /**
     * The service receives its commands as key/value bundles on the default EventBus.
     */
    private static void post(String key, String value) {
        EventBus.getDefault().post(new EventBusBundle(key, value));
    }

    @Test
    public void runsInFrontHandsMessagesOnAndObeysEventBus() throws Exception {
        login();
        // A foreground notification shows that the service called startForeground.
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        Application app = RuntimeEnvironment.getApplication();
        // The service rebroadcasts socket traffic under WEBSOCKET_ACTION. A message with
        // interfaceX "connect" must be among the broadcasts.
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> WebSocketService.WEBSOCKET_ACTION
                .equals(i.getAction()) && i.getStringExtra("message").contains("\"interfaceX\":\"connect\"")));

        post("send_msg", "{\"interfaceX\":\"Ping\"}");
        waitUntil(() -> socketSent("Ping") != null);
        post("disconnect", null);
        idle();
        // Sent while disconnected, so the service toasts the disconnect text instead of sending.
        post("send_msg", "{\"interfaceX\":\"Ping\"}");
        assertEquals("与服务器断开连接,请稍后重试", toast());
        // login() produced Login number 1. A second Login shows the service reconnected on its own
        // after the disconnect.
        waitUntil(() -> socketCount("Login") == 2);
        post("disconnect", null);
        // An explicit connect after a disconnect gives Login 3.
        post("connect", null);
        waitUntil(() -> socketCount("Login") == 3);
        // A connectivity change while the socket is open still triggers a new connection, giving
        // Login 4.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)); // a network change while open
        waitUntil(() -> socketCount("Login") == 4);
        ConnectivityManager net = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network is how the shadow reports being offline. The next broadcast then leads
        // to the offline toast.
        shadowOf(net).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals("网络已断开，请重新连接", toast());
        post("stop_Service", null);
        // stop_Service makes the service stop itself. The host's part, destroying it, is done next
        // by destroyService.
        assertTrue(shadowOf(service).isStoppedBySelf());
        destroyService();
        waitUntil(() -> server.openSockets() == 0);
    }

    @Test
    public void reconnectsAfterADropAndOnScreenOn() throws Exception {
        login();
        StandInServer dropped = server;
        restart();
        dropped.shutdown();
        waitUntil(() -> socketCount("Login") == 1);

        // The next drop's reconnect goes to a socket that takes it and hangs up.
        try (ServerSocket trap = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            // The short timeout keeps accept from blocking the wait loop, so waitUntil keeps
            // idling the main looper between tries.
            trap.setSoTimeout(20);
            System.setProperty("http.proxyPort", String.valueOf(trap.getLocalPort()));
            // Dropping the live server makes the service reconnect. Its attempt reaches the trap,
            // which is accepted and closed at once.
            server.shutdown();
            waitUntil(() -> {
                try {
                    trap.accept().close();
                    return true;
                } catch (SocketTimeoutException e) {
                    return false;
                }
            });
            restart();
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
            waitUntil(() -> socketCount("Login") == 1);
        }
    }
}
