/*
 * Sizes a view to the screen height left over after a fixed 350 dp reserve, recalculating on
 * attach and on every configuration change so rotation resizes it.
 */
package com.oh.brop.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;

import util.ScreenUtils;

public class MyHeader extends View {
    private static final int reservedHeight = ScreenUtils.dpToPx(350.0F);

    public MyHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleHeightUpdate();
    }

    @Override
    protected void onConfigurationChanged(android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        scheduleHeightUpdate();
    }

    private void scheduleHeightUpdate() {
        // Posting defers the resize until after the current callback returns.
        post(this::updateHeight);
    }

    // Height is whatever the screen has beyond the reserved height, never negative.
    private void updateHeight() {
        int screenHeight = ScreenUtils.getScreenHeight(getContext());
        // With reservedHeight at 1050 px, a 2400 px screen gives 1350; a 900 px screen gives 0.
        getLayoutParams().height = screenHeight > reservedHeight ? screenHeight - reservedHeight : 0;
        // Editing the params alone does not trigger a new layout pass.
        requestLayout();
    }
}
