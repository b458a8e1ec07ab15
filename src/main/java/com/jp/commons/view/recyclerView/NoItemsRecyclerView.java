/*
 * RecyclerView that shows either itself or a separate empty view depending on item count.
 * setAdapter moves a single observer from the old adapter to the new one, and initEmptyView
 * recomputes both visibilities whenever the adapter or the empty view is set.
 */
package com.jp.commons.view.recyclerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;


import com.jp.adblock.obfuscated.AdapterObserverImpl;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class NoItemsRecyclerView extends RecyclerView {
	// region constructors

	public NoItemsRecyclerView(@NotNull Context context) {
		super(context);
	}

	public NoItemsRecyclerView(@NotNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public NoItemsRecyclerView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	//endregion constructors

	private View mEmptyView;
	public final void initEmptyView() {
		final View emptyView = mEmptyView;
		if(emptyView!=null){
			// No adapter or zero items shows the empty view and hides the list; otherwise the
			// reverse. Nothing changes until an empty view is set.
			emptyView.setVisibility(getAdapter()==null || getAdapter().getItemCount()==0? View.VISIBLE : View.GONE);
			setVisibility(getAdapter()==null || getAdapter().getItemCount()==0? View.GONE : View.VISIBLE);
		}
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	final private RecyclerView.AdapterDataObserver observer = new AdapterObserverImpl(1, this);

	final public RecyclerView.AdapterDataObserver getObserver() {return observer;}

	@CallSuper
	@Override
	public void setAdapter(final @Nullable RecyclerView.Adapter adapter) {
		final RecyclerView.Adapter oldAdapter = getAdapter();
		super.setAdapter(adapter);

		// Unregistering before registering lets the same adapter be passed again without the
		// observer being registered twice.
		if(oldAdapter!=null)
			oldAdapter.unregisterAdapterDataObserver(observer);
		if(adapter!=null)
			adapter.registerAdapterDataObserver(observer);
		initEmptyView();
	}

	final public void setEmptyView(final View emptyView) {
		this.mEmptyView = emptyView;
		initEmptyView();
	}
}
