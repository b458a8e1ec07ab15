/*
 * Launches the main activity under Robolectric and checks how far its onCreate gets before a
 * Resources.NotFoundException from TabManager's constructor stops it. The controller still holds
 * the activity after the throw, so the views and fields set up before that point can be inspected.
 * A second test sends a shortcut action and an unknown action and compares what the activity
 * records for each.
 */
package com.oh.bro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import android.content.Intent;
import android.content.res.Resources;

import androidx.test.core.app.ApplicationProvider;

import com.oh.brop.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static {
        // MyApp's crash handler hands a crash to the handler it finds, and exits the VM without one.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> { });
    }

    /** The main screen is built up to TabManager, whose constructor reads ids hidden by NPFog. */
    @Test
    public void mainScreenIsBuiltUpToTheHiddenTabResources() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(ApplicationProvider.getApplicationContext(), MainActivity.class);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launcher);
        // assertThrows hands back the exception, so its stack trace can show which class stopped
        // create.
        Resources.NotFoundException stop = assertThrows(Resources.NotFoundException.class, controller::create);
        // A stop thrown from anywhere other than TabManager fails here.
        assertEquals("com.jp.adblock.obfuscated.TabManager", stop.getStackTrace()[findTabManager(stop)].getClassName());
        // get() returns the instance create worked on, even though create threw.
        MainActivity activity = controller.get();
        assertNotNull(activity.findViewById(R.id.txt_url_editor));
        assertNotNull(activity.findViewById(R.id.bottomBar));
        assertNotNull(activity.urlEditor);
    }

    /** A launcher shortcut is taken before the stop and the launch goes on as a plain MAIN one. */
    @Test
    public void launcherShortcutIsRecognisedAndOtherActionsAreNot() {
        Intent shortcut = new Intent("oh.intent.action.shortcut_new_tab")
                .setClass(ApplicationProvider.getApplicationContext(), MainActivity.class);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, shortcut);
        assertThrows(Resources.NotFoundException.class, controller::create);
        // The shortcut action is kept in pendingShortcutAction, and the intent's action is
        // replaced with ACTION_MAIN.
        assertEquals("oh.intent.action.shortcut_new_tab", controller.get().pendingShortcutAction);
        assertEquals(Intent.ACTION_MAIN, controller.get().getIntent().getAction());

        Intent other = new Intent("oh.intent.action.not_a_shortcut")
                .setClass(ApplicationProvider.getApplicationContext(), MainActivity.class);
        ActivityController<MainActivity> plain = Robolectric.buildActivity(MainActivity.class, other);
        assertThrows(Resources.NotFoundException.class, plain::create);
        // An unknown action is neither stored nor rewritten.
        assertEquals(null, plain.get().pendingShortcutAction);
        assertEquals("oh.intent.action.not_a_shortcut", plain.get().getIntent().getAction());
    }

    /**
     * Returns the index of the first stack frame whose class name ends in ".TabManager". With no
     * such frame it returns 0, so the caller then checks the top frame.
     */
    private static int findTabManager(Throwable e) {
        StackTraceElement[] trace = e.getStackTrace();
        for (int i = 0; i < trace.length; i++) {
            if (trace[i].getClassName().endsWith(".TabManager")) {
                return i;
            }
        }
        return 0;
    }
}
