package com.jp.adblock.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.webkit.WebView;

import com.jp.commons.preference.MyPrefMgr;
import com.oh.bro.activity.MainActivity;
import com.oh.bro.view.MyD.MyMainLayout;
import com.oh.brop.R;

import java.lang.reflect.Field;

import java.util.ArrayList;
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

    /**
     * Shows the tab as the focused one of a tab manager, for the menus that work on the focused
     * tab. The activity's own tab manager stops at hidden resources, so this one is made without
     * its constructor and holds only the tab container.
     */
    static void showTab(MainActivity a, BrowserTab tab) throws Exception {
        Field theUnsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        Object unsafe = theUnsafe.get(null);
        TabManager manager = (TabManager) unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, TabManager.class);
        MyMainLayout container = new MyMainLayout(a);
        container.addView(tab);
        Field field = TabManager.class.getDeclaredField("webViewContainer");
        field.setAccessible(true);
        field.set(manager, container);
        a.tabManager = manager;
    }

    /** The main menu's page panel (action 15) for the focused tab; it counts as closed already (closing needs the whole tab manager). */
    static LinearLayout pagePanel(MainActivity a, BrowserMenuController menu) {
        OverlayPanel mainMenu = new OverlayPanel(new View(a));
        mainMenu.dismissed = true;
        new MenuClickListener2(menu, mainMenu, 15).onClick(null);
        menu.dialog.dismissed = true;
        return (LinearLayout) menu.dialog.contentView;
    }

    /** C23, C22, C24, C18: the page panel's rows run the page tools on the focused tab. */
    @Test
    public void pagePanelRunsThePageTools() throws Exception {
        MainActivity a = activity();
        BrowserTab tab = tab(a, "https://page.example/p");
        showTab(a, tab);
        BrowserMenuController menu = new BrowserMenuController(a);
        a.urlLoader = menu;
        LinearLayout rows = pagePanel(a, menu);

        // Share: a chooser with the page URL.
        rows.getChildAt(0).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("https://page.example/p",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // Page image: the sheet stops at its hidden layout.
        assertThrows(Resources.NotFoundException.class, () -> rows.getChildAt(1).performClick());

        // Add to home screen: the page is asked for its icon, then the title editor stops at its hidden fields.
        rows.getChildAt(2).performClick();
        ShadowWebView web = shadowOf((WebView) tab);
        assertTrue(web.getLastEvaluatedJavascript().contains("getElementsByTagName('link')"));
        assertThrows(NullPointerException.class,
                () -> web.getLastEvaluatedJavascriptCallback().onReceiveValue("\"https://page.example/icon.png\""));
        // A tab without JavaScript gets the shortcut at once, with its favicon (none: a hidden default icon).
        tab.getSettings().setJavaScriptEnabled(false);
        web.setFavicon(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        rows.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<ShortcutInfo> pinned = a.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        assertEquals(1, pinned.size());
        assertEquals("https://page.example/p", pinned.get(0).getId());

        // Text zoom: a zoom bar on the page tool panel; back closes it and keeps the zoom for the site.
        rows.getChildAt(3).performClick();
        ViewGroup bar = a.pageToolPanel.findViewById(R.id.text_zoom_view);
        int zoom = tab.getSettings().getTextZoom();
        bar.getChildAt(2).performClick();
        assertEquals(zoom + 5, tab.getSettings().getTextZoom());
        assertEquals((zoom + 5) + "%", ((Button) bar.getChildAt(1)).getText().toString());
        assertTrue(MainActivity.dismissTextZoomPanel(tab, a.pageToolPanel));
        assertEquals(zoom + 5, SitePrefsStore.get("page.example").zoom);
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

    /** C23: an app that both opens the link and takes it as text is listed once, as an opener. */
    @Test
    public void shareTargetsListAnAppOnce() {
        MainActivity a = activity();
        String url = "https://page.example/o";
        ShadowPackageManager pm = shadowOf(a.getPackageManager());
        pm.addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setTypeAndNormalize("text/plain")
                .putExtra(Intent.EXTRA_TEXT, url), app("both.example", "Both"));
        pm.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url))
                .addCategory(Intent.CATEGORY_BROWSABLE), app("both.example", "Both"));
        List<AppItem> both = new ArrayList<>();
        for (AppItem app : (List<AppItem>) new ShareTargetsLoader(a, url).call()) {
            if (app.packageName.equals("both.example")) both.add(app);
        }
        assertEquals(1, both.size());
        assertFalse(both.get(0).flag);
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
}
