package com.jp.adblock.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.role.RoleManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.jp.commons.preference.MyPrefMgr;
import com.oh.bro.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowRoleManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuJobsTest {
    static {
        // MyApp's crash handler hands a crash to the handler it finds, and exits the VM without one.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> { });
    }

    private int openPanels;
    private List panelListeners;

    @Before
    public void rememberOpenPanels() {
        openPanels = OverlayPanel.showingDialogs.get();
        panelListeners = new ArrayList((List) MainActivity.defaultSettings.target);
    }

    /** Panels shown here can't be closed without a tab manager; the shared panel state is put back. */
    @After
    public void forgetOpenPanels() {
        OverlayPanel.showingDialogs.set(openPanels);
        ((List) MainActivity.defaultSettings.target).retainAll(panelListeners);
        DimensUtils.activeQuickGuide = null;
    }

    private static MainActivity activity() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class);
        try {
            c.create();
        } catch (RuntimeException hidden) {
        }
        return c.get();
    }

    /** The partly created activity gets the controller onCreate builds right after the tab manager. */
    private static BrowserMenuController controller(MainActivity a) {
        BrowserMenuController controller = new BrowserMenuController(a);
        a.urlLoader = controller;
        return controller;
    }

    /**
     * A menu panel as an action gets it. Closing a panel needs the tab manager (OverlayPanel.dismiss
     * reads its tab list), so the panel counts as closed already and the action's close is a no-op.
     */
    private static OverlayPanel panel(MainActivity a) {
        OverlayPanel panel = new OverlayPanel(new TextView(a));
        panel.dismissed = true;
        return panel;
    }

    /** C30: a touch down gives the lists their held-back item animators and records where it landed; the toolbar layout stops at its hidden views. */
    @Test
    public void touchDownRestoresItemAnimatorsAndToolbarLayoutStopsAtHiddenViews() {
        MainActivity a = activity();
        RecyclerView bare = new RecyclerView(a);
        bare.setItemAnimator(null);
        RecyclerView kept = new RecyclerView(a);
        RecyclerView.ItemAnimator own = kept.getItemAnimator();
        DefaultItemAnimator saved = new DefaultItemAnimator();
        ItemAnimatorSnapshot snapshot = new ItemAnimatorSnapshot();
        snapshot.animators = new ArrayList(List.of(new Pair(bare, saved), new Pair(kept, new DefaultItemAnimator())));
        a.itemAnimatorSnapshot = snapshot;

        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 42f, 7f, 0);
        a.dispatchTouchEvent(down);
        down.recycle();

        assertSame(saved, bare.getItemAnimator());
        assertSame(own, kept.getItemAnimator());
        assertNull(snapshot.animators);
        assertEquals(42, LockUtils.lastTouchX);

        // TabManager builds the auto-hide layout; its gesture frame is found by a hidden id.
        assertThrows(NullPointerException.class, () -> new AutoHideToolbarLayout(a));
    }

    /** C31: the main menu panel's rows run their actions: tools and page panels replace the menu, back reopens it. */
    @Test
    public void mainMenuRowsOpenToolsAndPagePanels() {
        MainActivity a = activity();
        BrowserMenuController controller = controller(a);
        a.openMenuScreen();
        OverlayPanel menu = controller.dialog;
        LinearLayout rows = (LinearLayout) menu.contentView;
        // The rows, then the page entries' list (see the next test).
        assertEquals(BrowserMenuController.MAIN_MENU_LABELS.length + 1, rows.getChildCount());
        assertEquals(a.getString(BrowserMenuController.MAIN_MENU_LABELS[3]), ((TextView) rows.getChildAt(3)).getText().toString());

        // Closing the menu stops at the tab manager (see panel()).
        assertThrows(NullPointerException.class, () -> menu.dismiss(false));
        menu.dismissed = true;

        // Row 3 is tools (14): the tools panel becomes the open menu.
        rows.getChildAt(3).performClick();
        OverlayPanel tools = controller.dialog;
        assertNotSame(menu, tools);
        tools.dismissed = true;
        LinearLayout toolRows = (LinearLayout) tools.contentView;
        // Its last row is back (5), which opens the main menu again.
        toolRows.getChildAt(toolRows.getChildCount() - 1).performClick();
        OverlayPanel again = controller.dialog;
        assertNotSame(tools, again);
        assertEquals(BrowserMenuController.MAIN_MENU_LABELS.length + 1, ((LinearLayout) again.contentView).getChildCount());
        again.dismissed = true;

        // Row 4 is the page panel (15).
        ((LinearLayout) again.contentView).getChildAt(4).performClick();
        assertEquals(a.getString(com.oh.brop.R.string.share_or_open_with),
                ((TextView) ((LinearLayout) controller.dialog.contentView).getChildAt(0)).getText().toString());
        controller.dialog.dismissed = true;

        // Row 0 is new tab (16), which needs the tab manager.
        OverlayPanel menu2 = controller.showMenu(BrowserMenuController.MAIN_MENU_LABELS, BrowserMenuController.MAIN_MENU_ACTIONS);
        menu2.dismissed = true;
        assertThrows(NullPointerException.class, () -> ((LinearLayout) menu2.contentView).getChildAt(0).performClick());
    }

    /**
     * C31: the main menu's page entries are the reorderable adapter: they follow the page state,
     * the dragged order is saved, and back first leaves edit mode, then closes the panel.
     */
    @Test
    public void mainMenuAdapterSavesOrderAndBackLeavesEditModeFirst() {
        MainActivity a = activity();
        BrowserMenuController controller = controller(a);
        a.openMenuScreen();
        OverlayPanel panel = controller.dialog;
        RecyclerView list = (RecyclerView) ((LinearLayout) panel.contentView).getChildAt(BrowserMenuController.MAIN_MENU_LABELS.length);
        MainMenuAdapter adapter = (MainMenuAdapter) list.getAdapter();
        ArrayList items = adapter.items;

        // NavigationStateObserver: a page loading with no way back shows stop and disables back.
        PageStateHolder.state.setValue(new PageState(50, "https://a.example/", "A", false, true, true));
        MenuItem2 refresh = (MenuItem2) items.get(0);
        assertEquals("refresh_stop", refresh.id);
        assertEquals(com.oh.brop.R.string.stop, refresh.stringRes);
        assertFalse(((MenuItem2) items.get(2)).isEnabled);
        panel.dismissListener.perform();
        PageStateHolder.state.setValue(new PageState(100, "https://a.example/", "A", true, true, true));
        assertEquals(com.oh.brop.R.string.stop, refresh.stringRes);

        LinearLayout row = new LinearLayout(a);
        MenuItemHolder holder = new MenuItemHolder(adapter, new MenuItemBinding(row, new ImageView(a), new TextView(a), new ImageView(a)));
        Object first = items.remove(0);
        items.add(first);
        adapter.clearView(list, holder);
        StringBuilder order = new StringBuilder();
        for (Object item : items) {
            order.append(order.length() == 0 ? "" : ",").append(((MenuItem2) item).id);
        }
        String saved = a.getSharedPreferences(a.getPackageName() + "_preferences", Context.MODE_PRIVATE)
                .getString(PreferenceKey.MAIN_MENU_ITEMS_ORDER.key, null);
        assertEquals(order.toString(), saved);
        assertTrue(saved.endsWith(",refresh_stop"));
        // getMenuItems drops the five private-mode entries and puts back third.
        assertFalse(saved.contains("bookmarks"));
        assertEquals("back", ((MenuItem2) items.get(1)).id);

        // Its rows come from a hidden layout.
        assertThrows(Resources.NotFoundException.class, () -> adapter.onCreateViewHolder(list, 0));

        DismissListener back = panel.backKeyListener;
        adapter.dragEnabled = true;
        assertTrue(back.handle());
        assertFalse(adapter.dragEnabled);
        assertFalse(panel.dismissed);
        // The next back press closes the panel, which needs the tab manager.
        assertThrows(NullPointerException.class, back::handle);
    }

    /** C32: rate opens the store page when a store answers, the tagged view shows the package name, about and share stop at hidden resources, the about pages are the app's assets. */
    @Test
    public void rateShareAboutAndHelpPages() throws Exception {
        MainActivity a = activity();
        BrowserMenuController controller = controller(a);
        View view = new View(a);

        // No store: nothing starts.
        new MenuClickListener(controller, 0).onClick(view);
        assertNull(shadowOf(a).getNextStartedActivity());
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("market");
        ComponentName store = new ComponentName("store.example", "store.example.Details");
        shadowOf(a.getPackageManager()).addActivityIfNotPresent(store);
        shadowOf(a.getPackageManager()).addIntentFilterForActivity(store, filter);
        new MenuClickListener(controller, 0).onClick(view);
        Intent rate = shadowOf(a).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=" + a.getPackageName()), rate.getData());

        new MenuClickListener(controller, 1).onClick(view);
        assertEquals(a.getPackageName(), ShadowToast.getTextOfLatestToast());

        // Share, the about panel and the licence-info dialog name their texts by hidden ids.
        assertThrows(Resources.NotFoundException.class, () -> new MenuClickListener(controller, 2).onClick(view));
        for (int action : new int[] {2, 7}) {
            OverlayPanel menu = panel(a);
            assertThrows(Resources.NotFoundException.class, () -> new MenuClickListener2(controller, menu, action).onClick(view));
        }
        // Help (1) closes the menu and opens in the tab manager.
        assertThrows(NullPointerException.class, () -> new MenuClickListener2(controller, panel(a), 1).onClick(view));

        // Contributors, licences and terms (8-10) open a new tab on a page that the app's assets hold.
        TabManager manager = exitingTabManager(a);
        java.lang.reflect.Field tabs = TabManager.class.getDeclaredField("normalTabs");
        tabs.setAccessible(true);
        tabs.set(manager, new ArrayList<>());
        manager.normalTabIndex = -1;
        a.tabManager = manager;
        a.isTabsReady = true;
        BrowserMenuController withTabs = controller(a);
        for (int action : new int[] {8, 9, 10}) {
            manager.normalTabs.clear();
            // The tab is in the list before the switch to it meets the missing tab panel.
            assertThrows(NullPointerException.class, () -> new MenuClickListener2(withTabs, panel(a), action).onClick(view));
            String url = shadowOf(((TabState) manager.normalTabs.get(0)).webView).getLastLoadedUrl();
            assertTrue(url.startsWith("file:///android_asset/"));
            try (java.io.InputStream page = a.getAssets().open(url.substring("file:///android_asset/".length()))) {
                assertTrue(new String(page.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).contains("<title>"));
            }
        }
    }

    /** C33: set as default browser asks for the browser role, or opens the default-apps or app settings. */
    @Test
    public void setAsDefaultBrowserRequestsRoleOrOpensSettings() {
        MainActivity a = activity();
        BrowserMenuController controller = controller(a);
        ShadowRoleManager roles = shadowOf(a.getSystemService(RoleManager.class));
        roles.addAvailableRole(RoleManager.ROLE_BROWSER);

        new MenuClickListener2(controller, panel(a), 3).onClick(new View(a));
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(RoleManager.ROLE_BROWSER, request.getStringExtra(Intent.EXTRA_ROLE_NAME));

        // Held already, and nothing handles the default-apps settings: the app's details page.
        roles.addHeldRole(RoleManager.ROLE_BROWSER);
        new MenuClickListener2(controller, panel(a), 3).onClick(new View(a));
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", details.getAction());
        assertEquals(Uri.fromParts("package", a.getPackageName(), null), details.getData());
    }

    /** C34: an action with no case of its own closes the menu, clears what the exit settings ask and leaves the browser. */
    @Test
    public void exitActionClearsWhatTheSettingsAskAndLeaves() throws Exception {
        MainActivity a = activity();
        BrowserMenuController controller = controller(a);
        a.tabManager = exitingTabManager(a);
        MyPrefMgr.INSTANCE.getMPrefs().edit().putBoolean(PreferenceKey.CLEAR_COOKIES_WHEN_EXIT.key, true).commit();
        CookieManager.getInstance().setCookie("https://a.example/", "k=v");
        // Exit is the last row of the main menu.
        int exit = BrowserMenuController.MAIN_MENU_ACTIONS[BrowserMenuController.MAIN_MENU_ACTIONS.length - 1];
        new MenuClickListener2(controller, panel(a), exit).onClick(new View(a));
        assertFalse(a.isFinishing());

        // TabManager.onExit's clean-up runs in the background (its cookie step on the main thread),
        // then the browser is left.
        for (int i = 0; i < 500 && !a.isFinishing(); i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(a.isFinishing());
        assertNull(CookieManager.getInstance().getCookie("https://a.example/"));
    }

    static TabManager exitingTabManager(MainActivity a) throws Exception {
        java.lang.reflect.Field theUnsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        Object unsafe = theUnsafe.get(null);
        TabManager manager = (TabManager) unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, TabManager.class);
        for (String name : new String[]{"mainActivity", "application"}) {
            java.lang.reflect.Field field = TabManager.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(manager, name.equals("application") ? a.getApplication() : a);
        }
        return manager;
    }

    /** C36: the quick guide opens from its hidden layout, so it stops there and no guide is left registered; the auto-open waits for a resumed screen. */
    @Test
    public void quickGuideStopsAtHiddenLayoutAndAutoOpenWaits() {
        MainActivity a = activity();
        assertThrows(Resources.NotFoundException.class, () -> DimensUtils.showQuickGuide(a, 0));
        assertNull(DimensUtils.activeQuickGuide);

        int opens = MyPrefMgr.getQuickGuideAutoOpens();
        new MainActivityTask(a, 2).run();
        assertEquals(opens, MyPrefMgr.getQuickGuideAutoOpens());
        assertNull(DimensUtils.activeQuickGuide);
    }
}
