package com.jp.adblock.obfuscated;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageButton;

import com.google.android.material.internal.ClippableRoundedCornerLayout;
import com.oh.bro.downloads.viewer.ReachTopLayout;
import com.oh.bro.view.PageLoadProgressBar;

/**
 * One update listener shared by many animations. kind picks the branch, and target must have the
 * type that branch casts to, or the first frame throws ClassCastException.
 */
public final class AnimatorDispatcher implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public AnimatorDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The view argument is not stored. Kind 15 (Material's decor host redraw) has no branch here.
     */
    public AnimatorDispatcher(DecorViewWrapper decorViewWrapper, View view) {
        this.kind = 15;
        this.target = decorViewWrapper;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                // Material progress indicator's active-indicator shrink (internal DrawingDelegate)
                throw new IllegalStateException("unreachable kind " + kind);
            case 1:
                // Material's drawer scrim fade (internal scrim colours)
                throw new IllegalStateException("unreachable kind " + kind);
            case 2:
                // Material's exposed dropdown end-icon fade (internal DropdownMenuEndIconDelegate)
                throw new IllegalStateException("unreachable kind " + kind);
            case 3:
                ViewerPanel viewerPanel = (ViewerPanel) this.target;
                viewerPanel.navLabel.setTranslationY(viewerPanel.bottomBar.getTranslationY());
                break;
            case 4:
                ((View)this.target).setTranslationX((1.0f - valueAnimator.getAnimatedFraction()) * -30.0f);
                break;
            case 5:
                // Material's internal drawable alpha fade
                throw new IllegalStateException("unreachable kind " + kind);
            case 6:
                ClippableRoundedCornerLayout clippableRoundedCornerLayout = (ClippableRoundedCornerLayout) this.target;
                float[] fArr = (float[]) valueAnimator.getAnimatedValue();
                // The current bounds are read on every frame, so a size change during the
                // animation is picked up.
                clippableRoundedCornerLayout.updateClipBoundsAndCornerRadii(clippableRoundedCornerLayout.getLeft(), clippableRoundedCornerLayout.getTop(), clippableRoundedCornerLayout.getRight(), clippableRoundedCornerLayout.getBottom(), fArr);
                break;
            case 7:
                PageLoadProgressBar pageLoadProgressBar = (PageLoadProgressBar) this.target;
                float animatedFraction = valueAnimator.getAnimatedFraction();
                float previousProgress = pageLoadProgressBar.previousProgress;
                // This interpolates linearly from previousProgress to targetProgress. For example,
                // 20 and 80 at fraction 0.5 give 50.
                pageLoadProgressBar.progress = (animatedFraction * (pageLoadProgressBar.targetProgress - previousProgress)) + previousProgress;
                pageLoadProgressBar.invalidate();
                break;
            case 8:
                // Feeds the offset listener on each frame, as ReachTopLayout's own update listener does.
                ReachTopLayout reachTopLayout = (ReachTopLayout) this.target;
                Mapper offsetListener = reachTopLayout.getOnOffsetChanged();
                View content = reachTopLayout.getChildAt(0);
                if (offsetListener != null && content != null) {
                    offsetListener.map(content.getTranslationY());
                }
                break;
            case 9:
                // Material's internal animated drawable level
                throw new IllegalStateException("unreachable kind " + kind);
            case 10:
                // Material's internal progress sink
                throw new IllegalStateException("unreachable kind " + kind);
            case 11:
                // The (float) cast unboxes, so this animator must produce Float values.
                ((ImageButton)this.target).setAlpha((float) valueAnimator.getAnimatedValue());
                break;
            case 12:
                // Material search view's internal icon/title cross-fade
                throw new IllegalStateException("unreachable kind " + kind);
            case 13:
                // Material chip's internal background alpha
                throw new IllegalStateException("unreachable kind " + kind);
            case 14:
                TabListController tabListController = (TabListController) this.target;
                tabListController.recyclerView.invalidate();
                break;
            default:
                // Kind 15: Material's internal decor host redraw
                throw new IllegalStateException("unreachable kind " + kind);
        }
    }
}
