package com.jp.adblock.obfuscated;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.pdf.PdfRenderer;
import android.util.Log;

import java.util.List;

import kotlin.Pair;

/**
 * Renders the visible pages of a PdfView into one viewport-sized bitmap on the render thread,
 * each page into its rectangle in view coordinates. The result goes back to the view on the main
 * thread together with the zoom and offset it was made for; a render requested meanwhile runs
 * after it.
 */
public final class OverviewRenderTask implements Runnable {
    public final PdfView view;
    public final Bitmap spare;
    public final int width;
    public final int height;
    public final List pages;
    public final float zoom;
    public final float offsetX;
    public final float offsetY;

    /**
     * pages holds (page index, page rectangle in view coordinates) pairs. spare, when not null, has
     * the viewport size and is drawn over instead of allocating a new bitmap.
     */
    public OverviewRenderTask(PdfView view, Bitmap spare, int width, int height, List pages,
                              float zoom, float offsetX, float offsetY) {
        this.view = view;
        this.spare = spare;
        this.width = width;
        this.height = height;
        this.pages = pages;
        this.zoom = zoom;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public final void run() {
        PdfView view = this.view;
        Bitmap bitmap = null;
        if (!view.destroyed && view.pageRenderer != null) {
            try {
                bitmap = this.spare != null ? this.spare
                        : Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.TRANSPARENT);
                Matrix matrix = new Matrix();
                for (Object element : this.pages) {
                    Pair pair = (Pair) element;
                    int pageIndex = (Integer) pair.getFirst();
                    RectF target = (RectF) pair.getSecond();
                    PdfRenderer.Page page = view.pageRenderer.openPage(pageIndex);
                    try {
                        matrix.setRectToRect(new RectF(0, 0, page.getWidth(), page.getHeight()),
                                target, Matrix.ScaleToFit.FILL);
                        page.render(bitmap, null, matrix, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    } finally {
                        page.close();
                    }
                }
            } catch (RuntimeException | OutOfMemoryError e) {
                // A closed renderer or a failed allocation leaves the view without an overview.
                Log.w("PdfView", "overview render failed", e);
                bitmap = null;
            }
        }
        final Bitmap result = bitmap;
        view.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                PdfView v = OverviewRenderTask.this.view;
                v.renderScheduled = false;
                if (v.destroyed) {
                    return;
                }
                if (result != null) {
                    v.overviewBitmap = result;
                    v.bitmapZoom = zoom;
                    v.bitmapOffsetX = offsetX;
                    v.bitmapOffsetY = offsetY;
                    v.invalidate();
                }
                if (v.renderPending) {
                    v.renderPending = false;
                    v.onSettled();
                }
            }
        });
    }
}
