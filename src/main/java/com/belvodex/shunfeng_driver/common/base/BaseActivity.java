/*
 * Base for the app's screens. onCreate sets the layout from setContentViewId, binds fields and
 * optionally wires a back view, then calls registerPresenter, initView, iniIntent and iniData in
 * that order. It also passes the "message" extra of each broadcast with the WebSocketService
 * action to getMessage. onDestroy undoes these registrations and hides the progress dialog.
 */
package com.belvodex.shunfeng_driver.common.base;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

import com.belvodex.shunfeng_driver.common.service.WebSocketService;

/**
 * 页面基类：设置布局、绑定控件、返回键，并把socket消息交给getMessage
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Created lazily by showprogressDialog and reused afterwards, so a screen has at most one such
     * dialog.
     */
    protected ProgressDialog progressDialog;
    private BroadcastReceiver messageReceiver;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or the bound views cannot be found.
        setContentView(setContentViewId());
        ButterKnife.bind(this);
        // Zero means there is no back view. Any other value must be an id in the layout, since
        // findViewById would otherwise return null.
        if (setBackButton() != 0) {
            findViewById(setBackButton()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // The presenter is registered first so that initView, iniIntent and iniData can use it.
        registerPresenter();
        initView();
        iniIntent(getIntent());
        iniData();
        messageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Passes null when the broadcast has no "message" extra.
                getMessage(intent.getStringExtra("message"));
            }
        };
        // Registered after the hooks, so broadcasts sent while they run are not delivered. It is
        // unregistered first in onDestroy.
        registerReceiver(messageReceiver, new IntentFilter(WebSocketService.WEBSOCKET_ACTION));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(messageReceiver);
        unRegisterPresenter();
        dismissProgressdialog();
        super.onDestroy();
    }

    public void showprogressDialog(String msg) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    public void dismissProgressdialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public abstract int setContentViewId();

    public abstract int setBackButton();

    public abstract void registerPresenter();

    public abstract void unRegisterPresenter();

    public abstract void initView();

    public abstract void iniIntent(Intent it);

    public abstract void iniData();

    public abstract void getMessage(String msg);
}
