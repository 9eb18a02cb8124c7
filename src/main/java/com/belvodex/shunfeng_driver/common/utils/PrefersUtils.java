/*
 * Reads and writes strings and booleans in one private preferences file, "shunfeng_driver",
 * through the application context.
 */
package com.belvodex.shunfeng_driver.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.belvodex.shunfeng_driver.common.application.MyApplication;

public class PrefersUtils {

    private static SharedPreferences prefs() {
        return MyApplication.getContext().getSharedPreferences("shunfeng_driver", Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        // Missing keys read as "" here and false in getBoolean, so an absent value looks the same
        // as a stored empty one.
        return prefs().getString(key, "");
    }

    public static void putString(String key, String value) {
        // apply writes to disk in the background and returns at once.
        prefs().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return prefs().getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void clear() {
        prefs().edit().clear().apply();
    }
}
