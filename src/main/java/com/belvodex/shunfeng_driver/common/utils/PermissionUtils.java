/*
 * Requests runtime permissions for an activity and calls the registered IPermissionFinish once
 * every requested permission is held; it also has static GPS checks. Register the listener before
 * askPermission, and forward the activity's onRequestPermissionsResult here. Call
 * unregisterRootActivityAndSubscriber when done to drop the activity, context and listener.
 */
package com.belvodex.shunfeng_driver.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限
 */
public class PermissionUtils {

    public static final String location = Manifest.permission.ACCESS_FINE_LOCATION;
    public static final String call = Manifest.permission.CALL_PHONE;
    public static final String carmera = Manifest.permission.CAMERA;
    public static final String writeExternal = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    public static final String readExternal = Manifest.permission.READ_EXTERNAL_STORAGE;
    public static final String audio = Manifest.permission.RECORD_AUDIO;
    /**
     * The only request code onRequestPermissionsResult acts on, so askPermission must use it for
     * the listener to fire after a system prompt.
     */
    public static final int REQUEST_CODE_PERMISSION = 100;

    private Activity activity;
    private Context context;
    private IPermissionFinish permissionFinish;

    public PermissionUtils(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    public static boolean checkGPSIsOpen(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Checks only the GPS provider, so network-only location counts as off.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static void openGPSSettings(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    /**
     * 申请尚未获得的权限
     */
    public void askPermission(String[] permissions, int requestCode) {
        // Requests only permissions not yet granted. With location granted and camera not, only
        // camera is asked for.
        List<String> needed = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                needed.add(permission);
            }
        }
        // When everything is already granted, no prompt appears and success is reported at once.
        if (needed.isEmpty()) {
            if (permissionFinish != null) {
                permissionFinish.permissionSuccess();
            }
        } else {
            ActivityCompat.requestPermissions(activity, needed.toArray(new String[needed.size()]), requestCode);
        }
    }

    public void registerPermissionListener(IPermissionFinish permissionFinish) {
        this.permissionFinish = permissionFinish;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE_PERMISSION) {
            return;
        }
        // One denied permission ends the method with no callback, so the listener hears only about
        // full success.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        if (permissionFinish != null) {
            permissionFinish.permissionSuccess();
        }
    }

    public void unregisterRootActivityAndSubscriber() {
        // After this the instance cannot check or request permissions, because activity and
        // context are null.
        activity = null;
        context = null;
        permissionFinish = null;
    }

    public interface IPermissionFinish {
        void permissionSuccess();
    }
}
