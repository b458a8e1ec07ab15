/*
 * Runnable that closes one of a PdfView's two renderer and descriptor pairs. Mode 0 closes the
 * page pair and any other mode closes the search pair. A null member of a pair is skipped.
 */
package com.jp.adblock.obfuscated;

import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

public final class PdfCloser implements Runnable {
    public final int mode;
    public final PdfView view;

    public PdfCloser(PdfView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void run() {
        int index = this.mode;
        PdfView inner = this.view;
        switch (index) {
            case 0:
                // The renderer is closed before its descriptor inside one try. An exception from
                // the renderer's close therefore also skips the descriptor's close, and any
                // exception is swallowed.
                try {
                    PdfRenderer r = inner.pageRenderer;
                    if (r != null) {
                        r.close();
                    }

                    ParcelFileDescriptor d = inner.descriptor;
                    if (d != null) {
                        d.close();
                    }
                } catch (Exception ignored) {
                }

                break;
            // Every mode other than 0, not only 1, lands here and closes the search pair.
            default:
                try {
                    PdfRenderer r2 = inner.searchRenderer;
                    if (r2 != null) {
                        r2.close();
                    }

                    ParcelFileDescriptor d2 = inner.searchDescriptor;
                    if (d2 != null) {
                        d2.close();
                    }
                } catch (Exception ignored) {
                }
        }
    }
}
