package com.jp.adblock.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jp.commons.preference.MyPrefMgr;
import com.oh.bro.activity.MainActivity;
import com.oh.bro.db.domain_settings.SitePrefs;
import com.oh.bro.view.MyEditText.MyInlinerEditText;
import com.oh.bro.view.bottombar.PageToolPanel;
import com.oh.brop.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LibraryJobsTest {
    static {
        // MyApp's crash handler hands a crash to the handler it finds, and exits the VM without one.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> { });
    }

    /** The main screen as far as onCreate gets (it stops in TabManager on hidden ids). */
    private static MainActivity activity() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        try {
            controller.create();
        } catch (RuntimeException hidden) {
        }
        return controller.get();
    }

    private static BrowserTab tab(MainActivity activity, String url) {
        return new BrowserTab(new TabState(activity, url, false), url, false);
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** Open tabs for the suggestion search (TabManager's constructor stops on hidden ids, so it is skipped). */
    private static TabManager tabManagerWith(TabState... tabs) throws Exception {
        Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
        java.lang.reflect.Field theUnsafe = unsafeClass.getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        TabManager manager = (TabManager) unsafeClass.getMethod("allocateInstance", Class.class)
                .invoke(theUnsafe.get(null), TabManager.class);
        manager.currentTabs = new ArrayList<>(Arrays.asList(tabs));
        return manager;
    }

    /** Runs the main looper until the adapter's rows hold one of rowType (the search and the row diff run off it). */
    private static <T> T awaitRow(SuggestionAdapter adapter, Class<T> rowType) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Object row : ((ResultDispatcher) adapter.data).items) {
                if (rowType.isInstance(row)) {
                    return rowType.cast(row);
                }
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no " + rowType.getSimpleName() + " in " + ((ResultDispatcher) adapter.data).items);
    }

    /**
     * C2: typing in the URL editor (SearchTextWatcher kind 2) runs the SuggestionSearcher; a tab whose title matches
     * and a calculation's answer become rows of the SuggestionAdapter (mode 0); a picked answer goes to onSuggestionClick.
     */
    @Test
    public void typingRunsTheSuggestionSearchIntoTheAdapterRows() throws Exception {
        // Web suggestions off: their provider URLs are fixed, so nothing outside is asked.
        MyPrefMgr.setSuggestionsProvider("-");
        MainActivity activity = activity();
        FrameLayout popup = new FrameLayout(activity);
        // The popup is on screen, as in the main screen, so the posted refresh runs; the list is left out of
        // layout so that its rows are bound below by hand (binding stops on hidden ids).
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(popup);
        RecyclerView list = new RecyclerView(activity);
        TabState news = new TabState(activity, "https://news.example/today", false);
        news.url = "https://news.example/today";
        news.title = "Daily News";
        activity.tabManager = tabManagerWith(news);
        MyInlinerEditText editor = new MyInlinerEditText(activity);
        SuggestionsController controller = new SuggestionsController(activity, popup, list, editor);
        activity.suggestions = controller;
        assertSame(controller.binder, activity.suggestionsController);
        SuggestionAdapter adapter = (SuggestionAdapter) list.getAdapter();
        assertSame(controller.binder.adapter, adapter);
        ArrayList<Object> picked = new ArrayList<>();
        controller.onSuggestionClick = text -> {
            picked.add(text);
            return null;
        };
        editor.addTextChangedListener(new SearchTextWatcher(2, activity));

        // A title match: the tab row shows its title, then stops on the hidden id of its address view.
        editor.setText("daily");
        TileItem tabRow = awaitRow(adapter, TileItem.class);
        assertEquals("https://news.example/today", tabRow.tab.url);
        assertEquals(View.VISIBLE, popup.getVisibility());
        int position = ((ResultDispatcher) adapter.data).items.indexOf(tabRow);
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(position));
        assertThrows(NullPointerException.class, () -> adapter.onBindViewHolder(holder, position));
        assertEquals("Daily News", ((TextView) holder.itemView.findViewById(R.id.tab_title)).getText().toString());

        // A calculation gets its answer row (view type 7), whose click hands the answer on.
        editor.setText("12*3");
        EntryItem answer = awaitRow(adapter, EntryItem.class);
        assertEquals("36", answer.calc.result);
        assertEquals(7, adapter.getItemViewType(((ResultDispatcher) adapter.data).items.indexOf(answer)));
        new CopyClickListener(adapter, answer.calc, 0).onClick(null);
        assertEquals(Collections.singletonList("36"), picked);
        assertEquals(View.GONE, popup.getVisibility());

        // Blank text hides the list again.
        editor.setText("  ");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, popup.getVisibility());
    }

    /** C9: recently closed groups are listed (a group of several tabs as a header that expands), searched and removed. */
    @Test
    public void recentlyClosedGroupsAreListedSearchedAndRemoved() {
        MainActivity activity = activity();
        RecentlyClosedAdapter adapter = new RecentlyClosedAdapter(activity);
        assertEquals(0, adapter.getItemCount());
        long now = System.currentTimeMillis();
        TabGroup single = new TabGroup(1L, null, now, Collections.singletonList(snapshot("Alpha news", "https://alpha.example/")));
        TabGroup pair = new TabGroup(2L, null, now, Arrays.asList(
                snapshot("Beta shop", "https://beta.example/"), snapshot("Gamma docs", "https://gamma.example/")));
        adapter.tabGroups = new ArrayList<>(Arrays.asList(single, pair));
        adapter.updateVisibleItems();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        layout(list);
        assertEquals(2, adapter.getItemCount());
        assertNull(adapter.visibleItems.get(1).tab);

        // The header's expand button shows the group's tabs.
        TabViewHolder2 header = (TabViewHolder2) list.findViewHolderForAdapterPosition(1);
        header.expandButton.performClick();
        assertEquals(4, adapter.getItemCount());
        assertTrue(adapter.visibleItems.get(3).isChild);
        // A tab row shows its own tab, with no expand button.
        layout(list);
        TabViewHolder2 child = (TabViewHolder2) list.findViewHolderForAdapterPosition(3);
        assertEquals("Gamma docs", child.titlesView.getText().toString());
        assertEquals(View.GONE, child.expandButton.getVisibility());

        // A search lists matching tabs of every group, flat.
        adapter.filter.publishResults(" gamma ", adapter.filter.performFiltering(" gamma "));
        assertEquals(1, adapter.getItemCount());
        assertEquals("https://gamma.example/", adapter.visibleItems.get(0).tab.url);
        adapter.setIsInSearchMode(false);
        assertEquals(4, adapter.getItemCount());

        // A row's remove button drops its group.
        layout(list);
        ((TabViewHolder2) list.findViewHolderForAdapterPosition(0)).actionButton.performClick();
        assertEquals(Collections.singletonList(pair), adapter.tabGroups);

        // Clearing asks first; the question is a hidden string.
        assertThrows(Resources.NotFoundException.class, () -> new ClickDispatcher(10, adapter).onClick(null));
    }

    private static TabSnapshot snapshot(String title, String url) {
        return new TabSnapshot(url, title, null, null, null, null, null, null, null);
    }

    /** C10: the main menu's library entries open BookmarksHistoryPanel, which stops at its hidden layout. */
    @Test
    public void libraryMenuEntryOpensThePanel() {
        MainActivity activity = activity();
        BrowserMenuController menu = new BrowserMenuController(activity);
        assertThrows(Resources.NotFoundException.class, () -> new MenuClickListener2(menu, null, 12).onClick(null));
        assertThrows(Resources.NotFoundException.class, () -> new MenuClickListener2(menu, null, 13).onClick(null));
    }

    /** C11: the page's script result (icon url) opens the edit title/URL editor, which stops at its hidden field ids. */
    @Test
    public void scriptResultOpensTheTitleUrlEditor() {
        MainActivity activity = activity();
        BrowserMenuController menu = new BrowserMenuController(activity);
        BrowserTab tab = tab(activity, "");
        ScriptResultCallback callback = new ScriptResultCallback(menu, tab, "https://shop.example/", 1);
        // The layout inflates; its title and url fields are looked up by hidden ids and are null.
        assertThrows(NullPointerException.class, () -> callback.onReceiveValue("\"https:\\/\\/shop.example\\/icon.png\""));
    }

    /** C17: typing in the find bar searches the page, results show as "n / total", and the close call removes the bar. */
    @Test
    public void findInPageCountsMatchesAndCloses() {
        MainActivity activity = activity();
        BrowserTab tab = tab(activity, "");
        PageToolPanel panel = new PageToolPanel(activity);
        panel.setTab(tab);
        LinearLayout bar = new LinearLayout(activity);
        bar.setId(R.id.find_on_page_layout);
        android.widget.EditText field = new android.widget.EditText(activity);
        TextView counter = new TextView(activity);
        bar.addView(field);
        bar.addView(counter);
        panel.addView(bar);
        tab.setFindListener(new TextViewFindListener(counter));
        field.addTextChangedListener(new SearchTextWatcher(3, tab));

        field.setText("price");
        assertEquals("price", BrowserMenuController.findText);
        TextViewFindListener listener = new TextViewFindListener(counter);
        listener.onFindResultReceived(0, 3, true);
        assertEquals("1 / 3", counter.getText().toString());
        listener.onFindResultReceived(0, 0, true);
        assertEquals("0 / 0", counter.getText().toString());

        assertTrue(activity.dismissFindOnPage(tab, panel));
        assertNull(panel.findViewById(R.id.find_on_page_layout));
        assertFalse(activity.dismissFindOnPage(tab, panel));
        // Opening the bar from the menu needs the focused tab of the TabManager, which is not made here.
        assertThrows(NullPointerException.class, () -> BrowserMenuController.findText(new OverlayPanel(new FrameLayout(activity))));
    }

    /** C18: the reset button puts the tab back to the global text scale, which closing the panel stores as no site zoom. */
    @Test
    public void textZoomResetStoresNoSiteZoom() {
        MainActivity activity = activity();
        BrowserTab tab = tab(activity, "https://zoom.example/page");
        int global = MyPrefMgr.getGlobalTextScale();
        tab.getSettings().setTextZoom(global + 20);
        Button button = new Button(activity);
        PageToolPanel panel = new PageToolPanel(activity);
        panel.setTab(tab);

        new TextZoomClickListener(null, tab, button, 2).onClick(button);
        assertEquals(global, tab.getSettings().getTextZoom());
        assertEquals(global + "%", button.getText().toString());
        panel.addView(zoomView(activity));
        assertTrue(MainActivity.dismissTextZoomPanel(tab, panel));
        assertEquals(-1, SitePrefsStore.get("zoom.example").zoom);
    }

    private static View zoomView(Activity activity) {
        View view = new FrameLayout(activity);
        view.setId(R.id.text_zoom_view);
        return view;
    }

    /** C20: a finished page in another language gets the translate offer (stops at its hidden action label); the offer's action loads the translation proxy URL. */
    @Test
    public void foreignPageGetsTranslateOfferAndTranslatedUrl() {
        MainActivity activity = activity();
        String url = "https://news.example/story?id=7";
        BrowserTab tab = tab(activity, url);
        tab.inOverViewMode = true;
        FrameLayout quickLook = new FrameLayout(activity);
        quickLook.setId(R.id.quickLookLayout);
        quickLook.addView(tab);
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(quickLook);
        assertTrue(tab.isAttachedToWindow());
        TranslateUrlHelper.seenUrls.clear();

        // The page's own language (English, as the UI) gets no offer.
        new LocaleCallback(url, tab, activity, "news.example", 1).onReceiveValue("\"en-US\"");
        assertNull(quickLook.findViewWithTag("translate_offer_snack_container"));

        // A French page: the offer is placed in the quick-look view and stops at its hidden action label.
        assertThrows(Resources.NotFoundException.class,
                () -> new LocaleCallback(url, tab, activity, "news.example/fr", 1).onReceiveValue("\"fr\""));
        assertNotNull(quickLook.findViewWithTag("translate_offer_snack_container"));
        assertSame(tab, TranslateUrlHelper.currentViewRef.get());
        assertTrue(TranslateUrlHelper.seenUrls.contains("news.example/fr"));

        // The offer's action (ClickAction 15) loads the page through the translation proxy.
        new ClickAction(15, tab, url).onReady();
        String proxy = "https://news-example.translate.goog/story?id=7&_x_tr_sl=auto&_x_tr_tl=en&_x_tr_hl=en";
        assertEquals(proxy, shadowOf(tab).getLastLoadedUrl());
        // Kept for MyWebViewClient.onReceivedError, which falls back to the plain translate page if the proxy fails.
        assertEquals(url, TranslateUrlHelper.takePending(tab, proxy).first);
    }

    /** C21: MainActivity.print asks the tab for its print adapter, named after the page, and hands it to the print manager; with no adapter it shows the error and ends the print at once. */
    @Test
    public void printHandsTheTabsAdapterToThePrintManager() {
        MainActivity activity = activity();
        String url = "https://print.example/";
        ArrayList<String> jobNames = new ArrayList<>();
        // The real WebView makes the adapter; this tab hands a blank one.
        BrowserTab printing = new BrowserTab(new TabState(activity, url, false), url, false) {
            @Override
            public PrintDocumentAdapter createPrintDocumentAdapter(String jobName) {
                jobNames.add(jobName);
                return new PrintDocumentAdapter() {
                    @Override
                    public void onLayout(PrintAttributes old, PrintAttributes next, CancellationSignal cancel,
                                         LayoutResultCallback callback, Bundle extras) {
                    }

                    @Override
                    public void onWrite(PageRange[] pages, ParcelFileDescriptor out, CancellationSignal cancel,
                                        WriteResultCallback callback) {
                    }
                };
            }
        };
        int[] ended = {0};
        // No title: the job is named after the URL; the print ends when the print manager finishes with the adapter.
        activity.print(printing, () -> ended[0]++);
        assertEquals(Collections.singletonList(url), jobNames);
        assertEquals(0, ended[0]);
        assertNull(ShadowToast.getLatestToast());

        // Robolectric's WebView makes no adapter.
        activity.print(tab(activity, url), () -> ended[0]++);
        assertEquals(1, ended[0]);
        TextView error = (TextView) ((ViewGroup) ShadowToast.getLatestToast().getView()).getChildAt(1);
        assertTrue(error.getText().toString().startsWith("java.lang.NullPointerException"));
    }
}
