package com.jp.adblock.obfuscated;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.util.Log;

/**
 * Renders one page of the PdfView on its render thread, into a bitmap of the target size (the
 * page is scaled to fill it), and hands it to the page cache on the main thread. The result is
 * dropped when the view was destroyed or laid out at another width (renderWidth) meanwhile; a
 * page that can't be rendered is marked skipped so it isn't tried again.
 */
public final class RenderTask implements Runnable {
    public final PdfView view;
    public final int pageIndex;
    public final ImageDimensions targetWidth;
    public final ImageDimensions targetHeight;
    public final int renderWidth;

    public RenderTask(PdfView view, int pageIndex, ImageDimensions targetWidth, ImageDimensions targetHeight, int renderWidth) {
        this.view = view;
        this.pageIndex = pageIndex;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        this.renderWidth = renderWidth;
    }

    @Override
    public final void run() {
        PdfView view = this.view;
        Bitmap bitmap = null;
        boolean failed = false;
        PdfRenderer renderer = view.pageRenderer;
        if (!view.destroyed && renderer != null) {
            try {
                bitmap = Bitmap.createBitmap(targetWidth.value, targetHeight.value, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.WHITE);
                PdfRenderer.Page page = renderer.openPage(pageIndex);
                try {
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                } finally {
                    page.close();
                }
            } catch (RuntimeException | OutOfMemoryError e) {
                Log.w("PdfView", "page " + pageIndex + " render failed", e);
                if (bitmap != null) {
                    bitmap.recycle();
                }
                bitmap = null;
                failed = true;
            }
        }
        final Bitmap result = bitmap;
        final boolean skip = failed;
        view.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                PdfView v = RenderTask.this.view;
                v.renderingPages.remove(pageIndex);
                if (skip) {
                    v.skippedPages.add(pageIndex);
                }
                if (result == null) {
                    return;
                }
                if (v.destroyed || v.renderedWidth != renderWidth) {
                    result.recycle();
                    return;
                }
                v.bitmapCache.put(pageIndex, result);
                v.invalidate();
            }
        });
    }
}
