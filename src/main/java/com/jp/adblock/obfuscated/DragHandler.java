package com.jp.adblock.obfuscated;

import android.view.View;

/**
 * Allows a drag exactly when dragAllowed is set; other inputs are ignored.
 */
public final class DragHandler extends BaseDragHandler {
    @Override
    public final boolean canDrag(float screenHeightPx, long dragTouchStartedAt, View dragHandleView, AnimationState2 sheetHost) {
        return dragAllowed;
    }
}
