/*
 * Shows one server-supplied HTML page, either the legal terms or the about-us text, in a WebView.
 * iniIntent reads the "from" extra and sets the title, and initView sets the WebView to a fixed,
 * single-column, fit-to-screen layout. iniData shows a progress dialog and posts the token to the
 * config endpoint. The success callback picks the "legal" or "aboutus" field by the same from
 * value and loads it behind a CSS prefix.
 */
package com.belvodex.shunfeng_driver.mine.activity;

import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belvodex.shunfeng_driver.R;
import com.belvodex.shunfeng_driver.common.base.BaseActivity;
import com.belvodex.shunfeng_driver.common.constants.ConstantString;
import com.belvodex.shunfeng_driver.common.constants.ConstantUrl;
import com.belvodex.shunfeng_driver.common.utils.OkhttpUtils;
import com.belvodex.shunfeng_driver.common.utils.PrefersUtils;

import java.io.IOException;

import okhttp3.FormBody;

public class AboutUsActivity extends BaseActivity {


    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    private WebView web_about;
    /**
     * CSS prefix put before every fragment from the server: it strips paragraph and body margins,
     * makes paragraph text black, and scales images to the view width with proportional height so
     * wide pictures do not overflow.
     */
    private String html = "<style> p{padding:0px; margin:0px;} img{ width:100% !important; height:auto; padding:0px; margin:0px; } p {color:#000000;} body{padding:0px; margin:0px; !important }</style>";

    /**
     * Page selector from the "from" extra: 1 means legal terms and 2 means about us. It defaults
     * to 0 when absent, and any value other than 1 or 2 leaves the title unchanged and loads
     * nothing.
     */
    private int from;

    @Override
    public int setContentViewId() {
        return R.layout.activity_about_us;
    }

    @Override
    public int setBackButton() {
        return R.id.iv_top_back;
    }

    @Override
    public void registerPresenter() {

    }

    @Override
    public void unRegisterPresenter() {

    }

    @Override
    public void initView() {

        web_about = findViewById(R.id.web_about);
        WebSettings settings = web_about.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置webview视图适应手机屏幕
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        //隐藏缩放控件
        settings.setBuiltInZoomControls(false);
        //禁止支持缩放
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);
        //使用单一列进行布局
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // The text zoom percentage comes from a dimension resource, so it follows the
        // density-specific resource value rather than a fixed number; getDimension returns pixels
        // and the int cast drops the fraction.
        settings.setTextZoom((int) getResources().getDimension(R.dimen.dp1080_300));
        //水平垂直滚动条不显示
        web_about.setVerticalScrollBarEnabled(false);
        web_about.setHorizontalScrollBarEnabled(false);


    }

    @Override
    public void iniIntent(Intent it) {
        from = it.getIntExtra("from", 0);
        if (from == 1) {
            tvMainTitle.setText("法律条款");
        } else if (from == 2) {
            tvMainTitle.setText("关于我们");
        }
    }

    @Override
    public void iniData() {
        showprogressDialog("正在加载...");
        httpGetConfig();
    }

    @Override
    public void getMessage(String msg) {

    }

    private void httpGetConfig() {
        FormBody body = new FormBody.Builder()
                .add("token", PrefersUtils.getString(ConstantString.TOKEN))
                .build();
        OkhttpUtils.RequestCallback callBack = new OkhttpUtils.RequestCallback() {
            @Override
            public void onFail(IOException e) {
                dismissProgressdialog();
            }

            @Override
            public void onSuccess(String data) throws IOException, InterruptedException {
                dismissProgressdialog();
                // Both fields are read but only the one matching from is shown; a missing field
                // gives null, which string concatenation turns into the literal text "null" after
                // the CSS.
                JSONObject object = JSON.parseObject(data);
                String legal = (String) object.get("legal");
                String aboutUs = (String) object.get("aboutus");
                if (from == 1) {
                    // The base URL lets relative links and image paths inside the HTML resolve
                    // against the server address in ConstantUrl.URL.
                    web_about.loadDataWithBaseURL(ConstantUrl.URL, html + legal, "text/html", "utf-8", null);
                } else if (from == 2) {
                    web_about.loadDataWithBaseURL(ConstantUrl.URL, html + aboutUs, "text/html", "utf-8", null);
                }
            }

            @Override
            public void onError() throws IOException {
                dismissProgressdialog();
            }

            @Override
            public void onNoData() {

            }
        };
        OkhttpUtils.getInstance()
                .AsynPost(ConstantUrl.CONFIG,
                        body,
                        callBack);
    }
}
