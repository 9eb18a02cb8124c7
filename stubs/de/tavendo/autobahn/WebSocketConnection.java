// Stand-in for de.tavendo.autobahn.WebSocketConnection (AutobahnAndroid, not served here), handing on to OkHttp's WebSocket.
// onClose codes: 1 normal close, 2 could not connect, 3 connection lost after it opened.
package de.tavendo.autobahn;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class WebSocketConnection {

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .readTimeout(0, TimeUnit.MILLISECONDS)
            .build();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private WebSocket mWebSocket;
    private WebSocketHandler mWsHandler;
    private volatile boolean mConnected;
    private boolean mClosed;

    public void connect(String wsUri, final WebSocketHandler wsHandler) throws WebSocketException {
        Request request;
        try {
            request = new Request.Builder().url(wsUri).build();
        } catch (IllegalArgumentException e) {
            throw new WebSocketException(e.getMessage());
        }
        mWsHandler = wsHandler;
        mWebSocket = CLIENT.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!mClosed) {
                            mConnected = true;
                            wsHandler.onOpen();
                        }
                    }
                });
            }

            @Override
            public void onMessage(WebSocket webSocket, final String text) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!mClosed) {
                            wsHandler.onTextMessage(text);
                        }
                    }
                });
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                webSocket.close(1000, null);
                postClose(1, reason);
            }

            @Override
            public void onFailure(WebSocket webSocket, final Throwable t, Response response) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        close(mConnected ? 3 : 2, String.valueOf(t.getMessage()));
                    }
                });
            }
        });
    }

    public boolean isConnected() {
        return mConnected;
    }

    public void disconnect() {
        if (mWebSocket != null) {
            mWebSocket.close(1000, null);
            mConnected = false;
            postClose(1, "disconnect");
        }
    }

    public void sendTextMessage(String payload) {
        mWebSocket.send(payload);
    }

    private void postClose(final int code, final String reason) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                close(code, reason);
            }
        });
    }

    private void close(int code, String reason) {
        if (!mClosed) {
            mClosed = true;
            mConnected = false;
            mWsHandler.onClose(code, reason);
        }
    }
}
