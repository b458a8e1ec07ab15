package com.jp.adblock.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.webkit.WebView;

import com.jp.commons.preference.MyPrefMgr;
import com.oh.bro.activity.MainActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ToolbarJobsTest {
    static {
        // MyApp's crash handler hands a crash to the handler it finds, and exits the VM without one.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> { });
    }

    private static MainActivity activity() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class);
        try {
            c.create();
        } catch (RuntimeException hidden) {
        }
        return c.get();
    }

    private static BrowserTab tab(MainActivity a, String url) {
        BrowserTab tab = new TabState(a, url, false).getOrCreateWebView();
        shadowOf(Looper.getMainLooper()).idle();
        return tab;
    }

    /** C22: the page-image action builds the page image sheet, which stops at its hidden layout. */
    @Test
    public void pageImageActionStopsAtTheHiddenSheetLayout() {
        MainActivity a = activity();
        BrowserMenuController menu = new BrowserMenuController(a);
        BrowserTab tab = tab(a, "https://page.example/");
        // No panel: closing one needs the TabManager.
        ToolbarClickListener listener = new ToolbarClickListener(menu, null, tab, "https://page.example/", 0);
        assertThrows(Resources.NotFoundException.class, () -> listener.onClick(null));
    }

    /** C23: the share action hands the page to a chooser with its URL, and a VIEW intent beside it. */
    @Test
    public void shareActionOpensAChooserWithThePageUrl() {
        MainActivity a = activity();
        BrowserMenuController menu = new BrowserMenuController(a);
        BrowserTab tab = tab(a, "https://page.example/a");
        new ToolbarClickListener(menu, null, tab, "https://page.example/a", 2).onClick(null);

        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("https://page.example/a", send.getStringExtra(Intent.EXTRA_TEXT));
        Parcelable[] alternates = chooser.getParcelableArrayExtra(Intent.EXTRA_ALTERNATE_INTENTS);
        assertEquals(1, alternates.length);
        assertEquals(Intent.ACTION_VIEW, ((Intent) alternates[0]).getAction());
        assertEquals("https://page.example/a", ((Intent) alternates[0]).getDataString());

        // An empty URL shares nothing.
        UrlUtils.shareUrl(a, "", "title");
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }

    private static ResolveInfo app(String pkg, String label) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + ".Main";
        info.activityInfo.nonLocalizedLabel = label;
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = pkg;
        return info;
    }

    /** C23: the app list for a link offers the apps that open it first, then those that take it as shared text. */
    @Test
    public void shareTargetsListOpenersBeforeSendTargets() {
        MainActivity a = activity();
        String url = "https://page.example/t";
        ShadowPackageManager pm = shadowOf(a.getPackageManager());
        pm.addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setTypeAndNormalize("text/plain")
                .putExtra(Intent.EXTRA_TEXT, url), app("send.example", "Sender"));
        pm.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url))
                .addCategory(Intent.CATEGORY_BROWSABLE), app("view.example", "Viewer"));
        List<AppItem> apps = (List<AppItem>) new ShareTargetsLoader(a, url).call();
        int viewer = -1;
        int sender = -1;
        for (int i = 0; i < apps.size(); i++) {
            if (apps.get(i).packageName.equals("view.example")) viewer = i;
            if (apps.get(i).packageName.equals("send.example")) sender = i;
        }
        assertTrue(viewer >= 0 && sender > viewer);
        assertEquals("Viewer", apps.get(viewer).getTitle());
        assertFalse(apps.get(viewer).flag);
        assertTrue(apps.get(sender).flag);
    }

    /** C24: the home-screen shortcut is pinned with the page URL as its id and as the VIEW intent that opens MainActivity. */
    @Test
    public void shortcutIsPinnedForThePage() {
        MainActivity a = activity();
        BrowserTab tab = tab(a, "https://page.example/s");
        Bitmap small = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        CoroutineLauncher.createShortcut(a, small, "Page", "https://page.example/s", tab, false, null);
        shadowOf(Looper.getMainLooper()).idle();

        List<ShortcutInfo> pinned = a.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        assertEquals(1, pinned.size());
        ShortcutInfo info = pinned.get(0);
        assertEquals("https://page.example/s", info.getId());
        assertEquals("Page", info.getShortLabel().toString());
        assertEquals(Intent.ACTION_VIEW, info.getIntent().getAction());
        assertEquals("https://page.example/s", info.getIntent().getDataString());
        assertEquals(MainActivity.class.getName(), info.getIntent().getComponent().getClassName());
    }

    /** C25: a tab's long press is not taken on an unknown hit; the menu's third link action loads the link in the tab. */
    @Test
    public void longPressOnATabAndTheLinkActions() {
        MainActivity a = activity();
        a.urlLoader = new BrowserMenuController(a);
        BrowserTab tab = tab(a, "https://page.example/l");
        View.OnLongClickListener longPress = shadowOf(tab).getOnLongClickListener();
        assertTrue(longPress instanceof ContextMenuLongClickListener);
        ShadowWebView web = shadowOf((WebView) tab);
        web.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.UNKNOWN_TYPE, null));
        assertFalse(longPress.onLongClick(tab));

        new TabOpenClickListener(a, "https://page.example/next", tab, 2).onClick(null);
        assertEquals("https://page.example/next", web.getLastLoadedUrl());
    }

    /** C29: gestures are saved as one preference, read back, and a custom one applies only in the full version. */
    @Test
    public void toolbarGesturesAreSavedAndGatedByTheFullVersion() {
        activity();
        Map<String, MenuAction> custom = new HashMap<>();
        custom.put(ToolbarGestures.getGestureKey(ToolbarButton.ADDRESS, ToolbarPosition.DOUBLE_TAP), MenuAction.NEW_TAB);
        ToolbarGestures.INSTANCE.saveGestures(custom);
        ToolbarGestures.cachedGestures = null;
        assertEquals(MenuAction.NEW_TAB, ToolbarGestures.INSTANCE.getGestures().get("address.double_tap"));
        assertEquals(MenuAction.NEW_TAB,
                ToolbarGestures.getConfiguredGesture(ToolbarButton.ADDRESS, ToolbarPosition.DOUBLE_TAP, false));
        // Unpaid: the default action stays.
        assertEquals(MenuAction.RELOAD,
                ToolbarGestures.getGestureAction(ToolbarButton.ADDRESS, ToolbarPosition.DOUBLE_TAP, false));
        assertTrue(ToolbarGestures.hasCustomGesture(ToolbarButton.ADDRESS, false));
        MyPrefMgr.INSTANCE.getMPrefs().edit().putBoolean(PreferenceKey.UNLOCKED_VERSION.key, true).commit();
        assertEquals(MenuAction.NEW_TAB,
                ToolbarGestures.getGestureAction(ToolbarButton.ADDRESS, ToolbarPosition.DOUBLE_TAP, false));

        // Unknown buttons, positions and actions are dropped.
        Map parsed = ToolbarGestures.parseGestures("tabs.swipe_up=new_tab,bogus.swipe_up=home,address.nowhere=home,menu.long_press=nothing");
        assertEquals(1, parsed.size());
        assertEquals(MenuAction.NEW_TAB, parsed.get("tabs.swipe_up"));
    }

    /** C29: the gesture editor sheet stops at its hidden layout. */
    @Test
    public void gestureEditorStopsAtItsHiddenLayout() {
        MainActivity a = activity();
        assertThrows(Resources.NotFoundException.class, () -> new GesturePopup(a, () -> { }));
    }
}
