/*
 * GridLayoutManager that reports no support for predictive item animations, so RecyclerView runs
 * no predictive pre-layout for it, and that stops any IndexOutOfBoundsException thrown while
 * laying out children.
 */
package com.jp.commons.view.recyclerView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import org.jetbrains.annotations.NotNull;

public final class NpaGridLayoutManager extends GridLayoutManager {
	//region constructors

	public NpaGridLayoutManager(Context activity, int spanCount) {
		super(activity, spanCount);
	}

	public NpaGridLayoutManager(Context activity, int spanCount, int orientation, boolean reverseLayout) {
		super(activity, spanCount, orientation, reverseLayout);
	}

	public NpaGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}
	//endregion constructors

	@Override
	public final boolean supportsPredictiveItemAnimations() {return false;}

	/**
	 * When the exception is caught the pass ends early and children may stay as laid out before;
	 * any other exception still propagates.
	 */
	@Override public final void onLayoutChildren(@NotNull RecyclerView.Recycler recycler,
			@NotNull RecyclerView.State state) {
		try {
			super.onLayoutChildren(recycler, state);
		}  catch (IndexOutOfBoundsException ex){
			// swallowed so an inconsistent layout pass does not crash
		}
	}
}
