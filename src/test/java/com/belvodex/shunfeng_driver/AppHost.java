package com.belvodex.shunfeng_driver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (README): the server stand-in with its sample data, the manifest's launcher under Robolectric,
 * and the texts of the first screen printed. Run by name only; it is not one of the tests.
 */
public class AppHost extends AppTestBase {

    @Test
    public void run() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Asks the package manager which activities answer a MAIN/LAUNCHER intent limited to this
        // package.
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        // Takes the first match. With no launcher in the manifest, get(0) throws.
        String name = launchers.get(0).activityInfo.name;
        Activity first = start(Class.forName(name).asSubclass(Activity.class),
                new Intent(launch).setClassName(RuntimeEnvironment.getApplication(), name));
        // peek leaves the intent queued, so follow can still consume it with
        // getNextStartedActivity.
        Intent next = shadowOf(first).peekNextStartedActivity();
        // The test follows only when the launcher both finished and started something. A launcher
        // that stays open is printed as it is.
        if (first.isFinishing() && next != null) {
            first = follow(first, Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class));
        }
        // Network answers come on other threads. The sleep lets them land before idle runs the
        // callbacks they posted to the main looper.
        Thread.sleep(1000);
        idle();
        System.out.println("== " + first.getClass().getSimpleName());
        print(first.getWindow().getDecorView());
    }

    /**
     * A view that is not VISIBLE is skipped with all of its children.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // An empty text falls back to the hint, so an empty EditText with a hint prints the
            // hint. A view with neither prints nothing.
            CharSequence text = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
            if (text != null && text.length() > 0) {
                System.out.println(text);
            }
        }
        // Children are visited in index order, so output follows layout order, depth-first.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
