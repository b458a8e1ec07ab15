package com.oh.bro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebChromeClient;

import androidx.test.core.app.ApplicationProvider;

import com.jp.adblock.obfuscated.BrowserTab;
import com.jp.adblock.obfuscated.FeedReadState;
import com.jp.adblock.obfuscated.OnTheFlyController;
import com.jp.adblock.obfuscated.PreferenceKey;
import com.jp.adblock.obfuscated.TabState;
import com.jp.adblock.obfuscated.VideoGestureLayout;
import com.jp.commons.preference.MyPrefMgr;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LaunchJobsTest {
    static {
        // MyApp's crash handler hands a crash to the handler it finds, and exits the VM without one.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> { });
    }

    /** The main screen as far as onCreate gets: it stops in TabManager (hidden ids), tabManager is null. */
    private static MainActivity partlyCreated(Intent intent) {
        ActivityController<MainActivity> controller = intent == null
                ? Robolectric.buildActivity(MainActivity.class)
                : Robolectric.buildActivity(MainActivity.class, intent);
        try {
            controller.create();
        } catch (RuntimeException hidden) {
        }
        return controller.get();
    }

    /** A12: a site-notification click is read from its intent and kept pending until tabs exist. */
    @Test
    public void siteNotificationClickIsTakenFromTheIntentAndWaitsForTabs() {
        Intent click = new Intent("com.oh.bro.action.SITE_NOTIFICATION_CLICK")
                .setClass(ApplicationProvider.getApplicationContext(), MainActivity.class)
                .putExtra("com.oh.bro.extra.SITE_NOTIFICATION_TAB", "tab-7")
                .putExtra("com.oh.bro.extra.SITE_NOTIFICATION_SITE", "news.example")
                .putExtra("com.oh.bro.extra.SITE_NOTIFICATION_KEY", "key-1")
                .putExtra("com.oh.bro.extra.SITE_NOTIFICATION_TOKEN", "token-1");
        MainActivity activity = partlyCreated(click);

        assertEquals(Arrays.asList("tab-7", "news.example", "key-1", "token-1"), activity.siteNotificationArgs);
        assertEquals("com.oh.bro.action.SITE_NOTIFICATION_CLICK", activity.pendingShortcutAction);
        assertEquals(Intent.ACTION_MAIN, activity.getIntent().getAction());
        assertNull(activity.getIntent().getExtras());

        // Without the TabManager the click is reported handled and left pending with its values.
        assertTrue(activity.handleShortcut());
        assertEquals("com.oh.bro.action.SITE_NOTIFICATION_CLICK", activity.pendingShortcutAction);
        assertEquals(4, activity.siteNotificationArgs.size());
        // onResume (where the page script is put into tabs) stops at the missing TabManager.
        assertThrows(NullPointerException.class, activity::onResume);
    }

    /** A15: in picture-in-picture the media actions reach the video; after it they are not received. */
    @Test
    public void pictureInPictureControlsReachTheVideoOnlyWhileInPip() {
        MainActivity activity = partlyCreated(null);
        BrowserTab tab = new TabState(activity, null, false).getOrCreateWebView();
        View video = new View(activity);
        tab.chromeClient.onShowCustomView(video, () -> { });
        VideoGestureLayout layout = (VideoGestureLayout) video.getParent();
        assertNotNull(layout);

        activity.onPictureInPictureModeChanged(true, new Configuration());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(layout.inPictureInPicture);
        activity.sendBroadcast(new Intent(VideoGestureLayout.PIP_CONTROL_ACTION)
                .setPackage(activity.getPackageName()).putExtra("control", 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(tab).getLastEvaluatedJavascript().contains("v.currentTime+(-10)"));
        activity.sendBroadcast(new Intent(VideoGestureLayout.PIP_CONTROL_ACTION)
                .setPackage(activity.getPackageName()).putExtra("control", 2));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(tab).getLastEvaluatedJavascript().contains("if(v.paused)v.play();else v.pause()"));

        activity.onPictureInPictureModeChanged(false, new Configuration());
        shadowOf(Looper.getMainLooper()).idle();
        String afterPip = shadowOf(tab).getLastEvaluatedJavascript();
        activity.sendBroadcast(new Intent(VideoGestureLayout.PIP_CONTROL_ACTION)
                .setPackage(activity.getPackageName()).putExtra("control", 3));
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(afterPip, shadowOf(tab).getLastEvaluatedJavascript());
        assertFalse(layout.inPictureInPicture);
    }

    /** C39: with on-the-fly mode on, a link from another app opens in the overlay stack. */
    @Test
    public void linkFromAnotherAppOpensOnTheFly() {
        MainActivity activity = partlyCreated(null);
        // onCreate makes the controller right after the TabManager it stops in; made here the same way.
        activity.browserController = new OnTheFlyController(activity);
        MyPrefMgr.INSTANCE.getMPrefs().edit().putBoolean(PreferenceKey.ON_THE_FLY_MODE.key, true).commit();
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://news.example/story"));

        // The tab is opened; applyTheme after it stops at the missing TabManager.
        assertThrows(NullPointerException.class, () -> activity.handleIntent(view));

        assertTrue(activity.openedOnTheFly);
        assertEquals(1, activity.browserController.stack.size());
        BrowserTab tab = activity.browserController.stack.get(0).webView;
        assertTrue(activity.browserController.stack.get(0).createdByIntent);
        assertEquals("https://news.example/story", shadowOf(tab).getLastLoadedUrl());
        assertSame(activity.rootContainer, tab.getParent().getParent());
        assertNull(activity.getIntent());

        activity.browserController.close();
        assertTrue(activity.browserController.stack.isEmpty());
        assertNull(tab.getParent());
    }

    /** C41: a widget feed item marks its id read and is saved off the main thread. */
    @Test
    public void widgetFeedItemIsMarkedReadAndSaved() throws Exception {
        MainActivity activity = partlyCreated(null);
        Intent feed = new Intent("oh.intent.action.open_url_from_widget", Uri.parse("https://feed.example/item-3"))
                .putExtra("oh.extra.feed_item", true);
        int version = FeedReadState.version.getValue();

        // Opening the item's tab (openTabWithPin) then stops at the missing TabManager.
        assertThrows(NullPointerException.class, () -> activity.handleIntent(feed));

        File file = new File(activity.getNoBackupFilesDir(), "feed_read_state.json");
        assertEquals(file, FeedReadState.file);
        assertTrue(FeedReadState.store.entries.containsKey("https://feed.example/item-3"));
        assertEquals(version + 1, (int) FeedReadState.version.getValue());
        for (int wait = 0; wait < 100 && !file.exists(); wait++) {
            Thread.sleep(50);
        }
        String saved = new String(java.nio.file.Files.readAllBytes(file.toPath()), "UTF-8");
        assertTrue(saved.contains("\"https:\\/\\/feed.example\\/item-3\""));

        // The widget's plain launch actions carry no URL and are not handled here.
        assertFalse(activity.handleIntent(new Intent("oh.intent.action.launch_from_widget")));
        assertFalse(activity.handleIntent(new Intent("oh.intent.action.launch_from_widget_voice_search")));
    }
}
