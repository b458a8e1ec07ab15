/*
 * Touch listener that never consumes events: it returns false, so the view's normal touch handling
 * still runs.
 */
package com.jp.adblock.obfuscated;

import android.view.MotionEvent;
import android.view.View;

public final class NoOpTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
