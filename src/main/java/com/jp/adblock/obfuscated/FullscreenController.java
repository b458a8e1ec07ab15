package com.jp.adblock.obfuscated;

import android.graphics.Rect;
import android.view.View;

import com.oh.bro.activity.MainActivity;

import java.util.EnumSet;
import java.util.LinkedHashSet;

/**
 * Full-screen state of the main screen. While some reason holds it (enabled), the controls (the
 * bottom bar) are hidden, and a tap outside them toggles them. activeTab is a tab shown full
 * screen outside the tab list; pendingWebViews wait for the next resume.
 */
public final class FullscreenController {
    public final MainActivity activity;
    public boolean enabled;
    /** Set on a touch down that may become a toggling tap; cleared when it can't. */
    public boolean pendingTap;
    public TabState activeTab;
    public final LinkedHashSet pendingWebViews = new LinkedHashSet();
    public boolean controlsShown = true;
    private final EnumSet<FullscreenReason> reasons = EnumSet.noneOf(FullscreenReason.class);
    private final Rect rect = new Rect();

    public FullscreenController(MainActivity activity) {
        this.activity = activity;
    }

    /** True when the screen point is on a shown control. */
    public final boolean isInsideControls(float rawX, float rawY) {
        View bar = activity.bottomBar;
        if (bar == null || !controlsShown || bar.getVisibility() != View.VISIBLE || !bar.getGlobalVisibleRect(rect)) {
            return false;
        }
        return rect.contains((int) rawX, (int) rawY);
    }

    public final void toggleControls(boolean animate) {
        showControls(!controlsShown, animate);
    }

    /** Turns a reason for full screen on or off; the controls hide while any reason holds. */
    public final void setReason(FullscreenReason reason, boolean active) {
        boolean changed = active ? reasons.add(reason) : reasons.remove(reason);
        if (!changed) {
            return;
        }
        enabled = !reasons.isEmpty();
        pendingTap = false;
        showControls(!enabled, false);
    }

    private void showControls(boolean show, boolean animate) {
        controlsShown = show;
        View bar = activity.bottomBar;
        if (bar == null) {
            return;
        }
        bar.animate().cancel();
        if (show) {
            bar.setVisibility(View.VISIBLE);
            if (animate) {
                bar.setAlpha(0f);
                bar.animate().alpha(1f).start();
            } else {
                bar.setAlpha(1f);
            }
        } else if (animate) {
            bar.animate().alpha(0f).withEndAction(() -> {
                if (!controlsShown) {
                    bar.setVisibility(View.GONE);
                }
            }).start();
        } else {
            bar.setVisibility(View.GONE);
        }
    }
}
