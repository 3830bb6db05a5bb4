/*
 * Gives every test one shared StubServer on loopback, started lazily, plus helpers that drive
 * Robolectric's main looper and read what a screen shows. waitFor alternates between idling the
 * main looper and real sleeps. HTTP replies come back on other threads and their callbacks land on
 * the main looper, so both steps are needed. idle instead moves the looper's own clock forward so
 * delayed work fires. texts and snapshot turn a view tree into newline-joined text or a PNG file.
 */
package com.velmelia.eSchool;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import server.StubServer;

/**
 * The host's part shared by the tests and the start command: the backend stand-in on loopback,
 * running the main looper until the app has its answers, and what a screen shows.
 */
public final class Host {
    /**
     * The one server for the whole JVM: it is created on first use and never stopped here, so all
     * tests share the same store and must keep their data apart.
     */
    private static StubServer server;

    private Host() {
    }

    /**
     * Synchronized so two threads calling at once cannot both see null and start two servers.
     */
    public static synchronized StubServer server() {
        if (server == null) {
            server = StubServer.start();
        }
        return server;
    }

    public static String serverUrl() {
        return server().url();
    }

    /** Runs the main looper until the condition holds (HTTP answers arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline uses wall-clock time, not looper time: 10000 ms allows roughly 500 rounds
        // of idling plus a 20 ms sleep.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling before each check runs the callbacks that network threads posted since the
            // last round, so the condition sees their effects.
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 10 s");
            }
            // The real sleep gives the network threads time to progress; without it the loop would
            // spin on the CPU.
            sleep(20);
        }
    }

    /** Lets queued work and timers run for the given time of the main looper's clock. */
    public static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Sets the interrupt flag again instead of dropping it; the sleep just ends early.
            Thread.currentThread().interrupt();
        }
    }

    /** The texts of the visible text views under a view, in layout order. */
    public static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        // A hidden or gone view returns before its children are visited, so its whole subtree adds
        // nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty texts are skipped, so they add no blank lines, and each nonempty text ends
            // with a newline. For example, labels "A" and "B" give "A\nB\n", which is why tests
            // can match two adjacent labels as one string.
            if (text != null && text.length() > 0) {
                sb.append(text).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), sb);
            }
        }
    }

    /** Draws the window's views into target/screens/NAME.png. */
    public static File snapshot(View root, String name) throws Exception {
        // A view that has not been laid out has a width or height of 0, which createBitmap
        // rejects, so each size has a floor of 1.
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the process's working directory.
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    public static View root(Activity activity) {
        // The decor view holds the whole window, so it also covers views outside the content area.
        return activity.getWindow().getDecorView();
    }
}
