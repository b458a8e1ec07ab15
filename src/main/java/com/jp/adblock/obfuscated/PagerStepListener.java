/*
 * Moves a ViewPager2 one page per call: kind 0 goes forward and any other kind goes back. The
 * target index is taken from the view passed in, but the move is made on the pager held in the
 * ErrorInfo's view field, and only when that pager's t field is true. The call reports the event
 * as handled whether or not a move happened.
 */
package com.jp.adblock.obfuscated;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class PagerStepListener implements ViewCommand {
    public final int direction;
    public final ErrorInfo pager;

    public PagerStepListener(ErrorInfo pager, int direction) {
        this.direction = direction;
        this.pager = pager;
    }

    @Override
    public final boolean onClick(View view) {
        int i = this.direction;
        ErrorInfo pager = this.pager;
        switch (i) {
            case 0: {
                int next = ((ViewPager2) view).getCurrentItem() + 1;
                ViewPager2 viewPager2 = (ViewPager2) pager.view;
                if (viewPager2.t) {
                    viewPager2.d(next, true);
                }
                return true;
            }
            default: {
                int previous = ((ViewPager2) view).getCurrentItem() - 1;
                ViewPager2 viewPager2 = (ViewPager2) pager.view;
                if (viewPager2.t) {
                    viewPager2.d(previous, true);
                }
                return true;
            }
        }
    }
}
