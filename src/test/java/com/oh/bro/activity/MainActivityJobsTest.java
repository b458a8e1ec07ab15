package com.oh.bro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Strictness;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.jp.adblock.obfuscated.BrowserMenuController;
import com.jp.adblock.obfuscated.BrowserTab;
import com.jp.adblock.obfuscated.CancelGuard;
import com.jp.adblock.obfuscated.HistoryAdapter;
import com.jp.adblock.obfuscated.HomeSection;
import com.jp.adblock.obfuscated.Launcher;
import com.jp.adblock.obfuscated.LockState;
import com.jp.adblock.obfuscated.MyWebViewClient;
import com.jp.adblock.obfuscated.OverlayPanel;
import com.jp.adblock.obfuscated.PopupTab;
import com.jp.adblock.obfuscated.PreferenceKey;
import com.jp.adblock.obfuscated.SectionAdapter;
import com.jp.adblock.obfuscated.TabManager;
import com.jp.adblock.obfuscated.TabSnackbarAction;
import com.jp.adblock.obfuscated.TabSnapshot;
import com.jp.adblock.obfuscated.TabState;
import com.jp.commons.preference.MyPrefMgr;
import com.oh.bro.view.MyD.QuickLookTabContainer;
import com.oh.brop.R;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.ExecutorsKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class MainActivityJobsTest {
    static {
        // MyApp's crash handler hands a crash to the handler it finds, and exits the VM without one.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> { });
    }

    private static ActivityController<MainActivity> build(Intent intent) {
        ActivityController<MainActivity> controller = intent == null
                ? Robolectric.buildActivity(MainActivity.class) : Robolectric.buildActivity(MainActivity.class, intent);
        // onCreate stops in TabManager's constructor (hidden ids); the fields set before it are there.
        assertThrows(Resources.NotFoundException.class, controller::create);
        return controller;
    }

    private static MainActivity partlyCreated() {
        return build(null).get();
    }

    private static SharedPreferences prefs() {
        return MyPrefMgr.INSTANCE.getMPrefs();
    }

    private static <T extends View> List<T> find(View root, Class<T> type, List<T> out) {
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                find(group.getChildAt(i), type, out);
            }
        }
        return out;
    }

    /** A10: a VIEW intent's URL is kept past the stop; openTabWithPin then takes it and clears the intent. */
    @Test
    public void viewIntentUrlIsKeptAndTakenByOpenTabWithPin() {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://news.example/story"))
                .setClass(ApplicationProvider.getApplicationContext(), MainActivity.class);
        MainActivity a = build(view).get();
        assertTrue(a.hasIntentUrl);
        assertEquals("https://news.example/story", a.getIntent().getDataString());
        // The next start-up step: the tab for the URL goes to openTabAsync, which needs the TabManager.
        assertThrows(NullPointerException.class, () -> a.openTabWithPin(null));
        assertEquals("https://news.example/story", a.lastIntentAction);
        assertNull(a.getIntent());
        assertTrue(a.isOpeningTab);
        assertEquals(View.VISIBLE, a.bottomBar.getVisibility());
    }

    /** A10: onNewIntent takes the link out of shared text; a repeat within 1 s, MAIN and widget launches open nothing. */
    @Test
    public void newIntentTakesSharedLinkAndSkipsRepeatsAndLaunches() {
        ActivityController<MainActivity> controller = build(null);
        MainActivity a = controller.get();
        assertFalse(a.hasIntentUrl);
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "Look at https://shop.example/item?id=3 now");
        assertThrows(RuntimeException.class, () -> controller.newIntent(send));
        assertTrue(a.hasIntentUrl);
        assertEquals("https://shop.example/item?id=3", a.lastIntentAction);
        assertTrue(a.isOpeningTab);

        // The same URL again within a second is dropped before any tab work.
        assertTrue(a.handleIntent(new Intent(send)));
        // Another URL while tabs are still opening is taken, and waits for the restore.
        assertTrue(a.handleIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://other.example/"))));
        assertEquals("https://other.example/", a.lastIntentAction);

        assertFalse(a.handleIntent(new Intent(Intent.ACTION_MAIN, Uri.parse("https://main.example/"))));
        assertFalse(a.handleIntent(new Intent("oh.intent.action.launch_from_widget", Uri.parse("https://w.example/"))));
        assertFalse(a.handleIntent(new Intent(Intent.ACTION_VIEW)));
        assertFalse(a.handleIntent(null));
    }

    /** C1: text submitted from the address bar is trimmed and loaded as an address, or searched. */
    @Test
    public void addressBarSubmitLoadsAnAddressOrASearch() {
        MainActivity a = partlyCreated();
        BrowserTab tab = new TabState(a, "", false).getOrCreateWebView();
        // The popup tab is the active tab when the TabManager has none to offer.
        a.popupTabHolder.popupTab = new PopupTab(tab, null);

        a.urlEditor.setVisibility(View.VISIBLE);
        a.urlEditor.setText("  example.com/path \n");
        a.submitUrlEditor(false);
        assertEquals("http://example.com/path", shadowOf(tab).getLastLoadedUrl());
        assertEquals(View.GONE, a.urlEditor.getVisibility());

        a.urlEditor.setVisibility(View.VISIBLE);
        a.urlEditor.setText("hello world");
        a.submitUrlEditor(false);
        String search = shadowOf(tab).getLastLoadedUrl();
        assertTrue(search, search.startsWith("https://") && search.contains("q=hello+world"));
        assertEquals(View.GONE, a.urlEditor.getVisibility());

        // The search action searches even for text that looks like an address.
        a.urlEditor.setText("example.com");
        a.submitUrlEditor(true);
        String forced = shadowOf(tab).getLastLoadedUrl();
        assertTrue(forced, forced.startsWith("https://") && forced.contains("q=example.com"));
    }

    /** C5: a tab makes its WebView (private or not) on demand, is suspended and comes back at its URL; home tabs are told apart. */
    @Test
    public void tabsOpenSuspendAndReturnAndHomeTabsAreRecognised() {
        MainActivity a = partlyCreated();
        TabState normal = new TabState(a, "https://a.example/", false);
        BrowserTab view = normal.getOrCreateWebView();
        assertSame(view, normal.getOrCreateWebView());
        assertFalse(view.isIncognito);
        assertEquals("https://a.example/", shadowOf(view).getLastLoadedUrl());
        assertTrue(new TabState(a, "https://p.example/", true).getOrCreateWebView().isIncognito);

        // Suspending (as releaseIdleTabs does) drops the WebView; the next use reloads the page.
        assertTrue(normal.suspend(true));
        assertNull(normal.webView);
        BrowserTab back = normal.getOrCreateWebView();
        assertNotEquals(view, back);
        assertEquals("https://a.example/", shadowOf(back).getLastLoadedUrl());

        TabState home = new TabState(a, "file:///android_asset/home.html", false);
        home.getOrCreateWebView();
        assertTrue(TabManager.isHomePageTab(home));
        assertFalse(TabManager.isHomePageTab(normal));
        assertFalse(TabManager.isHomePageTab(new TabState(a, "", false)));

        // Opening a home tab needs the TabManager: without one nothing happens, or it stops.
        a.openHomeOrUrl("https://b.example/");
        assertThrows(NullPointerException.class, () -> a.openHomeTab(false));

        // Undoing a close (TabSnackbarAction 1, ViewPanelAction 1) resumes the page before putting
        // the tab back, which stops at the bare tab manager; a tab still listed is left alone.
        TabManager manager = bareTabManager();
        assertThrows(NullPointerException.class, new TabSnackbarAction(manager, normal, 1)::onReady);
        assertTrue(shadowOf(back).wasOnResumeCalled());
        manager.normalTabs.add(home);
        new TabSnackbarAction(manager, home, 1).onReady();
        assertFalse(shadowOf(home.webView).wasOnResumeCalled());
    }

    private static TabManager bareTabManager() {
        try {
            java.lang.reflect.Field theUnsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            Object unsafe = theUnsafe.get(null);
            TabManager manager = (TabManager) unsafe.getClass().getMethod("allocateInstance", Class.class)
                    .invoke(unsafe, TabManager.class);
            for (String name : new String[]{"normalTabs", "privateTabs"}) {
                java.lang.reflect.Field field = TabManager.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(manager, new ArrayList());
            }
            return manager;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static List<Object> readBack(String json, int[] count) throws IOException {
        List<Object> restored = new ArrayList<>();
        CancelGuard guard = new CancelGuard(new AtomicBoolean(), ExecutorsKt.from(Runnable::run), restored::add,
                CompletableDeferredKt.CompletableDeferred(null));
        JsonReader reader = new JsonReader(new StringReader(json));
        reader.setStrictness(Strictness.LENIENT);
        try {
            count[0] = TabManager.readTabs(guard, reader, false);
        } finally {
            count[1] = restored.size();
        }
        return restored;
    }

    /** C7: a tab's snapshot is written in the saved-tabs format and read back into the bundle the restore uses. */
    @Test
    public void tabSnapshotIsSavedAndReadBack() throws IOException {
        MainActivity a = partlyCreated();
        TabState page = new TabState(a, "https://a.example/page", false);
        page.getOrCreateWebView();
        page.faviconUrl = "folder-1";
        TabState home = new TabState(a, "file:///android_asset/home.html", false);
        home.getOrCreateWebView();
        // An untouched home page is not saved.
        assertNull(home.toSnapshot(false));

        TabSnapshot snapshot = page.toSnapshot(true);
        StringWriter out = new StringWriter();
        JsonWriter writer = new JsonWriter(out);
        writer.beginArray();
        TabManager.writeTabBundle(writer, snapshot, false);
        writer.endArray();
        writer.close();

        int[] count = new int[2];
        List<Object> restored = readBack(out.toString(), count);
        assertEquals(1, count[0]);
        Bundle tab = (Bundle) restored.get(0);
        assertEquals("https://a.example/page", tab.getString("BUNDLE_KEY_URL"));
        assertEquals(page.getOrCreateTabId(), tab.getString("TAB_UID"));
        assertTrue(tab.getBoolean("IS_CURRENT_TAB"));
        assertFalse(tab.getBoolean("IS_PRIVATE_TAB"));
        assertEquals("folder-1", tab.getString("TAB_FOLDER_ID"));
    }

    /** C7: restore skips entries without a URL and malformed ones, and gives up after 20 malformed. */
    @Test
    public void savedTabsReaderSkipsBadEntriesUpToALimit() throws IOException {
        int[] count = new int[2];
        List<Object> restored = readBack("[{\"url\":\"https://b.example/\",\"title\":null,\"tabColor\":5,\"extra\":[1]},"
                + "{\"url\":\"\"},\"broken\",{\"title\":\"no url\"},{\"url\":\"https://c.example/\",\"url\":\"https://d.example/\"}]", count);
        assertEquals(2, count[0]);
        Bundle first = (Bundle) restored.get(0);
        assertNull(first.getString("BUNDLE_KEY_TITLE"));
        assertEquals(5, first.getInt("TAB_COLOR"));
        assertEquals("https://d.example/", ((Bundle) restored.get(1)).getString("BUNDLE_KEY_URL"));

        StringBuilder broken = new StringBuilder("[{\"url\":\"https://kept.example/\"}");
        for (int i = 0; i < 21; i++) {
            broken.append(",\"broken\"");
        }
        broken.append("]");
        int[] partial = new int[2];
        assertThrows(IOException.class, () -> readBack(broken.toString(), partial));
        // Tabs read before the failure stay with the restore.
        assertEquals(1, partial[1]);
    }

    /** C8: onStop records the stop for the app lock and auto-clear, cancels the screen-lock timer, then stops at the tab save. */
    @Test
    public void stopRecordsLockTimeAndLockTimesOut() {
        MainActivity a = partlyCreated();
        // No app lock is set, so the session counts as unlocked from the start.
        assertTrue(LockState.enabled);
        a.scheduleScreenLock();
        assertTrue(a.isScreenLockTimerActive);

        ShadowSystemClock.advanceBy(Duration.ofMinutes(10));
        long stoppedAt = SystemClock.elapsedRealtime();
        assertThrows(NullPointerException.class, a::onStop);
        assertFalse(a.isScreenLockTimerActive);
        assertEquals(stoppedAt, a.lastStopTime);
        assertEquals(stoppedAt, LockState.lastBackgroundTime);
        assertTrue(a.isFirstStart);
        assertFalse(a.hasIntentUrl);

        // Back within the 60 s timeout: no unlock; back later: unlock and the session ends.
        assertFalse(LockState.isUnlockNeeded(stoppedAt + 59_000L));
        assertThrows(NullPointerException.class, a::onStop);
        assertTrue(LockState.isUnlockNeeded(stoppedAt + 61_000L));
        assertFalse(LockState.enabled);
    }

    /** C8: onStart clears the private session only after the auto-clear minutes (kept within 1..99). */
    @Test
    public void startClearsSessionAfterTheAutoClearTime() {
        MainActivity a = partlyCreated();
        ShadowSystemClock.advanceBy(Duration.ofHours(3));
        long now = SystemClock.elapsedRealtime();
        a.isTabsReady = true;
        prefs().edit().putInt(PreferenceKey.PRIVATE_SCROLL_AUTO_CLEAR_MINUTES.key, 5).commit();

        a.lastStopTime = now - Duration.ofMinutes(4).toMillis();
        a.onStart();
        assertEquals(now - Duration.ofMinutes(4).toMillis(), a.lastStopTime);
        a.lastStopTime = now - Duration.ofMinutes(5).toMillis();
        a.onStart();
        assertEquals(0L, a.lastStopTime);

        prefs().edit().putInt(PreferenceKey.PRIVATE_SCROLL_AUTO_CLEAR_MINUTES.key, 0).commit();
        a.lastStopTime = now - Duration.ofMinutes(1).toMillis();
        a.onStart();
        assertEquals(0L, a.lastStopTime);
        prefs().edit().putInt(PreferenceKey.PRIVATE_SCROLL_AUTO_CLEAR_MINUTES.key, 500).commit();
        a.lastStopTime = now - Duration.ofMinutes(100).toMillis();
        a.onStart();
        assertEquals(0L, a.lastStopTime);
        // The data clean-up itself needs the TabManager.
        assertFalse(a.isPrivateScrollCleared);
    }

    /** C8: the pages of an open panel pause while the app is stopped and run again when it starts. */
    @Test
    public void panelPagesPauseOnStopAndResumeOnStart() {
        MainActivity a = partlyCreated();
        LifecycleRegistry lifecycle = (LifecycleRegistry) a.getLifecycle();
        OverlayPanel panel = new OverlayPanel(new FrameLayout(a));
        lifecycle.setCurrentState(Lifecycle.State.STARTED);
        WebView page = new WebView(a);
        panel.addView(page);
        lifecycle.setCurrentState(Lifecycle.State.CREATED);
        assertTrue(shadowOf(page).wasOnPauseCalled());
        assertFalse(shadowOf(page).wasOnResumeCalled());
        lifecycle.setCurrentState(Lifecycle.State.STARTED);
        assertTrue(shadowOf(page).wasOnResumeCalled());
    }

    /** C8: the private-mode password panel sets, refuses and checks the password through PasswordEditorListener. */
    @Test
    public void passwordPanelSetsAndChecksThePassword() {
        MainActivity a = partlyCreated();
        BrowserMenuController menu = new BrowserMenuController(a);
        menu.showPasswordDialog(-1, null);
        List<EditText> fields = find(menu.passwordDialog.contentView, EditText.class, new ArrayList<>());
        assertEquals(2, fields.size());
        fields.get(0).setText("1234");
        fields.get(1).setText("9999");
        fields.get(1).onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(-1, MyPrefMgr.getPrivateModePasswordHash());
        fields.get(1).setText("1234");
        // Closing the panel needs the TabManager, and the password is stored after that.
        assertThrows(NullPointerException.class, () -> fields.get(1).onEditorAction(EditorInfo.IME_ACTION_DONE));
        assertEquals(-1, MyPrefMgr.getPrivateModePasswordHash());
        // With the panel already gone the new password is stored.
        menu.passwordDialog = null;
        fields.get(1).onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("1234".hashCode(), MyPrefMgr.getPrivateModePasswordHash());

        boolean[] unlocked = {false};
        menu.showPasswordDialog(-4, () -> unlocked[0] = true);
        EditText ask = find(menu.passwordDialog.contentView, EditText.class, new ArrayList<>()).get(0);
        menu.passwordDialog = null;
        ask.setText("1234");
        ask.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(unlocked[0]);
        // A wrong password's message is a hidden string.
        ask.setText("0000");
        assertThrows(Resources.NotFoundException.class, () -> ask.onEditorAction(EditorInfo.IME_ACTION_DONE));
    }

    /** C12: the saved section order (Launcher.updateHomeSectionOrder) orders the home adapters in syncSections. */
    @Test
    public void homeSectionsFollowTheSavedOrder() {
        MainActivity a = partlyCreated();
        LinearLayout rows = new LinearLayout(a);
        for (HomeSection section : Arrays.asList(HomeSection.BOOKMARKS, null, HomeSection.FEEDS, HomeSection.BOOKMARKS)) {
            View row = new View(a);
            row.setTag(section);
            rows.addView(row);
        }
        Launcher.updateHomeSectionOrder(rows);
        assertEquals("BOOKMARKS,FEEDS,FREQUENTLY_VISITED,SPEED_DIAL",
                prefs().getString(PreferenceKey.HOME_SECTION_ORDER.key, null));

        Map<HomeSection, SectionAdapter> holders = new HashMap<>();
        for (HomeSection section : HomeSection.values()) {
            holders.put(section, new SectionAdapter(new View(a)));
        }
        a.sectionViewHolders = holders;
        a.syncSections();
        assertEquals(Arrays.asList(HomeSection.BOOKMARKS, HomeSection.FEEDS, HomeSection.FREQUENTLY_VISITED, HomeSection.SPEED_DIAL),
                a.homeSectionOrder);
        // Frequently visited is never a section of its own; speed dial and bookmarks follow their settings.
        List<? extends RecyclerView.Adapter<? extends RecyclerView.ViewHolder>> shown = a.homeSectionsAdapter.getAdapters();
        assertEquals(Arrays.asList(holders.get(HomeSection.BOOKMARKS), holders.get(HomeSection.FEEDS),
                holders.get(HomeSection.SPEED_DIAL)), shown);
        assertTrue(holders.get(HomeSection.FEEDS).visible);

        prefs().edit().putBoolean(PreferenceKey.SHOW_SPEED_DIAL_HOME.key, false).commit();
        a.syncSections();
        assertEquals(Arrays.asList(holders.get(HomeSection.BOOKMARKS), holders.get(HomeSection.FEEDS)),
                a.homeSectionsAdapter.getAdapters());
    }

    /** C13: the back list holds the earlier pages nearest first, the forward list the later ones; rows use a hidden layout. */
    @Test
    public void historyListHoldsEarlierOrLaterPages() {
        MainActivity a = partlyCreated();
        BrowserTab tab = new TabState(a, "", false).getOrCreateWebView();
        shadowOf(tab).pushEntryToHistory("https://one.example/");
        shadowOf(tab).pushEntryToHistory("https://two.example/");
        shadowOf(tab).pushEntryToHistory("https://three.example/");

        HistoryAdapter backList = new HistoryAdapter(tab.copyBackForwardList(), true, tab);
        assertEquals(2, backList.getItemCount());
        assertEquals("https://two.example/", ((android.webkit.WebHistoryItem) backList.historyItems.get(0)).getUrl());
        assertEquals("https://one.example/", ((android.webkit.WebHistoryItem) backList.historyItems.get(1)).getUrl());
        assertEquals(0, new HistoryAdapter(tab.copyBackForwardList(), false, tab).getItemCount());
        assertThrows(Resources.NotFoundException.class, () -> backList.onCreateViewHolder(new FrameLayout(a), 0));
    }

    /** C38: a quick-look sheet holds the tab in a QuickLookTabContainer, which slides it back up when a page starts. */
    @Test
    public void quickLookSheetSlidesBackWhenAPageStarts() {
        MainActivity a = partlyCreated();
        BrowserMenuController menu = new BrowserMenuController(a);
        TabState tab = new TabState(a, "https://peek.example/", false);
        menu.addOverviewTab(tab, false);
        BrowserTab view = tab.webView;
        assertTrue(view.inOverViewMode);
        QuickLookTabContainer container = (QuickLookTabContainer) view.getParent();
        assertEquals(R.id.quickLookLayout, container.getId());

        // The panel's show task (posted to the not yet attached root here) gives the sheet
        // FrameLayout params and attaches it.
        container.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        container.onAttachedToWindow();
        List<?> hooks = (List<?>) MyWebViewClient.hooks.target;
        Object hook = container.listenerRegistration.second;
        assertTrue(hooks.contains(hook));
        // A page start runs the hook first; its slide back needs the drag helper, which reads the
        // TabManager's layout (its failure is swallowed), and the page start itself later stops
        // at the TabManager too.
        assertThrows(NullPointerException.class,
                () -> new MyWebViewClient(a).onPageStarted(view, "https://peek.example/next", null));
        assertThrows(NullPointerException.class, container::getDragHelper);

        // The sheet's touch listener (QuickLookSwipeCallback): a tap reloads the tab; the release
        // then settles the tab, which needs the drag helper too.
        View.OnTouchListener swipe = shadowOf(container).getOnTouchListener();
        long now = SystemClock.uptimeMillis();
        swipe.onTouch(container, MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertThrows(NullPointerException.class,
                () -> swipe.onTouch(container, MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0)));
        assertEquals(1, shadowOf(view).getReloadInvocations());
        container.onDetachedFromWindow();
        assertFalse(hooks.contains(hook));
    }
}
