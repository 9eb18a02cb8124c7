package com.belvodex.shunfeng_driver.common;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.webkit.WebView;

import com.belvodex.shunfeng_driver.AppTestBase;
import com.belvodex.shunfeng_driver.R;
import com.belvodex.shunfeng_driver.common.base.BaseWebViewActivity;
import com.belvodex.shunfeng_driver.common.dialog.HasConfirmDialog;
import com.belvodex.shunfeng_driver.common.service.WebSocketService;
import com.belvodex.shunfeng_driver.common.utils.OkhttpUtils;
import com.belvodex.shunfeng_driver.main.activity.MainDriverActivity;
import com.belvodex.shunfeng_driver.mine.activity.SettingActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class CommonTest extends AppTestBase {
    final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void webViewPageShowsTitleLoadsUrlAndCloses() {
        // The host is reached only through the proxy that the base class sets, so it need not
        // resolve.
        String url = "http://api.example/help";
        BaseWebViewActivity w = start(BaseWebViewActivity.class,
                new Intent(app, BaseWebViewActivity.class).putExtra("title", "帮助").putExtra("url", url));
        assertEquals("帮助", text(w, R.id.tv_title_basewebview));
        // The Robolectric WebView shadow records the last URL passed to loadUrl.
        assertEquals(url, shadowOf((WebView) w.findViewById(R.id.webview_basewebview)).getLastLoadedUrl());
        click(w, R.id.iv_back_basewebview);
        assertTrue(w.isFinishing());
    }

    @Test
    public void hasConfirmDialogShowsAndCloses() {
        // No show() call is made, so the next assertion holds only if constructing the dialog
        // shows it.
        new HasConfirmDialog(start(SettingActivity.class)) {
            @Override
            public void onSure(String phone) {
            }
        };
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // A click on the dismiss view must close the dialog.
        d.findViewById(R.id.iv_dismiss).performClick();
        assertFalse(d.isShowing());
    }

    @Test
    public void okhttpEnvelopeOnTheMainThread() throws Exception {
        MockWebServer web = new MockWebServer();
        // Six bodies are served in order, one per request. The expected list maps them: code 1
        // with an object gives the data as JSON text, code 1 with 1 gives "1", and code 1 with no
        // data gives "". Code 0 gives onError with msg as a toast, code 2 gives onNoData, and a
        // non-JSON body gives onFail.
        for (String body : new String[]{"{code:1,data:{a:1}}", "{code:1,data:1}", "{code:1}", "{code:0,msg:'出错了'}", "{code:2}", "oops"}) {
            web.enqueue(new MockResponse().setBody(body));
        }
        web.start();
        System.setProperty("http.proxyPort", String.valueOf(web.getPort()));
        List<String> got = new ArrayList<>();
        OkhttpUtils.RequestCallback callback = new OkhttpUtils.RequestCallback() {
            // Tags any callback made off the main looper. That would break the final assertEquals,
            // so the test also checks that results are delivered on the main thread.
            void on(String s) {
                got.add(Looper.myLooper() == Looper.getMainLooper() ? s : "off main: " + s);
            }

            public void onSuccess(String data) {
                on("success " + data);
            }

            public void onError() {
                // Reads the latest toast, so the expected "error 出错了" shows that the msg was
                // toasted before onError ran.
                on("error " + toast());
            }

            public void onNoData() {
                on("no data");
            }

            public void onFail(IOException e) {
                on("fail");
            }
        };
        // Seven calls, each waited on before the next, keep the results in the same order as the
        // queued bodies.
        for (int i = 0; i < 7; i++) {
            // On the seventh call the server is gone, so the connection fails and the result is a
            // second "fail".
            if (i == 6) web.shutdown();
            OkhttpUtils.getInstance().AsynPost("http://api.example/x", new FormBody.Builder().build(), callback);
            // A copy of i, because the lambda needs an effectively final value.
            int n = i;
            waitUntil(() -> got.size() > n);
        }
        assertEquals(Arrays.asList("success {\"a\":1}", "success 1", "success ", "error 出错了", "no data", "fail", "fail"), got);
    }

    @Test
    public void socketMessageBroadcastReachesThePage() {
        start(MainDriverActivity.class);
        // The page's receiver shows the msg of a failed AcceptOrder message (code 0) as a toast.
        app.sendBroadcast(new Intent(WebSocketService.WEBSOCKET_ACTION)
                .putExtra("message", "{interfaceX:'AcceptOrder',code:0,msg:'订单已被抢走'}"));
        idle();
        assertEquals("订单已被抢走", toast());
    }

    @Test
    public void everyPageOpensWithItsViewsBound() throws Exception {
        // Runs the login flow first, so each page opens in the state that login leaves behind.
        login();
        int t = R.id.tv_main_title;
        Object[][] pages = {
                {"DriverLoginActivity", R.id.tv_forget_pwd, "忘记密码?"},
                {"MainDriverActivity", R.id.tv_driver_name, "王建国"},
                {"OnJourneyActivity", R.id.tv_user_name, "李女士", "passengerInfo",
                        "{interfaceX:'AcceptOrder',code:1,data:" + seed().getJSONArray("waiting").get(0) + "}"},
                {"MyOrderActivity", t, "历史订单"},
                {"OrderDetailActivity", t, "订单详情", "arguments", "SF202405181905"},
                {"PayInfoActivity", t, "收费明细", "arguments", "SF202405181905"},
                {"MyReviewActivity", t, "我的评价"},
                {"MyMoneyActivity", t, "我的余额"},
                {"TiXianActivity", t, "提现至支付宝", "arguments", "100.00"},
                {"ConfirmTxActivity", t, "确认提现信息", "money", "100", "payNum", "a@b.cn"},
                {"SafeCenterActivity", t, "安全中心"},
                {"SettingPwdActivity", t, "设置提现密码", "from", 1},
                {"UserInfoActivity", t, "个人资料"},
                {"ResetNameActivity", t, "姓名", "userName", "王建国"},
                {"SettingActivity", t, "设置"},
                {"AboutUsActivity", t, "关于我们", "from", 2},
                {"ChangePhoneActivity", t, "修改手机号"},
                {"BaseWebViewActivity", R.id.tv_title_basewebview, "帮助", "title", "帮助", "url", "http://api.example/"}};
        ActivityInfo[] manifest = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        // Equal counts, together with the lookup below, mean every declared activity has a row.
        assertEquals(pages.length, manifest.length);
        for (ActivityInfo info : manifest) {
            // Matches on "." plus the simple name. An activity with no row makes get() throw.
            Object[] p = Arrays.stream(pages).filter(q -> info.name.endsWith("." + q[0])).findFirst().get();
            Class<Activity> cls = (Class<Activity>) Class.forName(info.name);
            Intent intent = new Intent(app, cls);
            // Pairs start at index 3. Integer values go in as int extras (SettingPwdActivity gets
            // from=1) and everything else as String extras.
            for (int i = 3; i < p.length; i += 2) {
                if (p[i + 1] instanceof Integer) intent.putExtra((String) p[i], (int) p[i + 1]);
                else intent.putExtra((String) p[i], (String) p[i + 1]);
            }
            Activity page = start(cls, intent);
            // Waits instead of checking once, because some texts arrive from the server. waitUntil
            // fails after eight seconds.
            waitUntil(() -> text(page, (int) p[1]).equals(p[2]));
        }
    }
}
