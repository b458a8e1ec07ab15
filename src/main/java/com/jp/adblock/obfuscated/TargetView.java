package com.jp.adblock.obfuscated;

import android.content.Context;
import android.widget.ListView;

/**
 * Drop-down list that auto-scrolls near its edges. pendingDrawable is the posted task that will
 * refresh the hover drawable state; DelayedTask kind 6 clears it and refreshes the state.
 */
public class TargetView extends ListView {
    public Runnable pendingDrawable;

    public TargetView(Context context) {
        super(context);
    }

    // Widened to public so the posted task can trigger the refresh.
    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
    }
}
