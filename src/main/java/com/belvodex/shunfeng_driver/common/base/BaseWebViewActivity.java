/*
 * Shows a page in a WebView below a title bar. The title and address come from the intent's
 * "title" and "url" extras, and the other base hooks do nothing.
 */
package com.belvodex.shunfeng_driver.common.base;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvodex.shunfeng_driver.R;

/**
 * 网页：标题栏、返回和WebView，标题与地址由intent的title和url给出
 */
public class BaseWebViewActivity extends BaseActivity {
    @BindView(R.id.iv_back_basewebview)
    ImageView ivBackBasewebview;
    @BindView(R.id.tv_title_basewebview)
    TextView tvTitleBasewebview;
    @BindView(R.id.rl_toolbar_basewebview)
    RelativeLayout rlToolbarBasewebview;
    @BindView(R.id.webview_basewebview)
    WebView webviewBasewebview;

    @Override
    public int setContentViewId() {
        return R.layout.activity_base_webview;
    }

    @Override
    public int setBackButton() {
        // Returns 0 so the base class wires no back view; onViewClicked handles the back icon
        // instead.
        return 0;
    }

    @Override
    public void registerPresenter() {

    }

    @Override
    public void unRegisterPresenter() {

    }

    @Override
    public void initView() {
        // Runs in initView, before iniIntent loads the URL, so scripts are already enabled for the
        // first page.
        webviewBasewebview.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public void iniIntent(Intent it) {
        tvTitleBasewebview.setText(it.getStringExtra("title"));
        webviewBasewebview.loadUrl(it.getStringExtra("url"));
    }

    @Override
    public void iniData() {

    }

    @Override
    public void getMessage(String msg) {

    }

    @OnClick(R.id.iv_back_basewebview)
    public void onViewClicked() {
        finish();
    }
}
