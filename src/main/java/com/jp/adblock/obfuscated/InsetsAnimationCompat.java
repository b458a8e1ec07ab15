/*
 * Static helpers that build the platform's WindowInsetsAnimation and its Bounds, passing the
 * arguments through unchanged; noOp has an empty body. Both classes exist only from API level 30,
 * so callers must check the version first.
 */
package com.jp.adblock.obfuscated;

import android.graphics.Insets;
import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

public abstract class InsetsAnimationCompat {
   public static WindowInsetsAnimation.Bounds createBounds(Insets lowerBound, Insets upperBound) {
      return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
   }

   public static WindowInsetsAnimation createAnimation(int typeMask, Interpolator interpolator, long durationMillis) {
      return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
   }

   public static void noOp() {
   }
}
