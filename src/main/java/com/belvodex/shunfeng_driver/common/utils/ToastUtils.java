/*
 * Shows a short toast through the application context, so callers need no activity.
 */
package com.belvodex.shunfeng_driver.common.utils;

import android.widget.Toast;

import com.belvodex.shunfeng_driver.common.application.MyApplication;

public class ToastUtils {

    public static void showMessage(String msg) {
        Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
