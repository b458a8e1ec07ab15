/*
 * Packs many small deferred actions into one Runnable: kind chooses the branch, and target and
 * argument are cast to whatever types that branch expects. A caller must pair each kind with the
 * matching objects, or run throws ClassCastException. Kinds 9, 10 and 11 form a chain: kind 11
 * opens a PDF and measures its pages, then posts a new task through the PdfView's mainHandler,
 * kind 9 with the sizes or kind 10 with the failure. The remaining kinds are one-shot keyboard,
 * panel, tab, scroll and tagging steps.
 */
package com.jp.adblock.obfuscated;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.util.Size;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jp.commons.preference.MyPrefMgr;
import com.jp.commons.view.recyclerView.NoItemsRecyclerView;
import com.oh.bro.activity.MainActivity;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

import np.NPFog;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;
import kotlin.jvm.functions.Function0;

public final class DeferredUiTask implements Runnable 
{
    /**
     * Values 0 to 17 select a branch; any other value runs the default view-tagging branch.
     */
    public final int kind;

    /**
     * The object the action works on, cast per kind (an InputMethodManager, a panel, a PdfView and
     * so on).
     */
    public final Object target;

    /**
     * The data the action needs, cast per kind (a view, text, Uri, exception or callback).
     */
    public final Object argument;

    public DeferredUiTask(int kind, Object obj, Object obj2) {
        this.kind = kind;
        this.target = obj;
        this.argument = obj2;
    }

    /**
     * Fixed to kind 1; the view is stored as argument and the manager as target, matching how case
     * 1 reads them.
     */
    public DeferredUiTask(View view, InputMethodManager inputMethodManager) {
        this.kind = 1;
        this.argument = view;
        this.target = inputMethodManager;
    }

    @Override // java.lang.Runnable
    public final void run()
    {
        int kind = this.kind;
        Object obj = this.argument;
        Object obj2 = this.target;
        // Loop index used only by the default branch.
        int i = 0;
        switch (kind)
        {
            // Hides the keyboard using the window token of the activity's content root; argument
            // must be an Activity.
            case 0:
                ((InputMethodManager) obj2).hideSoftInputFromWindow(((Activity) obj).findViewById(android.R.id.content).getRootView().getWindowToken(), 0);
                return;
            case 1:
                View view = (View) obj;
                InputMethodManager inputMethodManager = (InputMethodManager) obj2;
                // Shows the keyboard only if the view accepted focus. Flag 1 is
                // InputMethodManager.SHOW_IMPLICIT.
                if (view.requestFocus()) {
                    inputMethodManager.showSoftInput(view, 1);
                    view.requestFocus();
                    return;
                }
                return;
            case 2:
                BrowserMenuController browserMenuController = (BrowserMenuController) obj2;
                UiUtils.showSoftKeyboard(browserMenuController.activity, (EditText) obj);
                return;
            case 3:
                BrowserMenuController browserMenuController2 = (BrowserMenuController) obj2;
                String str = (String) obj;
                MainActivity mainActivity = browserMenuController2.mainActivity;
                // Visibility 0 is View.VISIBLE; elsewhere 8 is GONE and 4 is INVISIBLE.
                mainActivity.urlEditor.setVisibility(0);
                mainActivity.urlEditor.requestFocus();
                UiUtils.showSoftKeyboard(browserMenuController2.activity, mainActivity.urlEditor);
                mainActivity.urlEditor.setText(str);
                // Clamping to the editor's own length keeps the cursor in range if the editor
                // holds fewer characters than str.
                mainActivity.urlEditor.setSelection(Math.min(str.length(), mainActivity.urlEditor.length()));
                return;
            // Works as a countdown: each run decrements the shared counter, and only the run that
            // reaches zero fires completion. With the counter at 3, the third run completes.
            case 4:
                AtomicInteger atomicInteger = (AtomicInteger) obj2;
                Completion completion = (Completion) obj;
                if (atomicInteger.decrementAndGet() == 0) {
                    completion.onComplete();
                    return;
                }
                return;
            case 5:
                TabManager tabManager = (TabManager) obj2;
                Completion completion2 = (Completion) obj;
                // The getClass() calls in this method throw NullPointerException when the value is
                // null and serve only as null checks.
                tabManager.application.getClass();
                MyPrefMgr.setIsFirstRun(false);
                completion2.onComplete();
                return;
            case 6:
                BrowserChromeClient browserChromeClient = (BrowserChromeClient) obj2;
                BrowserTab tabWebView = (BrowserTab) obj;
                // The tab view is detached from the root container before it is destroyed.
                browserChromeClient.activity.rootContainer.removeView(tabWebView);
                tabWebView.destroy();
                return;
            // Sets up the bookmarks/history panel for the section named by argument. Title, close
            // and sort are shown first and hidden again below where needed.
            case 7:
                BookmarksHistoryPanel bookmarksHistoryPanel = (BookmarksHistoryPanel) obj2;
                String str2 = (String) obj;
                TextView textView = bookmarksHistoryPanel.titleView;
                NoItemsRecyclerView noItemsRecyclerView = bookmarksHistoryPanel.recycler;
                MainActivity mainActivity2 = bookmarksHistoryPanel.activity;
                textView.setVisibility(0);
                View view2 = bookmarksHistoryPanel.closeButton;
                view2.setVisibility(0);
                View view3 = bookmarksHistoryPanel.sortButton;
                view3.setVisibility(0);
                // hashCode narrows the case and equals confirms it; a name that fails equals gets
                // the same recentAdapter fallback as the default branch.
                switch (str2.hashCode()) {
                    case -407528349:
                        if (str2.equals("RECENTLY_CLOSED")) {
                            textView.setText(mainActivity2.getString(NPFog.d(2138513096)));
                            noItemsRecyclerView.setAdapter(new RecentlyClosedAdapter(mainActivity2));
                            break;
                        } else {
                            NoOpLinksAdapter linksAdapter = mainActivity2.recentAdapter;
                            linksAdapter.getClass();
                            noItemsRecyclerView.setAdapter(linksAdapter);
                            break;
                        }
                    case -195667765:
                        if (str2.equals("DOWNLOADS")) {
                            textView.setText(mainActivity2.getString(NPFog.d(2138512704)));
                            BrowserMenuController urlLoader = mainActivity2.urlLoader;
                            urlLoader.getClass();
                            noItemsRecyclerView.setAdapter(urlLoader.downloadsAdapter);
                            // Downloads have no sort option, so the sort button is hidden again.
                            view3.setVisibility(8);
                            break;
                        } else {
                            NoOpLinksAdapter linksAdapter2 = mainActivity2.recentAdapter;
                            linksAdapter2.getClass();
                            noItemsRecyclerView.setAdapter(linksAdapter2);
                            break;
                        }
                    case 1644916852:
                        if (str2.equals("HISTORY")) {
                            textView.setText(mainActivity2.getString(NPFog.d(2138512886)));
                            noItemsRecyclerView.setAdapter(new NoOpLinksAdapter());
                            break;
                        } else {
                            NoOpLinksAdapter linksAdapter3 = mainActivity2.recentAdapter;
                            linksAdapter3.getClass();
                            noItemsRecyclerView.setAdapter(linksAdapter3);
                            break;
                        }
                    default:
                        NoOpLinksAdapter linksAdapter4 = mainActivity2.recentAdapter;
                        linksAdapter4.getClass();
                        noItemsRecyclerView.setAdapter(linksAdapter4);
                        break;
                }
                // Checked after the adapter is set; with no base adapter, close and sort are
                // hidden.
                if (bookmarksHistoryPanel.getBaseAdapter() == null) {
                    view2.setVisibility(8);
                    view3.setVisibility(8);
                }
                // Both follow-up steps are posted, so they run after the current layout changes.
                bookmarksHistoryPanel.contentContainer.post(new PagerDismissTask(bookmarksHistoryPanel, 2));
                bookmarksHistoryPanel.selectAllButton.post(new PagerDismissTask(bookmarksHistoryPanel, 4));
                return;
            case 8:
                PageImageController pageImageController = (PageImageController) obj2;
                Uri uri = (Uri) obj;
                // Deletion failures of any kind are swallowed with no report.
                try {
                    DocumentsContract.deleteDocument(pageImageController.activity.getContentResolver(), uri);
                    return;
                } catch (Throwable unused) {
                    return;
                }
            case 9:
                PdfView pdfView = (PdfView) obj2;
                ArrayList arrayList = (ArrayList) obj;
                // Results that arrive after the view is destroyed are dropped.
                if (!pdfView.destroyed) {
                    pdfView.pageSizes = arrayList;
                    pdfView.layoutContent(pdfView.getWidth(), pdfView.getHeight());
                    pdfView.setOffset(pdfView.offsetX, pdfView.offsetY);
                    ClearSelectionRunnable clearSelectionRunnable = pdfView.settleRunnable;
                    // Removing before posting restarts the 150 ms delay instead of queueing a
                    // second run.
                    pdfView.removeCallbacks(clearSelectionRunnable);
                    pdfView.postDelayed(clearSelectionRunnable, 150L);
                    Function0 action = pdfView.openedListener;
                    if (action != null) {
                        action.invoke();
                        return;
                    }
                    return;
                }
                return;
            case 10:
                PdfView pdfView2 = (PdfView) obj2;
                Exception exc = (Exception) obj;
                if (!pdfView2.destroyed) {
                    Mapper mapper = pdfView2.errorListener;
                    if (mapper != null) {
                        mapper.map(exc);
                        return;
                    }
                    return;
                }
                return;
            case 11:
                PdfView pdfView3 = (PdfView) obj2;
                Handler handler = pdfView3.mainHandler;
                Uri uri2 = (Uri) obj;
                try {
                    // A null descriptor raises FileNotFoundException inside the try, so it is
                    // reported through kind 10 like any other failure.
                    ParcelFileDescriptor openFileDescriptor = pdfView3.getContext().getContentResolver().openFileDescriptor(uri2, "r");
                    if (openFileDescriptor != null) {
                        pdfView3.descriptor = openFileDescriptor;
                        PdfRenderer pdfRenderer = new PdfRenderer(openFileDescriptor);
                        pdfView3.pageRenderer = pdfRenderer;
                        IntRange pageRange = MathUtils.range(0, pdfRenderer.getPageCount());
                        // Preallocates one slot per page, falling back to 10 when the range size
                        // is unknown.
                        ArrayList list = new ArrayList(CollectionSizeUtils.collectionSizeOrDefault(pageRange, 10));
                        Iterator it = pageRange.iterator();
                        while (((IntIterator) it).hasNext()) {
                            PdfRenderer.Page openPage = pdfRenderer.openPage(((IntIterator) it).nextInt());
                            openPage.getClass();
                            Size size;
                            try {
                                // Each side is clamped to at least 1 px, so a 0×792 page is
                                // recorded as 1×792. Closing the page in finally frees it before
                                // the next one opens, because PdfRenderer keeps one page open at a
                                // time.
                                size = new Size(Math.max(1, openPage.getWidth()), Math.max(1, openPage.getHeight()));
                            } finally {
                                openPage.close();
                            }
                            list.add(size);
                        }
                        handler.post(new DeferredUiTask(9, pdfView3, list));
                        return;
                    }
                    throw new FileNotFoundException(uri2.toString());
                } catch (Exception e) {
                    handler.post(new DeferredUiTask(10, pdfView3, e));
                    return;
                }
            case 12:
                ((ResourcesCompat.FontCallback) obj2).onFontRetrieved((Typeface) obj);
                return;
            case 13:
                ClickAction clickAction = (ClickAction) obj2;
                SiteDataClearCallback siteDataClearCallback = (SiteDataClearCallback) obj;
                ((CookieManager) clickAction.cookieManager).flush();
                siteDataClearCallback.map(Boolean.TRUE);
                return;
            case 14:
                BrowserTab tabWebView2 = (BrowserTab) obj2;
                String str3 = (String) obj;
                // The pending reader URL is cleared whether or not reader mode is injected.
                TabHelper.pendingReaderUrl = null;
                // Injects reader mode only if the tab is visible, not already in reader mode,
                // still showing this URL and not auto-reading it, so a tab that has navigated away
                // is left alone.
                if (tabWebView2.currentVisibleTab && !tabWebView2.inReaderMode && ObjectUtils.equal(tabWebView2.getUrl(), str3) && !ObjectUtils.equal(tabWebView2.getAutoReaderUrl(), str3)) {
                    ReaderModeUtils.injectReaderMode(tabWebView2, true, new ReaderModeTask(tabWebView2, str3, 0));
                    return;
                }
                return;
            case 15:
                ((ThemeManager) obj2).refreshRecyclerView((RecyclerView) obj);
                return;
            case 16:
                ScrollView scrollView = (ScrollView) obj2;
                // Scrolls so the target sits 48 dp below the top, clamped at 0: top 30 px at
                // density 1 gives −18, so it scrolls to 0.
                int top = ((View) obj).getTop() - DensityUtils.dpToPx(48);
                scrollView.scrollTo(0, top >= 0 ? top : 0);
                return;
            case 17:
                Runnable runnable = (Runnable) obj2;
                SerialExecutor serialExecutor = (SerialExecutor) obj;
                try {
                    // scheduleNext is in finally, so the executor moves on even if the runnable
                    // throws.
                    runnable.run();
                    return;
                } finally {
                    serialExecutor.scheduleNext();
                }
            default:
                // Stamps each view with System.nanoTime under timestampKey, then clears the tag
                // under clearKey; a key of -1 skips that step.
                ViewTagger viewTagger = (ViewTagger) obj2;
                View[] viewArr = (View[]) obj;
                if (viewTagger.timestampKey != -1) {
                    for (View view4 : viewArr) {
                        view4.setTag(viewTagger.timestampKey, Long.valueOf(System.nanoTime()));
                    }
                }
                if (viewTagger.clearKey != -1) {
                    int length = viewArr.length;
                    while (i < length) {
                        viewArr[i].setTag(viewTagger.clearKey, null);
                        i++;
                    }
                    return;
                }
                return;
        }
    }
}
