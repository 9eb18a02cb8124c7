/*
 * Keeps the running Application as a static reference so code without a Context can reach it; both
 * getters return null until onCreate has run.
 */
package com.belvodex.shunfeng_driver.common.application;

import android.app.Application;
import android.content.Context;

public class MyApplication  extends Application {
    private static MyApplication instance;

    private static Context mApplicationContext;

    @Override
    public void onCreate() {
        mApplicationContext = this;
        instance = this;
        super.onCreate();
    }
    public static Context getContext() {
        return mApplicationContext;
    }

    public static MyApplication getInstance() {
        return instance;
    }
}
