package com.jp.adblock.obfuscated;

import android.util.Pair;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

/**
 * For a position of the combined home adapter, the number of grid columns its item takes: the
 * adapter that holds the position is looked up and spanOfAdapter answers for it.
 */
public final class SpanLookupSource implements Function1<Object, Object> {
    public final ConcatAdapter adapter;
    public final Function1 spanOfAdapter;

    public SpanLookupSource(ConcatAdapter adapter, Function1 spanOfAdapter) {
        this.adapter = adapter;
        this.spanOfAdapter = spanOfAdapter;
    }

    @Override
    public final Object invoke(Object position) {
        Pair<RecyclerView.Adapter<? extends RecyclerView.ViewHolder>, Integer> wrapped =
                adapter.getWrappedAdapterAndPosition((Integer) position);
        return spanOfAdapter.invoke(wrapped.first);
    }
}
