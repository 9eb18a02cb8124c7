/*
 * Keeps a websocket to the server as a foreground service and relays traffic both ways. Other
 * components steer it through EventBus keys for stop, connect, disconnect and send. Each incoming
 * text frame is rebroadcast inside the app under WEBSOCKET_ACTION, with the text in the "message"
 * extra. Receivers registered in onStartCommand rebuild the connection when the network returns or
 * the screen turns on. The webSocketConnection field and the isClosed flag are shared by all of
 * these paths.
 */
package com.belvodex.shunfeng_driver.common.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

import com.belvodex.shunfeng_driver.R;
import com.belvodex.shunfeng_driver.common.bean.EventBusBundle;
import com.belvodex.shunfeng_driver.common.constants.ConstantString;
import com.belvodex.shunfeng_driver.common.constants.ConstantUrl;
import com.belvodex.shunfeng_driver.common.utils.DebugLog;
import com.belvodex.shunfeng_driver.common.utils.ToastUtils;
import com.belvodex.shunfeng_driver.main.activity.MainDriverActivity;

import de.tavendo.autobahn.WebSocketConnection;
import de.tavendo.autobahn.WebSocketException;
import de.tavendo.autobahn.WebSocketHandler;
import de.tavendo.autobahn.WebSocketOptions;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WebSocketService extends Service {

    private WebSocketConnection webSocketConnection;
    private BroadcastReceiver connectionReceiver;
    public static final String WEBSOCKET_ACTION = "com.belvodex.shunfeng_driver.shunfeng_action";
    private WebSocketOptions options = new WebSocketOptions();
    private BroadcastReceiver screenOnReceiver;
    /**
     * Starts true so that the first connectivity broadcast connects. onOpen clears it; onClose and
     * the network receiver set it again.
     */
    private boolean isClosed = true;

    public WebSocketService() {
    }

    @Override
    public void onCreate() {
        // Pairs with the unregister in onDestroy; without it, onEventBusMsg receives nothing.
        EventBus.getDefault().register(this);

        Intent intent = new Intent(this,MainDriverActivity.class);
        PendingIntent pintent = PendingIntent.getActivity(this, 0, intent, 0);
        //创建 通知 Builder
        Notification.Builder builder = new Notification.Builder(this)
                .setContentTitle("顺风出行")
                .setContentText("顺风出行司机端正在运行")
                .setSmallIcon(R.mipmap.ic_launcher);
        builder.setContentIntent(pintent);
        //显示在前台 此处的id 和创建Notification的id相同
        startForeground(1, builder.build());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        //注册监听网络变化的广播
        if (connectionReceiver == null) {
            // The null checks mean repeated onStartCommand calls register each receiver only once.
            connectionReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                    // With a usable network, an existing connection is dropped and rebuilt even if
                    // it was open. When the field is null, a connect happens only if isClosed is
                    // still true.
                    if (networkInfo != null && networkInfo.isAvailable()) {
                        //这边判断下websocket是断开状态还是打开的状态
                        if (webSocketConnection != null) {
                            webSocketConnection.disconnect();
                            isClosed = true;
                        }
                        if (isClosed)
                            webSocketConnect();
                    } else {
                        Toast.makeText(getApplicationContext(), "网络已断开，请重新连接", Toast.LENGTH_SHORT).show();
                    }
                }
            };
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // CONNECTIVITY_ACTION is a sticky broadcast, so registering usually delivers the
            // current state at once and can trigger the first connect.
            registerReceiver(connectionReceiver, intentFilter);
        }

        //注册监听屏幕亮屏的广播，当屏幕亮屏后重连websocket
        if (screenOnReceiver == null) {
            screenOnReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    if (Intent.ACTION_SCREEN_ON.equals(action)) {
                        // Only an existing connection object that has dropped is reconnected; when
                        // the field is null, for example after DISCONNECT, a screen-on does
                        // nothing.
                        if (webSocketConnection != null && !webSocketConnection.isConnected()) {
                            DebugLog.e("连接---");
                            webSocketConnect();
                        }
                    }
                }
            };

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_SCREEN_ON);
            registerReceiver(screenOnReceiver, intentFilter);
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Subscribe
    public void onEventBusMsg(EventBusBundle bundle) {
        if (bundle.getKey().equals(ConstantString.STOP_SERVICE)) {
            //关闭服务
            stopSelf();
        } else if (bundle.getKey().equals(ConstantString.CONNECT)) {
            openWebsocket();
            DebugLog.e("open-----connect");
        } else if (bundle.getKey().equals(ConstantString.DISCONNECT)) {
            closeWebsocket();
        } else if (bundle.getKey().equals(ConstantString.SEND_MSG)) {
            sendMsg(bundle.getValues());
        }
    }

    /**
     * 打开
     */
    private void openWebsocket() {
        // Connects only when there is no connection or it is down, so repeated CONNECT events
        // don't open a second socket while one is up.
        if (webSocketConnection == null || !webSocketConnection.isConnected())
            webSocketConnect();
    }

    /**
     * 关闭
     */
    private void closeWebsocket() {
        if (webSocketConnection != null && webSocketConnection.isConnected()) {
            webSocketConnection.disconnect();
            // Nulling the field makes openWebsocket and the screen receiver treat the socket as
            // absent; isClosed is left unchanged here.
            webSocketConnection = null;
        }
    }

    /**
     * 链接websocket
     */
    public void webSocketConnect() {
        // Each call stores a fresh connection in the shared field that the receivers and sendMsg
        // check.
        webSocketConnection = new WebSocketConnection();
        try {
            webSocketConnection.connect(ConstantUrl.SOCKET_URL, new WebSocketHandler() {
                @Override
                public void onOpen() {
                    DebugLog.d("open");
                    isClosed=false;
                }

                @Override
                public void onTextMessage(String payload) {
                    DebugLog.d("payload = " + payload);
                    Intent sendMsgIntent = new Intent();
                    sendMsgIntent.setAction(WEBSOCKET_ACTION);
                    // setPackage limits delivery to receivers inside this app.
                    sendMsgIntent.setPackage(getPackageName());
                    sendMsgIntent.putExtra("message", payload);
                    sendBroadcast(sendMsgIntent);
                }

                @Override
                public void onClose(int code, String reason) {
                    isClosed = true;
                    DebugLog.d("code = " + code + " reason = " + reason);
                    // Only close code 3 starts a new connection; any other code leaves the socket
                    // closed until a network, screen or CONNECT event.
                    switch (code) {
                        case 3:
                            // 重新连接
                            webSocketConnect();
                            break;
                        default:
                            break;
                    }
                }
            });
        } catch (WebSocketException e) {
            // A connect failure is only logged; the field keeps the unconnected object, so later
            // isConnected checks report false.
            e.printStackTrace();
        }
    }

    /**
     * 把data发送给服务器
     *
     * @param data
     */
    private void sendMsg(String data) {
        DebugLog.d("sendMsg = " + data);
        // Empty or null data is ignored. When the socket is down, the message is dropped rather
        // than queued: a toast shows and a reconnect starts, so the caller must send again.
        if (!TextUtils.isEmpty(data)) {
            if (webSocketConnection != null && webSocketConnection.isConnected()) {
                webSocketConnection.sendTextMessage(data);
            } else {
                ToastUtils.showMessage("与服务器断开连接,请稍后重试");
                webSocketConnect();
            }
        }
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        DebugLog.e("onDestroy");
        // Each receiver is unregistered only if onStartCommand created it, since unregistering a
        // receiver that was never registered throws.
        if (connectionReceiver != null) unregisterReceiver(connectionReceiver);
        if (screenOnReceiver != null) unregisterReceiver(screenOnReceiver);
        if (webSocketConnection != null) webSocketConnection.disconnect();
        EventBus.getDefault().unregister(this);
        //解除前台服务
        stopForeground(true);
        super.onDestroy();
    }
}
