package com.jp.adblock.obfuscated;

import android.util.Log;

/**
 * The quick guide's posted jobs. Kind 0 shows the pages, once the current one has loaded or after
 * the timeout. Kind 1 is the nudge: it starts the current page's animation, or waits for that page
 * to finish loading. Any other kind closes the guide after a page's renderer went away.
 */
public final class GuideRunnable implements Runnable {
    public final QuickGuideDialog guide;
    public final int kind;

    public GuideRunnable(QuickGuideDialog guide, int kind) {
        this.guide = guide;
        this.kind = kind;
    }

    @Override
    public final void run() {
        QuickGuideDialog guide = this.guide;
        if (guide.finished) {
            return;
        }
        switch (kind) {
            case 0:
                // The pager starts transparent; revealing an already shown pager changes nothing.
                if (guide.pager.getAlpha() < 1.0f) {
                    guide.pager.animate().alpha(1.0f).setDuration(150L).start();
                }
                return;
            case 1: {
                GuidePageHolder current = null;
                for (GuidePageHolder holder : guide.webViews) {
                    if (holder.page == guide.currentPage) {
                        current = holder;
                        break;
                    }
                }
                if (current != null && current.loaded) {
                    current.setPlaying(true);
                } else {
                    // onPageFinished schedules the nudge again once this page has loaded.
                    guide.autoAdvancing = true;
                }
                return;
            }
            default:
                Log.e("QuickGuide", "Quick guide page renderer is gone; closing it");
                try {
                    guide.dismiss(false);
                } catch (Exception e) {
                    Log.e("QuickGuide", "Could not close the Quick guide", e);
                    if (DimensUtils.activeQuickGuide == guide) {
                        DimensUtils.activeQuickGuide = null;
                    }
                }
                return;
        }
    }
}
