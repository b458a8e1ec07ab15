package com.jp.adblock.obfuscated;

import androidx.recyclerview.widget.GridLayoutManager;

import kotlin.jvm.functions.Function1;

/**
 * Span sizes of the home sections grid. The lookup source answers, for a position of the
 * combined home adapter, how many columns its item takes; an answer that is not a positive
 * number, or that is wider than the grid, takes the whole row.
 */
public final class HomeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    /** Position (Integer) to span size (Number). */
    public final Function1 lookupSource;
    public final GridLayoutManager layoutManager;

    public HomeSpanSizeLookup(Function1 lookupSource, GridLayoutManager layoutManager) {
        this.lookupSource = lookupSource;
        this.layoutManager = layoutManager;
    }

    @Override
    public final int getSpanSize(int position) {
        int spanCount = layoutManager.getSpanCount();
        Object answer = lookupSource.invoke(position);
        int span = answer instanceof Number ? ((Number) answer).intValue() : spanCount;
        return span <= 0 || span > spanCount ? spanCount : span;
    }
}
