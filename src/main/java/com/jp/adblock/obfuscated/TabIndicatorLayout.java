/*
 * LinearLayout that holds a TabLayout's tab views and paints the Drawable tabLayout.k under them
 * as an indicator. moveIndicatorTo sets the drawable's left and right from a tab and writes the
 * position to tabLayout.c. draw sets its top and bottom from tabLayout.t before painting. onLayout
 * keeps the indicator on the selected tab, redirecting indicatorAnimator while it runs, and
 * onMeasure can give the tabs equal fixed widths. The drawable's bounds are state that each of
 * these methods reads or rewrites.
 */
package com.jp.adblock.obfuscated;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

public final class TabIndicatorLayout extends LinearLayout {
    public final TabLayout tabLayout;

    public ValueAnimator indicatorAnimator;

    public TabIndicatorLayout(TabLayout tabLayout, Context context) {
        super(context);
        this.tabLayout = tabLayout;
        // Clears the will-not-draw flag so the framework calls the draw override below even
        // without a background.
        setWillNotDraw(false);
    }

    public final void moveIndicatorTo(int position) {
        View childAt = getChildAt(position);
        TabLayout tabLayout = this.tabLayout;
        Drawable drawable = tabLayout.k;
        RectF rectF = ServiceLocator.getTabBounds(tabLayout, childAt);
        // Keeps the drawable's top and bottom and moves only its left and right to the tab's
        // bounds.
        drawable.setBounds((int) rectF.left, drawable.getBounds().top, (int) rectF.right, drawable.getBounds().bottom);
        tabLayout.c = position;
    }

    public final void setIndicatorHeight(int height) {
        Rect bounds = tabLayout.k.getBounds();
        // Sets top to 0 and bottom to the new height. draw reads this height back from the bounds
        // before placing the indicator.
        tabLayout.k.setBounds(bounds.left, 0, bounds.right, height);
        requestLayout();
    }

    @Override // android.view.ViewGroup, android.view.View
    public final void draw(Canvas canvas) {
        TabLayout tabLayout = this.tabLayout;
        int intrinsicHeight = tabLayout.k.getBounds().height();
        // A negative bounds height falls back to the drawable's intrinsic height.
        if (intrinsicHeight < 0) {
            intrinsicHeight = tabLayout.k.getIntrinsicHeight();
        }
        int gravity = tabLayout.t;
        int top = 0;
        int bottom;
        // Places the indicator vertically by tabLayout.t. With view height 48 and indicator 4, 0
        // gives 44..48, 1 gives 22..26, 2 gives 0..4, 3 gives 0..48 and any other value gives
        // 0..0.
        if (gravity != 0) {
            if (gravity == 1) {
                top = (getHeight() - intrinsicHeight) / 2;
                bottom = (getHeight() + intrinsicHeight) / 2;
            } else if (gravity == 2) {
                bottom = intrinsicHeight;
            } else if (gravity == 3) {
                bottom = getHeight();
            } else {
                bottom = 0;
            }
        } else {
            top = getHeight() - intrinsicHeight;
            bottom = getHeight();
        }
        // Nothing is painted while the indicator has zero width. It is drawn before super.draw, so
        // the tab views paint over it.
        if (tabLayout.k.getBounds().width() > 0) {
            Rect bounds = tabLayout.k.getBounds();
            tabLayout.k.setBounds(bounds.left, top, bounds.right, bottom);

            tabLayout.k.draw(canvas);
        }
        super.draw(canvas);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        ValueAnimator valueAnimator = indicatorAnimator;
        TabLayout tabLayout = this.tabLayout;
        if (valueAnimator == null || !valueAnimator.isRunning()) {
            // With no animation running, a position of -1 in tabLayout.c is first replaced by the
            // selected tab, and then the indicator snaps there.
            if (tabLayout.c == -1) {
                tabLayout.c = tabLayout.getSelectedTabPosition();
            }
            moveIndicatorTo(tabLayout.c);

        } else {
            int selectedTabPosition = tabLayout.getSelectedTabPosition();
            // While the animation runs, a changed selection redirects the same animator by
            // swapping its update listener for one that moves from the old tab to the new one. If
            // the new tab view is missing, the indicator snaps instead.
            if (tabLayout.c != selectedTabPosition) {
                View currentChild = getChildAt(tabLayout.c);
                View selectedChild = getChildAt(selectedTabPosition);
                if (selectedChild == null) {
                    moveIndicatorTo(tabLayout.getSelectedTabPosition());
                    return;
                }
                tabLayout.c = selectedTabPosition;
                IndicatorAnimationListener animatorUpdateListener = new IndicatorAnimationListener(this, currentChild, selectedChild);
                indicatorAnimator.removeAllUpdateListeners();
                indicatorAnimator.addUpdateListener(animatorUpdateListener);
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (View.MeasureSpec.getMode(widthMeasureSpec) == 1073741824) {
            TabLayout tabLayout = this.tabLayout;
            if (tabLayout.r == 1 || tabLayout.u == 2) {
                int childCount = getChildCount();
                // Finds the widest child among those with visibility 0. If none has a positive
                // width, the first measure stands.
                int largestTabWidth = 0;
                for (int index = 0; index < childCount; index++) {
                    View childAt = getChildAt(index);
                    if (childAt.getVisibility() == 0) {
                        largestTabWidth = Math.max(largestTabWidth, childAt.getMeasuredWidth());
                    }
                }
                if (largestTabWidth <= 0) {
                    return;
                }
                int dpToPx = (int) DensityUtils.dpToPx(getContext(), 16);
                boolean remeasure = true;
                // The product counts every child, visible or not. With 4 tabs, widest 80 px, 16 dp
                // at 32 px and width 400, 320 ≤ 336, so each tab gets width 80 and weight 0,
                // measured again only if one changed. Otherwise tabLayout.r becomes 0,
                // tabLayout.c(false) runs and the row is measured again.
                if (largestTabWidth * childCount <= getMeasuredWidth() - (dpToPx * 2)) {
                    remeasure = false;
                    for (int index = 0; index < childCount; index++) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getChildAt(index).getLayoutParams();
                        if (layoutParams.width != largestTabWidth || layoutParams.weight != 0.0f) {
                            layoutParams.width = largestTabWidth;
                            layoutParams.weight = 0.0f;
                            remeasure = true;
                        }
                    }
                } else {
                    tabLayout.r = 0;
                    tabLayout.c(false);
                }
                if (remeasure) {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            }
        }
    }
}
