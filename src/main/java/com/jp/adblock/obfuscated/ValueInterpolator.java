/*
 * Interpolator base class that also makes subclasses supply a float from computeProgress.
 */
package com.jp.adblock.obfuscated;

import android.view.animation.Interpolator;

public abstract class ValueInterpolator implements Interpolator {
    public abstract float computeProgress();
}
