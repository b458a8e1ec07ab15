/*
 * Runs as a task carrying one page's render outcome back to a PdfView, where it updates the view's
 * pending, cached and failed page collections and triggers a redraw or a visible-page refresh.
 */
package com.jp.adblock.obfuscated;

import android.graphics.Bitmap;

/** Delivers a rendered page bitmap to the view, ignoring results from an outdated generation. */
public final class BitmapLoadTask implements Runnable {
    public final PdfView view;
    public final int pageIndex;
    public final int generation;
    public final Bitmap bitmap;
    public final boolean cancelled;

    public BitmapLoadTask(PdfView view, int pageIndex, int generation, Bitmap bitmap, boolean cancelled) {
        this.view = view;
        this.pageIndex = pageIndex;
        this.generation = generation;
        this.bitmap = bitmap;
        this.cancelled = cancelled;
    }

    @Override
    public final void run() {
        PdfView view = this.view;
        int pageIndex = this.pageIndex;
        int generation = this.generation;
        Bitmap bitmap = this.bitmap;
        boolean cancelled = this.cancelled;
        // The pending mark is cleared before the generation check, so even a stale or post-release
        // result no longer counts as in flight.
        view.pendingPages.remove(pageIndex);
        // A task created with generation 3 after the view has moved to 4 changes nothing beyond
        // the pending removal.
        if (!view.released && generation == view.generation) {
            if (bitmap != null) {
                view.bitmapCache.put(pageIndex, bitmap);
                view.invalidate();
            } else if (!cancelled) {
                view.failedPages.add(pageIndex);
            }
            // Only pages still in view cause the visible set to be recomputed.
            if (view.visiblePages.contains(pageIndex)) {
                view.updateVisiblePages();
            }
        }
    }
}
