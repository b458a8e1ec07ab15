/*
 * RecyclerView grid layout manager with two overrides: U1 always returns false, and f1 runs the
 * superclass call but swallows any IndexOutOfBoundsException it throws, so that pass ends early
 * instead of crashing.
 */
package com.oh.brop.utils.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class NpaGridLayoutManager extends GridLayoutManager {
    public NpaGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public NpaGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override public boolean U1() { return false; }

    @Override public void f1(RecyclerView.x recycler, RecyclerView.C state) {
        try {
            super.f1(recycler, state);
        } catch (IndexOutOfBoundsException ignored) {
            /* Index errors during layout are ignored. */
        }
    }
}
