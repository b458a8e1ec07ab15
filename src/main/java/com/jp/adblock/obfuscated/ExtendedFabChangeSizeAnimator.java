/*
 * Animates an ExtendedFloatingActionButton between its extended and shrunk forms, with extending
 * choosing the direction. createAnimator fills the motion spec's width, height, padding and
 * labelOpacity values. The fab's current state is the start and the FabSpec targets are the end,
 * so a run begun mid-animation continues from where the fab is. onAnimationStart records the
 * animator in the shared tracker and cancels the one recorded before. restoreLayout and
 * onAnimationEnd write the FabSpec layout size into the fab's layout params.
 */
package com.jp.adblock.obfuscated;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.PropertyValuesHolder;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.oh.brop.R;

public final class ExtendedFabChangeSizeAnimator extends ChangeSizeAnimatorBase {
  public final ExtendedFloatingActionButton fab;
  public final FabSpec layoutSpec;
  public final boolean extending;

  public ExtendedFabChangeSizeAnimator(
      ExtendedFloatingActionButton fab,
      AppCompatHelper animatorHolder,
      FabSpec layoutSpec,
      boolean extending) {
    super(fab, animatorHolder);
    this.fab = fab;
    this.layoutSpec = layoutSpec;
    this.extending = extending;
  }

  @Override
  public AnimatorSet createAnimator() {
    // A spec set on this animator wins; otherwise the default for the direction is loaded once and
    // cached. Values are written back into that same spec object.
    MotionSpec spec = motionSpec;
    if (spec == null) {
      if (defaultMotionSpec == null) {
        defaultMotionSpec = MotionSpec.createFromResource(context, getDefaultMotionSpecResId());
      }
      spec = defaultMotionSpec;
    }
    if (spec.hasPropertyValues("width")) {
      PropertyValuesHolder[] widthValues = spec.getPropertyValues("width");
      // Only the first holder of each property is rewritten; properties missing from the spec are
      // left alone.
      widthValues[0].setFloatValues(fab.getWidth(), layoutSpec.getTargetWidth());
      spec.setPropertyValues("width", widthValues);
    }
    if (spec.hasPropertyValues("height")) {
      PropertyValuesHolder[] heightValues = spec.getPropertyValues("height");
      heightValues[0].setFloatValues(fab.getHeight(), layoutSpec.getTargetHeight());
      spec.setPropertyValues("height", heightValues);
    }
    if (spec.hasPropertyValues("paddingStart")) {
      PropertyValuesHolder[] paddingStartValues = spec.getPropertyValues("paddingStart");
      paddingStartValues[0].setFloatValues(
          fab.getPaddingStart(), layoutSpec.getTargetPaddingStart());
      spec.setPropertyValues("paddingStart", paddingStartValues);
    }
    if (spec.hasPropertyValues("paddingEnd")) {
      PropertyValuesHolder[] paddingEndValues = spec.getPropertyValues("paddingEnd");
      paddingEndValues[0].setFloatValues(fab.getPaddingEnd(),
              layoutSpec.getTargetPaddingEnd());
      spec.setPropertyValues("paddingEnd", paddingEndValues);
    }
    if (spec.hasPropertyValues("labelOpacity")) {
      PropertyValuesHolder[] labelOpacityValues = spec.getPropertyValues("labelOpacity");

      int originalAlpha = Color.alpha(fab.getCurrentOriginalTextColor());
      int currentAlpha = Color.alpha(fab.getCurrentTextColor());
      // Start opacity is the current text alpha over the original one: 128 over 255 gives about
      // 0.5. An original alpha of 0 yields 0 instead of dividing by zero.
      float startOpacity = originalAlpha == 0 ? 0 : currentAlpha / (float) originalAlpha;
      float targetOpacity = extending ? 1 : 0;

      labelOpacityValues[0].setFloatValues(startOpacity, targetOpacity);
      spec.setPropertyValues("labelOpacity", labelOpacityValues);
    }

    return createAnimator(spec);
  }

  @Override
  public int getDefaultMotionSpecResId() {
    return extending
        ? R.animator.mtrl_extended_fab_change_size_expand_motion_spec
        : R.animator.mtrl_extended_fab_change_size_collapse_motion_spec;
  }

  @Override
  public void onAnimationStart(Animator animation) {
    AppCompatHelper tracker = animatorTracker;
    // Only one size animation runs per tracker; starting this one cancels any earlier one still
    // recorded.
    Animator previous = (Animator) tracker.current;
    if (previous != null) {
      previous.cancel();
    }
    tracker.current = animation;
    fab.g0 = extending;
    fab.h0 = true;
    fab.setHorizontallyScrolling(true);
    fab.B();
  }

  @Override
  public boolean isNoOp() {
    // If we're extending and the FAB is currently extended, then this is a no-op. If
    // we're shrinking and the FAB is currently shrunk, then this is also a no-op.
    return (extending == fab.g0
            || fab.getIcon() == null
            || TextUtils.isEmpty(fab.getText()));
  }

  @Override
  public void restoreLayout() {
    fab.g0 = extending;
    ViewGroup.LayoutParams layoutParams = fab.getLayoutParams();
    // Without layout params the remaining size, color and padding steps are skipped.
    if (layoutParams == null) {
      return;
    }

    // When shrinking, the current layout width and height are stored on the fab before being
    // overwritten.
    if (!extending) {
      fab.k0 = layoutParams.width;
      fab.l0 = layoutParams.height;
    }

    layoutParams.width = layoutSpec.getLayoutParams().width;
    layoutParams.height = layoutSpec.getLayoutParams().height;

    if (extending) {
      fab.A(fab.j0);
    } else {
      if (fab.getText() != null && fab.getText() != "") {
        fab.A(ColorStateList.valueOf(Color.TRANSPARENT));
      }
    }

    // Only start and end padding change; top and bottom stay as they are.
    fab.setPaddingRelative(
        layoutSpec.getTargetPaddingStart(), fab.getPaddingTop(), layoutSpec.getTargetPaddingEnd(), fab.getPaddingBottom());

    fab.requestLayout();
    fab.B();
  }

  @Override
  public void onAnimationEnd() {
    // Clearing the tracker lets the next animation start without cancelling this finished one.
    animatorTracker.current = null;
    fab.h0 = false;
    fab.setHorizontallyScrolling(false);

    ViewGroup.LayoutParams layoutParams = fab.getLayoutParams();
    if (layoutParams == null) {
      return;
    }

    layoutParams.width = layoutSpec.getLayoutParams().width;
    layoutParams.height = layoutSpec.getLayoutParams().height;
  }
}
