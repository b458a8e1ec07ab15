package com.jp.adblock.obfuscated;

import android.view.View;

import androidx.constraintlayout.core.motion.utils.KeyCache;

/**
 * Base of the drag checks: dragAllowed is the switch a subclass reads when asked whether a drag
 * may start.
 */
public abstract class BaseDragHandler {
    public boolean dragAllowed;

    public abstract boolean canDrag(float screenHeightPx, long dragTouchStartedAt, View dragHandleView, KeyCache sheetHost);
}
