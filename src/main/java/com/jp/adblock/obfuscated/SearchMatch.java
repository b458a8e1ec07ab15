package com.jp.adblock.obfuscated;

import android.graphics.RectF;

import java.util.List;

/**
 * One find-in-document hit of the PDF viewer: the page it is on and the rectangles (in page
 * units) that cover the matched text, one per line it spans.
 */
public final class SearchMatch {
    public final int page;
    public final List<RectF> rects;

    public SearchMatch(int page, List<RectF> rects) {
        this.page = page;
        this.rects = rects;
    }
}
