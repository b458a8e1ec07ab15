package com.jp.adblock.obfuscated;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Follows the quick guide's pager: a selected page updates the dots and buttons, and the nudge
 * that starts a page's animation is only pending while the pager is at rest.
 */
public final class GuidePageCallback extends ViewPager2.OnPageChangeCallback {
    public final QuickGuideDialog guide;

    public GuidePageCallback(QuickGuideDialog guide) {
        this.guide = guide;
    }

    @Override
    public void onPageSelected(int position) {
        if (guide.finished) {
            return;
        }
        guide.updatePage(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (guide.finished) {
            return;
        }
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            guide.scheduleNudge();
        } else {
            guide.rootView.removeCallbacks(guide.nudgeRunnable);
        }
    }
}
