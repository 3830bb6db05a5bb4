/*
 * Drives one launch of the app from the splash activity and captures each screen it reaches
 * through print. When the privacy dialog is up, the run either stops after capturing it or
 * confirms it, depending on the start.agree property. It then follows up to three started
 * activities, building each one from the intent the previous screen fired. On MainActivity it also
 * visits the news and mine tabs and stops. On any other screen it clicks the first visible 跳过
 * text, or that text's nearest clickable ancestor. The shots counter numbers the saved files in
 * order of capture, so every screen gets a distinct, sortable name.
 */
package com.velmelia.eSchool;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velmelia.eSchool.activity.MainActivity;
import com.velmelia.eSchool.activity.mine.StartUpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Launches the app as a user does and follows the screens it opens, saving each as a PNG under
 * target/screens and printing its texts. -Dstart.agree=true taps "agree" on the privacy dialog,
 * then skips the first run's registration to the main screen and its three tabs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRun {
    /**
     * Counts the screens captured so far; print pre-increments it, so the first file is numbered
     * 1, e.g. "1-StartUpActivity".
     */
    private int shots;

    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in: " + Host.serverUrl());
        Activity activity = Robolectric.buildActivity(StartUpActivity.class).setup().get();
        // Host.idle runs, then a real Host.sleep, then Host.idle again, so work posted back during
        // the pause is handled before the splash is captured.
        Host.idle(500);
        Host.sleep(500);
        Host.idle(500);
        show(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            show(dialog);
            // Boolean.getBoolean reads the system property, so without -Dstart.agree=true (or with
            // any other value) the run ends once the dialog is captured.
            if (!Boolean.getBoolean("start.agree")) {
                return;
            }
            dialog.findViewById(R.id.tv_common_confirm).performClick();
        }
        // Follows each screen that the one before opens, as the system would.
        for (int i = 0; i < 3; i++) {
            Intent next = null;
            // Each round idles and sleeps 50 ms, so up to 40 rounds allow at least 40 × 50 = 2000
            // ms of real time for the next screen to start.
            for (int t = 0; t < 40 && next == null; t++) {
                Host.idle(200);
                Host.sleep(50);
                // getNextStartedActivity removes the intent it returns, so each started activity
                // is followed at most once.
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            // No screen started within the wait: the run ends with the screens already captured.
            if (next == null) {
                return;
            }
            // Robolectric only records started activities, so the component class is loaded here
            // and built with the same intent, which keeps its extras.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, next).setup().get();
            settle();
            show(activity);
            if (activity instanceof MainActivity) {
                // the other two tabs
                activity.findViewById(R.id.rl_tab_news).performClick();
                settle();
                show(activity);
                activity.findViewById(R.id.rl_tab_mine).performClick();
                settle();
                show(activity);
                return;
            }
            // a first run opens registration, which the user skips
            View skip = find(Host.root(activity), "跳过");
            if (skip == null) {
                return;
            }
            // The text view may not handle clicks itself, so the loop climbs to the nearest
            // ancestor with an OnClickListener; if none has one, it stops at the topmost View and
            // clicks that.
            while (!skip.hasOnClickListeners() && skip.getParent() instanceof View) {
                skip = (View) skip.getParent();
            }
            skip.performClick();
        }
    }

    /**
     * Twenty rounds of Host.idle(100) with a 50 ms real sleep each, so at least 1000 ms of wall
     * time passes for asynchronous replies to land.
     */
    private static void settle() {
        for (int t = 0; t < 20; t++) {
            Host.idle(100);
            Host.sleep(50);
        }
    }

    private static View find(View view, String text) {
        // contentEquals compares the characters of any CharSequence, so styled text still matches;
        // isShown excludes views hidden by themselves or by an ancestor.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * For an activity, the view tree that Host.root returns is captured.
     */
    private void show(Activity activity) throws Exception {
        print(activity.getClass().getSimpleName(), Host.root(activity));
    }

    private void show(Dialog dialog) throws Exception {
        // A dialog is not part of the activity's tree, so its own window's decor view is captured.
        print(dialog.getClass().getSimpleName(), dialog.getWindow().getDecorView());
    }

    private void print(String name, android.view.View root) throws Exception {
        // The file name joins the counter and the class name, e.g. the third shot of MainActivity
        // becomes "3-MainActivity". The header line prints what Host.snapshot returns, and the
        // texts are printed below it.
        String file = (++shots) + "-" + name;
        System.out.println("== " + name + " (" + Host.snapshot(root, file) + ")");
        System.out.println(Host.texts(root));
    }
}
