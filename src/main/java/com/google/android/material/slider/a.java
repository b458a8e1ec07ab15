/*
 * Animates slider tooltips. On each frame of a ValueAnimator that yields Float values, it pushes
 * that value into every TooltipDrawable in the owning BaseSlider's list n and redraws each one,
 * then schedules a redraw of the slider on the next animation frame.
 */
package com.google.android.material.slider;

import android.animation.ValueAnimator;

import com.jp.adblock.obfuscated.CubicBezierUtils;
import com.jp.adblock.obfuscated.TooltipDrawable;

import java.util.ArrayList;

public final class a implements ValueAnimator.AnimatorUpdateListener {

  public final BaseSlider a;

  public a(BaseSlider slider) {
    this.a = slider;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator animation) {
    float animatedValue = (Float) animation.getAnimatedValue();
    BaseSlider slider = this.a;
    ArrayList labels = slider.n;
    int size = labels.size();
    for (int i = 0; i < size; i++) {
      TooltipDrawable label = (TooltipDrawable) labels.get(i);
      label.W = animatedValue;
      label.X = animatedValue;
      // W and X take the raw fraction, while a0 takes it after CubicBezierUtils.lerp with fixed
      // control values, so a0 changes along a curve rather than linearly.
      label.a0 = CubicBezierUtils.lerp(0.0F, 1.0F, 0.19F, 1.0F, animatedValue);
      label.invalidateSelf();
    }
    slider.postInvalidateOnAnimation();
  }
}
