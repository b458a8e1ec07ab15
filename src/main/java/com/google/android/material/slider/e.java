/*
 * When a slider animation ends, removes every TooltipDrawable in the slider's list n from the
 * overlay of the view that CosmeticBridge.getContentView returns for that slider.
 */
package com.google.android.material.slider;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewOverlay;

import com.jp.adblock.obfuscated.CosmeticBridge;
import com.jp.adblock.obfuscated.TooltipDrawable;

import java.util.ArrayList;

public final class e extends AnimatorListenerAdapter {

  public final BaseSlider a;

  public e(BaseSlider slider) {
    this.a = slider;
  }

  @Override
  public final void onAnimationEnd(Animator animation) {
    super.onAnimationEnd(animation);
    BaseSlider slider = this.a;
    View contentView = CosmeticBridge.getContentView(slider);
    ViewOverlay contentViewOverlay = contentView == null ? null : contentView.getOverlay();
    // If there is no content view or no overlay, it returns without touching the labels, which
    // stay wherever they were.
    if (contentViewOverlay == null) {
      return;
    }
    ArrayList labels = slider.n;
    int size = labels.size();
    for (int i = 0; i < size; i++) {
      contentViewOverlay.remove((TooltipDrawable) labels.get(i));
    }
  }
}
