package com.jp.adblock.obfuscated;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.bro.activity.MainActivity;

/**
 * Watches the adapters behind the home sections. Any change can make a section appear or go, so
 * a refresh of the sections is posted; repeated changes fold into one refresh.
 */
public final class HomeAdapterObserver extends RecyclerView.AdapterDataObserver {
    public final MainActivity activity;
    public final int kind;

    public HomeAdapterObserver(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onChanged() {
        activity.postRefreshHomeSections();
    }

    @Override
    public final void onItemRangeChanged(int positionStart, int itemCount) {
        activity.postRefreshHomeSections();
    }

    @Override
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        activity.postRefreshHomeSections();
    }

    @Override
    public final void onItemRangeRemoved(int positionStart, int itemCount) {
        activity.postRefreshHomeSections();
    }

    @Override
    public final void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        activity.postRefreshHomeSections();
    }
}
