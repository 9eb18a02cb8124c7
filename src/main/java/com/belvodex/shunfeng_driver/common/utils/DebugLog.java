/*
 * Writes debug and error logs under one fixed tag, so they can all be filtered together.
 */
package com.belvodex.shunfeng_driver.common.utils;

import android.util.Log;

public class DebugLog {
    private static final String TAG = "shunfeng_driver";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
