// Stand-in for com.jph.takephoto.model.TContextWrap (TakePhoto library, not served here): wraps the activity.
package com.jph.takephoto.model;

import android.app.Activity;

public class TContextWrap {

    private Activity activity;

    private TContextWrap(Activity activity) {
        this.activity = activity;
    }

    public static TContextWrap of(Activity activity) {
        return new TContextWrap(activity);
    }

    public Activity getActivity() {
        return activity;
    }
}
