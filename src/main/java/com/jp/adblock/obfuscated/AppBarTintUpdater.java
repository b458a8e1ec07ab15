/*
 * Recolors an app bar on each frame of a float animation. The animated value is the blend
 * fraction. The layout's stored color y is blended toward the default color of baseColor, and the
 * result fills the target shape. The same color tints the layout's drawable z when its stored
 * Integer matches tintId. Then each search bar holder has its fill blended from its own start
 * color toward its foreground color. The lift target list is walked before the search holders, and
 * it can end the update early.
 */
package com.jp.adblock.obfuscated;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.search.SearchBar;

import java.util.AbstractCollection;
import java.util.ArrayList;

public final class AppBarTintUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final AppBarLayout appBar;
    public final ColorStateList baseColor;
    public final TintableShape target;
    public final Integer tintId;

    public AppBarTintUpdater(AppBarLayout appBar, ColorStateList baseColor, TintableShape target, Integer tintId) {
        this.appBar = appBar;
        this.baseColor = baseColor;
        this.target = target;
        this.tintId = tintId;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator anim) {
        AppBarLayout outer = appBar;
        AbstractCollection searchHolders = outer.u;
        ArrayList liftTargets = outer.t;
        // The animator must produce Float values; any other value type fails this cast.
        float progress = (Float) anim.getAnimatedValue();
        int liftColor = DensityUtils.blendColor(outer.y, progress, baseColor.getDefaultColor());
        ColorStateList liftColorStateList = ColorStateList.valueOf(liftColor);
        target.setFillColor(liftColorStateList);
        if (outer.z != null) {
            Integer currentBarColor = outer.A;
            // equals compares the boxed values, so two distinct Integer objects holding the same
            // number still match; a null A skips the tint.
            if (currentBarColor != null && currentBarColor.equals(tintId)) {
                outer.z.setTint(liftColor);
            }
        }

        // A non-null entry ends the method right after ErrorThrower.throwClassCast(), so no search
        // bar is recolored on that frame.
        if (!liftTargets.isEmpty()) {
            for (Object listener : liftTargets) {
                if (listener == null) {
                    if (target.state.fillColor != null) {
                        throw null;
                    }
                    continue;
                }
                ErrorThrower.throwClassCast();
                return;
            }
        }
        if (!searchHolders.isEmpty()) {

            // The raw collection is read as SearchBarLiftListener elements. A bar whose e0 is null
            // is left unchanged. Otherwise q0's fill is blended from c0 toward e0's default color,
            // using this frame's fraction.
            for (SearchBarLiftListener holder : (AbstractCollection<SearchBarLiftListener>) searchHolders) {
                SearchBar searchBar = holder.searchBar;
                ColorStateList hostForeground = searchBar.e0;
                if (hostForeground != null) {
                    int targetColor = hostForeground.getDefaultColor();
                    int blended = DensityUtils.blendColor(searchBar.c0, progress, targetColor);
                    ColorStateList blendedStateList = ColorStateList.valueOf(blended);
                    searchBar.q0.setFillColor(blendedStateList);
                }
            }
        }
    }
}
