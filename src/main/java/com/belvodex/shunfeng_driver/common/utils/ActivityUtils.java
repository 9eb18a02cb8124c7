/*
 * Helpers that start another activity, optionally with one extra, or place a phone call.
 */
package com.belvodex.shunfeng_driver.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class ActivityUtils {

    public static void startActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    public static void startActivityWithArg(Context context, Class<?> cls, String arguments) {
        Intent intent = new Intent(context, cls);
        // The started screen must read this string under "arguments"; startActivityWithInt uses
        // the int key "from".
        intent.putExtra("arguments", arguments);
        context.startActivity(intent);
    }

    public static void startActivityWithInt(Context context, Class<?> cls, int from) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    /**
     * 拨打电话
     */
    public static void callKefu(Activity activity, String phone) {
        // ACTION_CALL dials at once with no confirmation screen. It needs the CALL_PHONE
        // permission; without it the platform throws SecurityException.
        activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
    }
}
