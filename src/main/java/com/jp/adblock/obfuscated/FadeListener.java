package com.jp.adblock.obfuscated;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.oh.bro.view.PageLoadProgressBar;

/**
 * End of the page-load bar's last step: once the bar has run to 100% it fades out, and after the
 * fade it is emptied so the next load starts from zero. Used by PageLoadProgressBar only.
 */
public final class FadeListener extends AnimatorListenerAdapter {
    public final Object target;
    private boolean cancelled;

    public FadeListener(Object target) {
        this.target = target;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (cancelled || !(target instanceof PageLoadProgressBar)) {
            return;
        }
        PageLoadProgressBar bar = (PageLoadProgressBar) target;
        bar.animate().cancel();
        bar.animate().alpha(0.0f).setDuration(200L).withEndAction(new Reset(bar)).start();
    }

    static final class Reset implements Runnable {
        final PageLoadProgressBar bar;

        Reset(PageLoadProgressBar bar) {
            this.bar = bar;
        }

        @Override
        public void run() {
            // A new load may have started during the fade; it has set alpha back to 1.
            if (bar.getAlpha() == 0.0f) {
                bar.progress = 0.0f;
                bar.targetProgress = 0.0f;
                bar.invalidate();
            }
        }
    }
}
