package com.jp.adblock.obfuscated;

import android.view.View;

import com.oh.bro.CarouselLayoutManager.CarouselLayoutManager;

/**
 * Child transforms of the carousel, chosen by kind. 14 is the tab switcher's cover flow: cards
 * beside the centre turn away, shrink, fade a little and slide towards the centre, so the
 * neighbours peek out behind the current card.
 */
public final class CarouselItemTransform implements CarouselLayoutManager.PostLayoutListener {
    public final int kind;

    public CarouselItemTransform(int kind) {
        this.kind = kind;
    }

    @Override
    public final void transformChild(View child, float offset) {
        switch (this.kind) {
            case 14: {
                float distance = Math.min(Math.abs(offset), 3.0f);
                float scale = 1.0f - 0.12f * Math.min(distance, 2.0f);
                child.setPivotX(child.getWidth() / 2.0f);
                child.setPivotY(child.getHeight() / 2.0f);
                // A far camera keeps the turned cards from stretching towards the viewer.
                child.setCameraDistance(8000.0f * child.getResources().getDisplayMetrics().density);
                child.setScaleX(scale);
                child.setScaleY(scale);
                // Example: one item to the right turns 30 degrees and moves 35% of a card left.
                float clamped = Math.max(-1.5f, Math.min(1.5f, offset));
                child.setRotationY(-30.0f * clamped);
                child.setTranslationX(-0.35f * child.getWidth() * clamped);
                child.setAlpha(1.0f - 0.2f * Math.min(distance, 2.0f));
                // Nearer cards are drawn over farther ones.
                child.setTranslationZ(-distance);
                return;
            }
            default:
                throw new IllegalStateException("Unknown carousel transform " + this.kind);
        }
    }
}
