/*
 * Exercises the profile page: name editing with its empty check, the sex choice dialog, and
 * head-picture uploads from the gallery and from the camera, the camera case running across a
 * recreation of the page. Robolectric starts no real picker or camera, so the test hands in the
 * picture results itself, using an 8×8 PNG written to the cache dir as the chosen image. Each
 * change is checked through the last form posted to U. Uploaded pictures come back from the server
 * as uploads/1.jpg, then uploads/2.jpg.
 */
package com.belvodex.shunfeng_driver.mine;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;

import com.belvodex.shunfeng_driver.AppTestBase;
import com.belvodex.shunfeng_driver.R;
import com.belvodex.shunfeng_driver.common.customview.ArrowText;
import com.belvodex.shunfeng_driver.common.utils.PrefersUtils;
import com.belvodex.shunfeng_driver.mine.activity.ResetNameActivity;
import com.belvodex.shunfeng_driver.mine.activity.UserInfoActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ProfileTest extends AppTestBase {
    /**
     * Endpoint that every profile change posts to.
     */
    static final String U = "/Driver/user/updateUserinfo";

    @Test
    public void profileNameSexAndHeadPicture() throws Exception {
        login();
        UserInfoActivity u = start(UserInfoActivity.class);
        // The profile loads asynchronously; waits for the seeded name before any edit.
        waitUntil(() -> green(u, R.id.at_user_name).equals("王建国"));
        assertEquals("男", green(u, R.id.at_reset_sex));

        click(u, R.id.at_user_name);
        ResetNameActivity r = follow(u, ResetNameActivity.class);
        assertEquals("王建国", text(r, R.id.et_user_name));
        type(r, R.id.et_user_name, "");
        click(r, R.id.tv_main_right);
        assertEquals("姓名不能为空", toast());
        type(r, R.id.et_user_name, "李四");
        click(r, R.id.tv_main_right);
        waitUntil(r::isFinishing);
        assertEquals("李四", server.lastForm(U).get("name"));
        // Robolectric doesn't deliver a finished activity's result by itself, so the name page's
        // result is passed to the profile page by hand; only then does it show the new name.
        shadowOf(u).receiveResult(r.getIntent(), shadowOf(r).getResultCode(), shadowOf(r).getResultIntent());
        assertEquals("李四", green(u, R.id.at_user_name));

        click(u, R.id.at_reset_sex);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_woman).performClick();
        // Choosing woman sends sex "2".
        waitUntil(() -> "2".equals(server.lastForm(U).get("sex")));
        assertEquals("女", green(u, R.id.at_reset_sex));

        // TakePhoto calls are held back until their permissions are granted, so camera and storage
        // are granted up front.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        File png = new File(u.getCacheDir(), "a.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // Small enough that the stub, which shrinks only images over 1280 px, re-encodes it
            // without scaling.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // List item 1 is the gallery and item 0 the camera.
        Intent pick = choose(u, 1);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(u).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        waitUntil(() -> "上传成功".equals(toast()));
        assertNotNull(server.lastForm("/client/common/uploadImg"));
        // The path the upload returns is then sent as img.
        assertEquals("uploads/1.jpg", server.lastForm(U).get("img"));

        Intent shoot = choose(u, 0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shoot.getAction());
        Uri shot = shoot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertTrue(shot.toString().startsWith("content://com.belvodex.shunfeng_driver.fileprovider/"));
        // Plays the camera's part by writing the PNG to the cache-dir file named by the URI's last
        // segment; the test relies on the file provider mapping that URI to this file.
        Files.copy(png.toPath(), new File(u.getCacheDir(), shot.getLastPathSegment()).toPath());
        // The page is recreated while the camera is open; the shot still goes up.
        UserInfoActivity again = (UserInfoActivity) controller(u).recreate().get();
        // Clears the gallery upload's toast so the wait below can only pass on the new one.
        ShadowToast.reset();
        PrefersUtils.putString("my_phone", ""); // written again by the home page's refresh that follows an upload
        // Capture results carry no data; the picture is found through the output URI, which the
        // TakePhoto stub saves in onSaveInstanceState and restores in onCreate across the
        // recreation.
        shadowOf(again).receiveResult(shoot, Activity.RESULT_OK, null);
        waitUntil(() -> "上传成功".equals(toast()) && !PrefersUtils.getString("my_phone").isEmpty());
        assertEquals("uploads/2.jpg", server.lastForm(U).get("img"));
    }

    /**
     * Value shown on an ArrowText row.
     */
    private static String green(Activity a, int id) {
        return ((ArrowText) a.findViewById(id)).getGreenTitle();
    }

    /**
     * Opens the head-picture dialog, picks a list item by position, runs pending main-thread work
     * and returns the intent that was started.
     */
    private static Intent choose(Activity a, int item) {
        click(a, R.id.iv_mine_headimg);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
        idle();
        return shadowOf(a).getNextStartedActivity();
    }
}
