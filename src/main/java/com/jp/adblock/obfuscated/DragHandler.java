/*
 * Drag check that ignores every argument and returns the dragAllowed flag inherited from
 * BaseDragHandler.
 */
package com.jp.adblock.obfuscated;

import android.view.View;
import androidx.constraintlayout.core.motion.utils.KeyCache;

public final class DragHandler extends BaseDragHandler {
    @Override
    public final boolean canDrag(float screenHeightPx, long dragTouchStartedAt, View dragHandleView, KeyCache sheetHost) {
        return dragAllowed;
    }
}
