package com.jp.adblock.obfuscated;

import androidx.recyclerview.widget.RecyclerView;

import com.jp.commons.view.recyclerView.NoItemsRecyclerView;

/**
 * Adapter data observer chosen by kind. Kind 1 keeps a NoItemsRecyclerView's empty view in step
 * with its adapter: every change of the data set re-checks whether the list is empty.
 */
public final class AdapterObserverImpl extends RecyclerView.AdapterDataObserver {
    public final int kind;
    public final Object target;

    public AdapterObserverImpl(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    private void changed() {
        switch (kind) {
            case 1:
                ((NoItemsRecyclerView) target).initEmptyView();
                return;
            default:
                throw new IllegalStateException("AdapterObserverImpl kind " + kind);
        }
    }

    @Override
    public void onChanged() {
        changed();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        changed();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        changed();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        changed();
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        changed();
    }
}
