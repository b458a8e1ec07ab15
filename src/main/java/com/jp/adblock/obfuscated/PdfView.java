/*
 * Shows a PDF as a vertical column of pages inside a zoomable scroll view. layoutContent turns
 * pageSizes into per-page rectangles in content coordinates; onDraw draws cached page bitmaps, an
 * optional view-sized overview bitmap, search highlights and the text selection. findPageIndex,
 * toViewRect and toPagePoint convert between page, content and view coordinates. Page rendering,
 * overview rendering, text selection and closing are queued on one single-thread executor; search
 * runs on a second executor with its own PdfRenderer, and searchId is a generation counter that
 * stops outdated searches. After onDetachedFromWindow sets destroyed, renderPage, selectText and
 * onSettled do nothing.
 */
package com.jp.adblock.obfuscated;

import kotlin.ranges.IntProgression;
import kotlin.ranges.IntProgressionIterator;
import kotlin.ranges.IntRange;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.pdf.PdfRenderer;
import android.graphics.pdf.content.PdfPageTextContent;
import android.graphics.pdf.models.PageMatchBounds;
import android.graphics.pdf.models.selection.PageSelection;
import android.graphics.pdf.models.selection.SelectionBoundary;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.Size;
import android.view.ActionMode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import kotlin.jvm.functions.Function2;
import kotlin.collections.EmptyList;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;

public final class PdfView extends ZoomScrollView implements ResponseCallback {
    public static final int INITIAL_INDEX;
    /**
     * Single worker thread, so RenderTask, OverviewRenderTask, selection PdfJob and the final
     * PdfCloser run strictly one after another in submission order.
     */
    public final ExecutorService renderExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory(3));
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Separate worker for searchDocument, which uses searchRenderer rather than pageRenderer.
     */
    public final ExecutorService searchExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory(4));
    public final ArrayList matches = new ArrayList<>();
    /**
     * Read in onDraw as page index to a list of indexes into matches, so highlights are looked up
     * per visible page.
     */
    public final HashMap matchesByPage = new HashMap<>();
    public int selectedMatch = -1;
    /**
     * Text of the current selection, joined in onPageTextLoaded; when it is blank, showActionMode
     * clears the selection instead of showing a menu.
     */
    public String query = "";
    public ActionMode actionMode;
    public float contentWidth;
    public float contentHeight;
    public float bottomSpace;
    public PdfRenderer pageRenderer;
    public PdfRenderer searchRenderer;
    public ParcelFileDescriptor descriptor;
    public ParcelFileDescriptor searchDescriptor;
    public Uri documentUri;
    /**
     * Page holding the text selection; -1 means there is none, which is what canZoom and
     * clearSelection test.
     */
    public int selectedPage = -1;
    /**
     * Selection rectangles in page units, converted through toViewRect and mapRect when drawn.
     */
    public List selectionRects = EmptyList.INSTANCE;
    public final BitmapLruCache bitmapCache;
    public final HashSet renderingPages;
    public final HashSet skippedPages;
    /**
     * Largest pixel count one page bitmap may have before renderPage shrinks it.
     */
    public final int maxBitmapPixels;
    /**
     * Volatile because searchDocument compares it from the search thread on every page.
     */
    public volatile int searchId;
    public Function2 pageChangedListener;
    public Function0 openedListener;
    public Mapper errorListener;
    /**
     * Anchor of the selection in page units; onScroll extends the selection from this point.
     */
    public Point touchPoint;
    public boolean textLoading;
    /**
     * Newest selection request made while a selection job was running; only the latest one is
     * kept.
     */
    public Pair pendingSelection;
    public volatile boolean destroyed;
    /**
     * Page width in pixels that the cached bitmaps were rendered at; a different width from
     * layoutContent empties the cache.
     */
    public int renderedWidth;
    /**
     * Pages rendered below full size by renderPage; at base zoom these force an overview bitmap in
     * onSettled.
     */
    public final HashSet downscaledPages;
    /**
     * Neighbour page indexes written by onDraw; volatile so other threads see the latest values.
     */
    public volatile int prefetchBefore;
    public volatile int prefetchAfter;
    /**
     * View-sized bitmap rendered for bitmapZoom, bitmapOffsetX and bitmapOffsetY, drawn over the
     * pages after scaling to the current zoom.
     */
    public Bitmap overviewBitmap;
    /**
     * Previous overview kept for reuse, only on large-memory devices, and handed to at most one
     * OverviewRenderTask.
     */
    public Bitmap spareBitmap;
    /**
     * Set while an overview render is queued; a request during that time only sets renderPending.
     */
    public boolean renderScheduled;
    public boolean renderPending;
    public float bitmapZoom;
    public float bitmapOffsetX;
    public float bitmapOffsetY;
    /**
     * True when the maximum heap is at least 128 MiB; only then is a dropped overview kept as
     * spareBitmap.
     */
    public final boolean largeMemory;
    /**
     * Page last reported to pageChangedListener, so the listener fires only on a change.
     */
    public int currentPage;
    public final Paint pageBackgroundPaint;
    public final Paint bitmapPaint;
    public final Paint matchPaint;
    public final Paint selectedMatchPaint;
    public final Paint selectionPaint;
    public final RectF scratchRect;
    public final RectF pageRect;
    public final Matrix bitmapMatrix;
    /**
     * One rectangle per page in content coordinates at zoom 1, in page order with increasing top;
     * findPageIndex relies on this order.
     */
    public final ArrayList pageBounds;
    public final float pagePadding;
    /**
     * Native size of each page; dividing a pageBounds width by the matching width gives the
     * page-to-content scale.
     */
    public List pageSizes;

    static {
        INITIAL_INDEX = 0;
    }

    public PdfView(Context context) {
        super(context);
        // Cache budget is one eighth of the maximum heap, capped at 48 MiB: a 256 MiB heap gives
        // 32 MiB, a 512 MiB heap would give 64 and is cut to 48.
        long max_heap = Runtime.getRuntime().maxMemory() / 8;

        if (max_heap > 48 * 1024 * 1024) {
            max_heap = 48 * 1024 * 1024;
        }

        this.bitmapCache = new BitmapLruCache((int) max_heap);

        renderingPages = new HashSet<>();
        skippedPages = new HashSet<>();

        // Pixel budget is the cache size divided by 4 and by 3, capped at 4,000,000; at the 48 MiB
        // cap, 50,331,648 / 4 / 3 = 4,194,304, so the cap applies.
        int max4mp = bitmapCache.maxSize() / 4 / 3;
        maxBitmapPixels = max4mp > 4_000_000 ? 4_000_000 : max4mp;

        downscaledPages = new HashSet<>();
        prefetchAfter = -1;
        bitmapZoom = 1;
        largeMemory = Runtime.getRuntime().maxMemory() >= 128 * 1024 * 1024;
        currentPage = -1;

        pageBounds = new ArrayList();

        Paint paint = new Paint();
        // -1 is opaque white, painted under each page before its bitmap.
        paint.setColor(-1);
        pageBackgroundPaint = paint;

        // Flag 2 turns on bitmap filtering, so page bitmaps stretched to pageRect are smoothed.
        bitmapPaint = new Paint(2);

        Paint hpaint = new Paint();
        hpaint.setColor(-5317);
        hpaint.setAlpha(110);
        matchPaint = hpaint;

        Paint spaint = new Paint();
        spaint.setColor(-27086);
        spaint.setAlpha(140);
        selectedMatchPaint = spaint;

        Paint paint2 = new Paint();
        paint2.setColor(1715635700);
        selectionPaint = paint2;

        scratchRect = new RectF();
        pageRect = new RectF();
        bitmapMatrix = new Matrix();

        pageSizes = EmptyList.INSTANCE;
        // Gap between pages and the margin on each side, 8 dp converted to pixels.
        pagePadding = DensityUtils.dpToPx(8.0F);
    }

    public final Function0 getOnOpened() {
        return openedListener;
    }

    public final void setOnOpened(Function0 action) {
        openedListener = action;
    }

    public final Function2 getOnPageChanged() {
        return pageChangedListener;
    }

    public final void setOnPageChanged(Function2 suspendFunction) {
        pageChangedListener = suspendFunction;
    }

    public final Mapper getOnError() {
        return errorListener;
    }

    public final void setOnError(Mapper function1) {
        errorListener = function1;
    }

    public final float getBottomSpace() {
        return bottomSpace;
    }

    public final void setBottomSpace(float f) {
        bottomSpace = f;
    }

    public final int getPageCount() {
        return pageSizes.size();
    }

    /**
     * Text search and selection use PdfRenderer page text APIs that exist only from API 35.
     */
    public static final boolean getHasText() {
        return Build.VERSION.SDK_INT >= 35;
    }

    /**
     * Runs off the main thread. The search renderer is opened once and reused by later searches.
     * The scan stops at 10,000 matches. A newer searchId or destruction returns at once without
     * posting the remaining results. Any exception ends the scan, but the collected matches are
     * still posted. Below API 35 nothing is posted.
     */
    public static void searchDocument(PdfView view, int searchId, String query, Uri uri, CallbackDispatcher callback) {
        if (Build.VERSION.SDK_INT >= 35) {
            ArrayList results = new ArrayList<>();
            try {
                PdfRenderer renderer = view.searchRenderer;
                if (renderer == null) {
                    // A null descriptor returns without posting anything to the callback.
                    ParcelFileDescriptor descriptor = view.getContext().getContentResolver().openFileDescriptor(uri, "r");
                    if (descriptor == null) {
                        return;
                    }
                    view.searchDescriptor = descriptor;
                    renderer = new PdfRenderer(descriptor);
                    view.searchRenderer = renderer;
                }
                int pageCount = renderer.getPageCount();
                int matchCount = 0;
                boolean posted = false;
                for (int pageIndex = 0; pageIndex < pageCount; pageIndex++) {
                    // Stop when a newer search started or the view went away.
                    if (searchId != view.searchId || view.destroyed) {
                        return;
                    }
                    if (matchCount >= 10000) {
                        break;
                    }
                    PdfRenderer.Page page = renderer.openPage(pageIndex);
                    try {
                        for (PageMatchBounds bounds : page.searchText(query)) {
                            // Reaching the cap pushes matchCount past 10,000, so the outer loop
                            // then breaks before opening the next page.
                            if (matchCount >= 10000) {
                                matchCount++;
                                break;
                            }
                            results.add(new SearchMatch(pageIndex, Objects.requireNonNull(bounds.getBounds())));
                            matchCount++;
                        }
                    } finally {
                        page.close();
                    }
                    // Deliver the first matches at once, then in batches of ten pages.
                    if (!results.isEmpty() && (!posted || pageIndex % 10 == 9)) {
                        // The batch is a copy, so the main thread gets its own list while results
                        // is cleared and refilled here.
                        ArrayList batch = new ArrayList<>(results);
                        results.clear();
                        view.mainHandler.post(new PdfJob(searchId, view, batch, callback));
                        posted = true;
                    }
                }
            } catch (Exception e) {}
            // Final post of whatever is left, even an empty list, after the loop ends or an
            // exception.
            ArrayList batch = new ArrayList<>(results);
            results.clear();
            view.mainHandler.post(new PdfJob(searchId, view, batch, callback));
        }
    }

    public static List getTextContents(PdfRenderer.Page page) {
        return page.getTextContents();
    }

    /**
     * Selects the content between two page-unit points; returns null when the renderer finds no
     * selection.
     */
    public static List getSelectedText(Point point, Point point2, PdfRenderer.Page pageRenderer) {
        PageSelection select = pageRenderer.selectContent(new SelectionBoundary(point), new SelectionBoundary(point2));
        if (select != null) {
            return select.getSelectedTextContents();
        }

        return null;
    }

    @Override
    public final void onResponse(String query, CallbackDispatcher event) {
        searchId++;
        int openId = searchId;
        matches.clear();
        matchesByPage.clear();
        selectedMatch = -1;
        invalidate();
        Uri uri = documentUri;

        if (query.length() == 0
                || Build.VERSION.SDK_INT < 35
                || destroyed
                || uri == null
        ) {
            event.map(0);
            return;
        }

        searchExecutor.execute(new MultiTask2(this, openId, query, uri, event, 2));
    }

    @Override
    public final void onError(int matchIndex) {
        SearchMatch match = (SearchMatch) CollectionUtils.getOrNull(matchIndex, this.matches);

        if (match == null) {
            return;
        }

        List rects = match.rects;
        selectedMatch = matchIndex;

        // Copies the first rectangle so the union does not change the match's own rectangle.
        RectF bounds = new RectF((RectF) CollectionUtils.first(rects));

        for (Iterator rectIter = rects.iterator(); rectIter.hasNext(); ) {
            bounds.union((RectF) rectIter.next());
        }

        // Converting in place works because toViewRect reads all source edges before writing.
        toViewRect(match.page, bounds, bounds);
        float cx = bounds.centerX();
        float cy = bounds.centerY();
        scroller.forceFinished(true);
        // Puts the match centre in the middle horizontally and a third down the view; a centre at
        // content (300, 5000) at zoom 2 in a 1080x1920 view gives offset (60, 9360).
        setOffset(cx * zoom - getWidth() / 2.0F, cy * zoom - getHeight() / 3.0F);
        ClearSelectionRunnable runnable = settleRunnable;
        // Removes a pending settleRunnable first so only one is queued, 150 ms after the last
        // jump.
        removeCallbacks(runnable);
        postDelayed(runnable, 150L);
        invalidate();
    }

    @Override
    public final void onFinished() {
        searchId++;
        matches.clear();
        matchesByPage.clear();
        selectedMatch = -1;
        invalidate();
    }

    @Override
    public final void layoutContent(int width, int height) {
        pageBounds.clear();

        if (width != 0 && !pageSizes.isEmpty()) {
            float x = this.pagePadding;
            float viewWidth = width;
            float pageWidth = viewWidth - x * 2;
            float nextTop = x;

            for (Iterator iter = pageSizes.iterator(); iter.hasNext(); ) {
                Size pageSize = (Size) iter.next();
                float height2 = pageSize.getHeight() * pageWidth / pageSize.getWidth();

                pageBounds.add(new RectF(x, nextTop, (x + pageWidth), (nextTop + height2)));

                nextTop += height2 + x;
            }

            this.contentWidth = viewWidth;
            // Content height ends one padding below the last page plus bottomSpace.
            this.contentHeight = nextTop + this.bottomSpace;

            int iPageWidth = (int) pageWidth;

            // Cached bitmaps and render bookkeeping belong to the old page width, so a width
            // change drops them all.
            if (this.renderedWidth != iPageWidth) {
                this.renderedWidth = iPageWidth;
                this.bitmapCache.evictAll();
                this.renderingPages.clear();
                this.skippedPages.clear();
                this.downscaledPages.clear();
            }

            // The overview was rendered for the old layout, so every layout drops it.
            this.overviewBitmap = null;
        } else {
            this.contentWidth = 0.0f;
            this.contentHeight = 0.0f;
        }
    }

    @Override
    public float getContentWidth() {
        return contentWidth;
    }

    @Override
    public float getContentHeight() {
        return contentHeight;
    }

    @Override
    public final void onScroll(float x, float y) {
        Point point = touchPoint;

        if (point == null) {
            return;
        }

        selectText(point, toPagePoint(x, y, selectedPage));
    }

    @Override
    public final boolean onFling(float startX, float startY) {
        if (Build.VERSION.SDK_INT >= 35 && !pageBounds.isEmpty()) {

            int pageIndex = findPageIndex((offsetY + startY) / zoom);

            ActionMode finish_mode = this.actionMode;

            if (finish_mode != null) {
                finish_mode.finish();
            }

            this.selectedPage = pageIndex;

            Point pointPage = toPagePoint(startX, startY, pageIndex);
            this.touchPoint = pointPage;
            selectText(pointPage, pointPage);

            return true;
        }

        return false;
    }

    @Override
    public final boolean canZoom() {

        if (this.selectedPage < 0) {
            return false;
        } else {
            clearSelection();
            return true;
        }
    }

    @Override
    public final void onGestureEnd() {

        if (!textLoading) {
            showActionMode();
        }
    }

    @Override
    public final void onOffsetChanged() {
        ActionMode action_mode = actionMode;

        if (action_mode != null) {
            action_mode.invalidateContentRect();
        }

        // The reported page is the one under the vertical centre of the view; the listener
        // receives that index and the page count.
        if (!pageBounds.isEmpty()) {
            int page_index = findPageIndex((this.getHeight() / 2.0F
                    + this.getOffsetY()) / this.getZoom());

            if (page_index != currentPage) {
                currentPage = page_index;

                Function2 change_listener = this.pageChangedListener;

                if (change_listener != null) {
                    change_listener.invoke(page_index,
                            pageBounds.size());
                }
            }
        }

    }

    @Override
    public final void onSettled() {

        if (destroyed || pageBounds.isEmpty()) return;

        if (this.getWidth() == 0 || this.getHeight() == 0) return;

        Object empty = IntRange.Companion.getEMPTY();
        int first_page = findPageIndex(this.getOffsetY() / this.getZoom());
        int end_page = findPageIndex((this.getOffsetY() + this.getHeight()) / this.getZoom());
        IntProgression visibleRange = new IntRange(first_page, end_page);

        // At base zoom the pages are drawn from full-width bitmaps, so the overview is needed only
        // while a visible page is downscaled or skipped.
        if (this.getZoom() <= 1.01F) {
            // At base zoom the overview is only needed while a visible page is downscaled or skipped.
            boolean any_blocked = false;

            if (!(visibleRange instanceof Collection) || !((Collection) visibleRange).isEmpty()) {
                Iterator pageIter = visibleRange.iterator();

                while (true) {
                    IntProgressionIterator rangeIter = (IntProgressionIterator) pageIter;

                    if (!rangeIter.hasNext()) {
                        break;
                    }

                    int page = rangeIter.nextInt();

                    if (this.downscaledPages.contains(page) || this.skippedPages.contains(page)) {
                        any_blocked = true;
                        break;
                    }
                }
            }

            if (!any_blocked) {
                Bitmap overview = this.overviewBitmap;

                // A dropped overview is kept as a spare only on large-memory devices.
                if (overview != null && this.largeMemory) {
                    this.spareBitmap = overview;
                }

                this.overviewBitmap = null;

                return;
            }
        }

        // A new render is needed only when no overview exists or it was made for a different zoom
        // or offset.
        if (this.overviewBitmap == null
                || this.bitmapZoom != this.getZoom()
                || this.bitmapOffsetX != this.getOffsetX()
                || this.bitmapOffsetY != this.getOffsetY()) {

            // Only one overview render is queued at a time; later requests set renderPending
            // instead.
            if (this.renderScheduled) {
                this.renderPending = true;

                return;
            }

            this.renderScheduled = true;
            float bitmapZoom = this.getZoom();
            float bitmapOffsetX = this.getOffsetX();
            float bitmapOffsetY = this.getOffsetY();
            int settled_w = this.getWidth();
            int settled_h = this.getHeight();
            int firstRenderPage = findPageIndex(bitmapOffsetY / bitmapZoom);
            int endRenderPage = findPageIndex((settled_h + bitmapOffsetY) / bitmapZoom);

            IntProgression ivRange = new IntRange(firstRenderPage, endRenderPage);
            // For each visible page, pairs its index with its rectangle in view coordinates,
            // mapped by mapRect as in onDraw.
            ArrayList tasks = new ArrayList(CollectionSizeUtils.sizeOrDefault(ivRange, 10));

            Iterator iter = ivRange.iterator();

            while (true) {
                IntProgressionIterator rangeIter = (IntProgressionIterator) iter;

                if (!rangeIter.hasNext()) {
                    break;
                }

                int iv = rangeIter.nextInt();
                Integer pageIndex = iv;
                RectF pageBound = (RectF) pageBounds.get(iv);

                RectF ovBounds = new RectF();
                mapRect(pageBound, ovBounds);
                RectF ovCopy = new RectF(ovBounds);
                tasks.add(new Pair(pageIndex, ovCopy));
            }

            Bitmap sparePrivateBitmap = this.spareBitmap;

            // The spare is reused only when it matches the current view size exactly.
            if (sparePrivateBitmap != null && sparePrivateBitmap.getWidth() == settled_w && sparePrivateBitmap.getHeight() == settled_h
            ) {
            } else {
                sparePrivateBitmap = null;
            }

            // The spare is cleared before hand-off, so one task at most gets it.
            this.spareBitmap = null;
            renderExecutor.execute(new OverviewRenderTask(this, sparePrivateBitmap, settled_w, settled_h, tasks, bitmapZoom, bitmapOffsetX, bitmapOffsetY));
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (this.destroyed) {
            return;
        }

        this.destroyed = true;
        ActionMode actionMode = this.actionMode;
        if (actionMode != null) {
            actionMode.finish();
        }

        // Each closer is queued before shutdown, so it runs after the tasks already waiting on the
        // same thread, and shutdown lets those queued tasks finish.
        renderExecutor.execute(new PdfCloser(this, 0));
        renderExecutor.shutdown();
        searchExecutor.execute(new PdfCloser(this, 1));
        searchExecutor.shutdown();
        this.bitmapCache.evictAll();
        this.overviewBitmap = null;
        this.spareBitmap = null;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (!pageBounds.isEmpty()) {
            float offset_y = getOffsetY();
            float zoom = getZoom();
            int start_page = findPageIndex(offset_y / zoom);
            int end_page = findPageIndex((getOffsetY() + (float) getHeight()) / zoom);

            // Records the neighbours of the visible range for other threads to read.
            this.prefetchBefore = start_page - 1;
            this.prefetchAfter = end_page + 1;


            if (start_page <= end_page) {
                int i_page = start_page;

                while (true) {
                    RectF page_bounds = (RectF) pageBounds.get(i_page);

                    mapRect(page_bounds, this.pageRect);
                    canvas.drawRect(this.pageRect, pageBackgroundPaint);
                    Object cached = this.bitmapCache.get(i_page);

                    if (cached != null) {
                        canvas.drawBitmap((Bitmap) cached, null, this.pageRect, this.bitmapPaint);
                    } else {
                        renderPage(i_page);
                    }

                    if (i_page == end_page) {
                        break;
                    }

                    ++i_page;
                }
            }

            // Prefetches one page above and one below the visible range when they are not cached.
            if (start_page > 0
                    && this.bitmapCache.get(start_page - 1) == null
            ) {
                renderPage(start_page - 1);
            }

            if (end_page < pageBounds.size() - 1
                    && this.bitmapCache.get(end_page + 1) == null
            ) {
                renderPage(end_page + 1);
            }

            Bitmap overviewBitmap = this.overviewBitmap;
            if (overviewBitmap != null) {
                // Scales the overview from the zoom it was rendered at to the current zoom; with
                // bitmapZoom 2, zoom 3, bitmapOffsetY 1000 and offsetY 1600, the scale is 1.5 and
                // the vertical shift is 1500 - 1600 = -100.
                float scaleFactor = getZoom() / this.bitmapZoom;

                bitmapMatrix.setScale(scaleFactor, scaleFactor);
                bitmapMatrix.postTranslate(
                        bitmapOffsetX * scaleFactor - getOffsetX(),
                        bitmapOffsetY * scaleFactor - getOffsetY()
                );

                canvas.drawBitmap(overviewBitmap, bitmapMatrix, bitmapPaint);
            }

            if (start_page <= end_page) {
                int i_page = start_page;

                while (true) {
                    List matchIndices = (List) matchesByPage.get(i_page);

                    if (matchIndices != null) {
                        Iterator matchIndicesIterator = matchIndices.iterator();

                        while (matchIndicesIterator.hasNext()) {
                            int matchIndex = ((Number) matchIndicesIterator.next()).intValue();
                            SearchMatch search_match = (SearchMatch) matches.get(matchIndex);
                            Iterator searchMatchIterator = search_match.rects.iterator();

                            while (searchMatchIterator.hasNext()) {
                                RectF o_rect = (RectF) searchMatchIterator.next();

                                Paint paint = matchIndex == selectedMatch ? selectedMatchPaint : matchPaint;

                                // One scratch rectangle is reused for every highlight to avoid
                                // allocating per rectangle while drawing.
                                RectF bounds = scratchRect;
                                toViewRect(i_page, o_rect, bounds);
                                mapRect(bounds, bounds);
                                canvas.drawRect(bounds, paint);
                            }
                        }
                    }

                    if (i_page == selectedPage) {
                        Iterator selRectIterator = selectionRects.iterator();

                        while (selRectIterator.hasNext()) {
                            RectF o_rect = (RectF) selRectIterator.next();
                            Paint paint = selectionPaint;
                            RectF bounds = scratchRect;
                            toViewRect(i_page, o_rect, bounds);
                            mapRect(bounds, bounds);
                            canvas.drawRect(bounds, paint);
                        }
                    }

                    if (i_page == end_page) {
                        break;
                    }
                    i_page++;
                }
            }
        }
    }

    public final int findPageIndex(float y) {
        // Binary search for the first page whose bottom plus padding reaches y, so y in a gap
        // belongs to the page above. With bottoms 1359.5 and 2719 and padding 24, y = 1370 gives
        // page 0. A y past the last page gives the last index, and an empty layout gives 0, so
        // callers check pageBounds first.
        int low = 0;
        int high = pageBounds.size() - 1;

        while (low < high) {
            // Parsed as (high + low) >>> 1; the unsigned shift keeps the midpoint non-negative
            // even if the sum overflows.
            int mid = high + low >>> 1;
            RectF rect = (RectF) pageBounds.get(mid);
            if (rect.bottom + pagePadding < y) {
                low = mid + 1;
            } else {
                high = mid;
            }
        }

        return low;
    }

    public final void toViewRect(int pageIndex, RectF pageRect, RectF viewRect) {
        RectF view = (RectF) pageBounds.get(pageIndex);

        // Content pixels per page unit; a 612-wide page laid out 1032 wide gives about 1.686.
        float scale = view.width() / ((Size) this.pageSizes.get(pageIndex)).getWidth();
        float x_left = view.left;
        float left = x_left + pageRect.left * scale;
        float top = view.top + pageRect.top * scale;
        float right = x_left + pageRect.right * scale;
        float bottom = view.top + pageRect.bottom * scale;

        viewRect.set(left, top, right, bottom);
    }

    public final void renderPage(int pageIndex) {
        // Skips the work once destroyed, for skipped pages, and when renderingPages already holds
        // the page, since add returns false for a duplicate.
        if (!destroyed
                && !skippedPages.contains(pageIndex)
                && renderingPages.add(pageIndex)
        ) {
            int renderWidth = renderedWidth;
            ImageDimensions targetWidth = new ImageDimensions();
            targetWidth.value = renderWidth;
            ImageDimensions targetHeight = new ImageDimensions();
            // The height is rounded up so the bitmap covers the whole laid-out page.
            int i_height = (int) (float) Math.ceil(((RectF) pageBounds.get(pageIndex)).height());
            targetHeight.value = i_height;

            // Shrink pages whose bitmap would exceed the pixel budget.
            if ((long) renderWidth * (long) i_height > (long) maxBitmapPixels) {
                // Both sides scale by the square root of the ratio, so the aspect ratio stays the
                // same. With a budget of 699,050, a 1032x1336 page (1,378,752 pixels) scales by
                // about 0.712 to 734x951, which is within the budget.
                double scale = Math.sqrt(maxBitmapPixels / ((double) renderWidth * (double) i_height));

                targetWidth.value = Math.max(1, (int) (renderWidth * scale));
                targetHeight.value = Math.max(1, (int) (i_height * scale));
                downscaledPages.add(pageIndex);
            }

            renderExecutor.execute(new RenderTask(this, pageIndex, targetWidth, targetHeight, renderWidth));
        }
    }

    public final void selectText(Point zoneStart, Point zoneEnd) {
        if (Build.VERSION.SDK_INT >= 35 && !destroyed) {
            // Only one selection job runs at a time; a request meanwhile replaces pendingSelection
            // and is replayed from onPageTextLoaded.
            if (textLoading) {
                pendingSelection = new Pair(zoneStart, zoneEnd);
                return;
            }

            textLoading = true;
            int pageIndex = selectedPage;
            // The job is bound to selectedPage as it is now; onPageTextLoaded drops the result if
            // the page has changed since.
            renderExecutor.execute(new PdfJob(this, pageIndex, zoneStart, zoneEnd));
        }
    }

    public final void onPageTextLoaded(int pageIndex, List pages) {
        // Called with the outcome of a selection job. Results for a destroyed view or a page other
        // than selectedPage are ignored, and then the pending request is not replayed either. A
        // null list keeps the previous selection but still replays the pending request.
        textLoading = false;

        if (!destroyed && pageIndex == selectedPage) {
            if (pages != null) {
                // The joined text becomes the selection text used by showActionMode.
                query = CollectionUtils.joinToString(pages, "", null, null, new PageTextTransform(), 30);
                ArrayList rects = new ArrayList();
                Iterator pages_it = pages.iterator();

                while (pages_it.hasNext()) {
                    List<RectF> text_content = ((PdfPageTextContent) pages_it.next()).getBounds();

                    ListUtils.addAll(text_content, rects);
                }

                selectionRects = rects;
                invalidate();
            }

            Pair pending = pendingSelection;
            pendingSelection = null;

            if (pending != null) {
                selectText((Point) pending.getFirst(), (Point) pending.getSecond());
            }
        }
    }

    public final boolean clearSelection() {
        // Returns false when there is no selection; otherwise it resets all selection state and
        // ends the action mode.
        if (selectedPage < 0) return false;
        selectedPage = -1;
        touchPoint = null;
        query = "";
        selectionRects = EmptyList.INSTANCE;
        pendingSelection = null;

        ActionMode mode = actionMode;

        if (mode != null) {
            mode.finish();
        }

        invalidate();
        return true;
    }

    public final void showActionMode() {
        String query = this.query;

        // Blank selection text means there is nothing to act on, so the selection is cleared.
        if (StringUtils.isBlank(query)) {
            clearSelection();
            return;
        }

        ActionMode mode = actionMode;

        // An existing menu only has its position refreshed.
        if (mode != null) {
            mode.invalidateContentRect();
            return;
        }

        PdfView first_action_mode = this;
        // Type 1 is a floating action mode, placed near the selected text.
        actionMode = this.startActionMode(new SelectionActionCallback(first_action_mode), 1);
    }

    public final Point toPagePoint(float viewX, float viewY, int pageIndex) {
        // Inverse of the drawing mapping: view point to content (offset added, then divided by
        // zoom) to page units, clamped to the page. For view (540, 960) at offset (0, 2000) and
        // zoom 1 on a 612x792 page laid out at left 24, top 1383.5 and 1032 wide, x = 516 * 0.593
        // = 306 and y = 935 clamps to 792.
        RectF viewBounds = (RectF) this.pageBounds.get(pageIndex);

        Size page_size = (Size) this.pageSizes.get(pageIndex);
        float scale = page_size.getWidth() / viewBounds.width();
        float x = MathUtils.clamp(((viewX + this.offsetX) / this.zoom - viewBounds.left) * scale, 0.0F, page_size.getWidth());
        float y = MathUtils.clamp(((viewY + this.offsetY) / this.zoom - viewBounds.top) * scale, 0.0F, page_size.getHeight());

        return new Point((int) x, (int) y);
    }

}
