/*
 * Launches MainActivity under Robolectric and reports what it shows, even when the start fails.
 * start builds the intent from the url property and runs the activity's setup. Any throwable is
 * caught and its root cause printed, and the activity is still taken from the controller. The view
 * tree is then printed by print, and the decor view is measured, laid out and drawn into a
 * 1080×1920 bitmap that is saved as a PNG.
 */
package com.oh.bro;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.oh.bro.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): Robolectric creates MyApp and launches MainActivity with the
 * launcher intent, or with -Durl=... a VIEW intent, prints what the screen shows and saves a
 * screenshot to target/start.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    static {
        // MyApp's crash handler passes a crash on to the handler it finds, and exits without one.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) ->
                System.out.println("uncaught in " + thread.getName() + ": " + e));
    }

    @Test
    public void start() throws Exception {
        // The empty default selects the launcher intent; any other value is parsed as a VIEW URI.
        String url = System.getProperty("url", "");
        Intent intent = url.isEmpty()
                ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setClass(ApplicationProvider.getApplicationContext(), MainActivity.class);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent);
        // Throwable is caught, not just Exception, so the tree and the screenshot still show how
        // far the setup got.
        try {
            controller.setup();
            System.out.println("started: " + controller.get().getClass().getName());
        } catch (Throwable e) {
            System.out.println("the start stopped at: " + e);
            Throwable cause = e;
            // The loop walks to the deepest cause, and the self-reference check keeps it from
            // looping on a throwable that names itself as its cause.
            while (cause.getCause() != null && cause.getCause() != cause) {
                cause = cause.getCause();
            }
            System.out.println("cause: " + cause);
            for (StackTraceElement frame : cause.getStackTrace()) {
                // Only frames from com. and androidx. classes are printed, which leaves out the
                // runner's and the platform's frames.
                if (frame.getClassName().startsWith("com.") || frame.getClassName().startsWith("androidx.")) {
                    System.out.println("    at " + frame);
                }
            }
        }
        MainActivity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        print(root, "");
        // The root is measured exactly at the bitmap's size before layout and drawing, so the
        // drawing fills the 1080×1920 bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; if the target directory does not exist,
        // FileOutputStream throws.
        File file = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }

    private static void print(View view, String indent) {
        // A GONE view is skipped together with its whole subtree, while INVISIBLE views are still
        // printed.
        if (view.getVisibility() == View.GONE) {
            return;
        }
        String id = "";
        try {
            // getResourceEntryName throws for an id that has no resource name; that exception is
            // caught and the id part is left empty.
            id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException unnamed) {
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
