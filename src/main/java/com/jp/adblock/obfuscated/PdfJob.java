package com.jp.adblock.obfuscated;

import android.graphics.Point;
import android.graphics.pdf.PdfRenderer;

import java.util.List;

/**
 * PdfView background work. Kind 0 runs on the main thread and adds a batch of search matches,
 * unless a newer search started or the view was destroyed, then reports the match count. Kind 1
 * runs on the render thread: it reads the text between two page points and hands it to
 * onPageTextLoaded on the main thread through ListUpdateTask2 (null when the page could not be read).
 */
public final class PdfJob implements Runnable {
    public final int kind;
    public final PdfView view;
    public final int id;
    public final List batch;
    public final Mapper callback;
    public final Point start;
    public final Point end;

    public PdfJob(int searchId, PdfView view, List batch, Mapper callback) {
        this.kind = 0;
        this.view = view;
        this.id = searchId;
        this.batch = batch;
        this.callback = callback;
        this.start = null;
        this.end = null;
    }

    public PdfJob(PdfView view, int pageIndex, Point start, Point end) {
        this.kind = 1;
        this.view = view;
        this.id = pageIndex;
        this.batch = null;
        this.callback = null;
        this.start = start;
        this.end = end;
    }

    @Override
    public final void run() {
        PdfView view = this.view;
        switch (kind) {
            case 0: {
                if (view.destroyed || view.searchId != id) {
                    return;
                }
                for (Object item : batch) {
                    SearchMatch match = (SearchMatch) item;
                    int index = view.matches.size();
                    view.matches.add(match);
                    List pageMatches = (List) view.matchesByPage.get(match.page);
                    if (pageMatches == null) {
                        pageMatches = new java.util.ArrayList();
                        view.matchesByPage.put(match.page, pageMatches);
                    }
                    pageMatches.add(index);
                }
                view.invalidate();
                callback.map(Integer.valueOf(view.matches.size()));
                return;
            }
            default: {
                int pageIndex = id;
                List texts = null;
                try {
                    PdfRenderer renderer = view.pageRenderer;
                    if (renderer != null && !view.destroyed) {
                        PdfRenderer.Page page = renderer.openPage(pageIndex);
                        try {
                            texts = PdfView.getSelectedText(start, end, page);
                        } finally {
                            page.close();
                        }
                    }
                } catch (Exception e) {
                    texts = null;
                }
                // ListUpdateTask2 type 1 hands the text over without starting action mode (that
                // follows the gesture's end).
                view.mainHandler.post(new ListUpdateTask2(view, pageIndex, texts, 1));
                return;
            }
        }
    }
}
