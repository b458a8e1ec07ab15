package com.jp.adblock.obfuscated;

import android.graphics.Bitmap;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.JobKt;

/**
 * Decodes a captured page (a PixelRowFile) into PageData on the dispatcher it is started on. The
 * page is scaled down so that its width is at most maxSidePx and all strips together take at most
 * budgetBytes (4 bytes a pixel); it is never scaled up. Strips are at most STRIP_ROWS source rows
 * high, so no single bitmap gets too tall to draw.
 */
public final class PageDecodeTask implements Function2 {
    public static final int STRIP_ROWS = 512;

    public final PixelRowFile source;
    public final int maxSidePx;
    public final long budgetBytes;
    public final Continuation completion;

    public PageDecodeTask(PixelRowFile source, int maxSidePx, long budgetBytes, Continuation completion) {
        this.source = source;
        this.maxSidePx = maxSidePx;
        this.budgetBytes = budgetBytes;
        this.completion = completion;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        PixelRowFile source = this.source;
        int width = source.columns;
        int height = source.rowCount;
        float scale = 1.0F;
        if (width > this.maxSidePx && this.maxSidePx > 0) {
            scale = this.maxSidePx / (float) width;
        }
        // For example 1080 x 20000 px is 86 MB at full size; a 32 MB budget gives a scale of
        // about 0.61.
        double fullBytes = 4.0 * width * (double) height;
        if (fullBytes * scale * scale > this.budgetBytes) {
            scale = (float) Math.sqrt(this.budgetBytes / fullBytes);
        }
        int scaledWidth = Math.max(1, Math.round(width * scale));
        ArrayList<Bitmap> strips = new ArrayList<>();
        int[] pixels = new int[width * Math.min(STRIP_ROWS, Math.max(1, height))];
        Continuation cont = (Continuation) continuation;
        for (int row = 0; row < height; row += STRIP_ROWS) {
            // Stops between strips when the capture was cancelled.
            if (cont != null) {
                JobKt.ensureActive(cont.getContext());
            }
            int rows = Math.min(STRIP_ROWS, height - row);
            source.readRows(row, rows, pixels);
            Bitmap strip = Bitmap.createBitmap(pixels, 0, width, width, rows, Bitmap.Config.ARGB_8888);
            int scaledRows = Math.max(1, Math.round(rows * scale));
            if (scaledWidth != width || scaledRows != rows) {
                Bitmap scaled = Bitmap.createScaledBitmap(strip, scaledWidth, scaledRows, true);
                if (scaled != strip) {
                    strip.recycle();
                }
                strip = scaled;
            }
            strips.add(strip);
        }
        return new PageData(scaledWidth / (float) width, strips);
    }
}
