package com.jp.adblock.obfuscated;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.bro.activity.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Main-screen refreshes, picked by kind:
 * 0 runs on a resume after more than 20 minutes away: the ad-filter update is checked again
 * (a long-lived process would otherwise check only at start) and the home sections are
 * refreshed;
 * 1 runs after a configuration change: the home grid gets the column count of the new width
 * (one column per 96 dp, 4 to 8, as when it was built) and the home header is laid out again.
 */
public final class RefreshTask implements Runnable, Function0<Object> {
    public final MainActivity activity;
    public final int kind;

    public RefreshTask(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        switch (kind) {
            case 0:
                ServiceLocator.scheduleFilterUpdate(activity);
                activity.refreshHomeSections();
                return;
            case 1: {
                RecyclerView recycler = activity.sectionsRecycler;
                if (recycler != null && recycler.getLayoutManager() instanceof GridLayoutManager) {
                    GridLayoutManager layoutManager = (GridLayoutManager) recycler.getLayoutManager();
                    int widthDp = recycler.getContext().getResources().getConfiguration().screenWidthDp;
                    int spanCount = Math.max(4, Math.min(8, widthDp / 96));
                    if (layoutManager.getSpanCount() != spanCount) {
                        layoutManager.setSpanCount(spanCount);
                    }
                }
                activity.updateHomeCollapse();
                return;
            }
            default:
                throw new IllegalStateException("RefreshTask kind " + kind);
        }
    }

    @Override
    public final Object invoke() {
        run();
        return Unit.INSTANCE;
    }
}
