/*
 * Positions a tab indicator drawable between two tabs as the animation fraction f runs from 0 to
 * 1. Kind 0 slides the left and right edges separately along eased curves. Other kinds fade the
 * indicator out on one tab and back in on the other. Top and bottom always come from the
 * drawable's current bounds.
 */
package com.jp.adblock.obfuscated;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

public final class TabIndicatorUpdater extends ServiceLocator {

    public final int kind;

    public TabIndicatorUpdater(int kind) {
        super(18);
        this.kind = kind;
    }

    @Override
    public final void updateIndicatorBounds(final TabLayout tabLayout, final View endTitle, final View tabClipBounds, final float f, final Drawable indicator) {
        switch (this.kind) {
            case 0:
                final RectF s = ServiceLocator.getTabBounds(tabLayout, endTitle);
                final RectF e = ServiceLocator.getTabBounds(tabLayout, tabClipBounds);
                float x1, x2;
                if (s.left < e.left) {
                    // Moving right, the left edge follows 1 - cos and the right edge follows sin
                    // of f·π/2. At f = 0.5 these are about 0.29 and 0.71, so the leading edge runs
                    // ahead and the indicator stretches, then closes up by f = 1.
                    x1 = (float) (1 - Math.cos(f * Math.PI / 2));
                    x2 = (float) Math.sin(f * Math.PI / 2);
                } else {
                    x1 = (float) Math.sin(f * Math.PI / 2);
                    x2 = (float) (1 - Math.cos(f * Math.PI / 2));
                }
                indicator.setBounds(
                        CubicBezierUtils.lerp((int) s.left, x1, (int) e.left),
                        indicator.getBounds().top,
                        CubicBezierUtils.lerp((int) s.right, x2, (int) e.right),
                        indicator.getBounds().bottom);
                break;
            default:
                // Before f reaches 0.5 the indicator sits on endTitle's tab, then it jumps to
                // tabClipBounds's tab while its alpha is near zero.
                final RectF r = ServiceLocator.getTabBounds(tabLayout, f < 0.5F ? endTitle : tabClipBounds);
                final float alpha;
                if (f < 0.5F) {
                    // Take alpha [1, 0] from the normalized animation value in the first half.
                    alpha = CubicBezierUtils.lerpInRange(1F, 0F, 0F, 0.5F, f);
                } else {
                    // Take alpha [0, 1] from the normalized animation value in the last half.
                    alpha = CubicBezierUtils.lerpInRange(0F, 1F, 0.5F, 1F, f);
                }
                indicator.setBounds((int) r.left, indicator.getBounds().top, (int) r.right, indicator.getBounds().bottom);
                indicator.setAlpha((int) (alpha * 255F));
                break;
        }
    }
}
