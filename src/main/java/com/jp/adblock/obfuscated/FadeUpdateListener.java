package com.jp.adblock.obfuscated;

import android.animation.ValueAnimator;

/**
 * Animator update listeners picked by kind. Kind 2: a FastScrollerDecoration's fade, which sets
 * the alpha of the vertical thumb and track (0..255 from the animated 0..1) and redraws the list.
 */
public final class FadeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public FadeUpdateListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        switch (kind) {
            case 2: {
                FastScrollerDecoration decoration = (FastScrollerDecoration) target;
                int alpha = (int) (((Float) animation.getAnimatedValue()).floatValue() * 255.0f);
                decoration.verticalThumbDrawable.setAlpha(alpha);
                decoration.verticalTrackDrawable.setAlpha(alpha);
                decoration.recyclerView.invalidate();
                return;
            }
            default:
                throw new IllegalStateException("unknown kind " + kind);
        }
    }
}
