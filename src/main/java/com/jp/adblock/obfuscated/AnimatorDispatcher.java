package com.jp.adblock.obfuscated;

import android.animation.ValueAnimator;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageButton;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.core.graphics.ColorUtils;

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
     * The view argument is not stored. Kind 15 reaches the default branch, which invalidates the
     * parent of the host's view.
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
                DrawingDelegate activeIndicatorDrawingDelegate = (DrawingDelegate) this.target;
                activeIndicatorDrawingDelegate.drawingState.fraction = activeIndicatorDrawingDelegate.startInterpolator.getInterpolation(activeIndicatorDrawingDelegate.shrinkAnimator.getAnimatedFraction());
                break;
            case 1:
                ((DrawerLayout)this.target).setScrimColor(ColorUtils.setAlphaComponent(-1728053248, CubicBezierUtils.interpolate(ScrimColors.start, valueAnimator.getAnimatedFraction(), 0)));
                break;
            case 2:
                ExposedDropdownMenuDelegate delegate = (ExposedDropdownMenuDelegate) this.target;
                // The (float) cast unboxes, so this animator must produce Float values. The same
                // holds for kinds 5, 9, 10, 11 and 12, while kind 13 needs Integer and kind 6
                // needs float[].
                float floatValue = (float) valueAnimator.getAnimatedValue();
                delegate.popupView.setAlpha(floatValue);
                break;
            case 3:
                ViewerPanel viewerPanel = (ViewerPanel) this.target;
                viewerPanel.navLabel.setTranslationY(viewerPanel.bottomBar.getTranslationY());
                break;
            case 4:
                ((View)this.target).setTranslationX((1.0f - valueAnimator.getAnimatedFraction()) * -30.0f);
                break;
            case 5:
                FadeState drawableAlphaAnimator = (FadeState) this.target;
                float floatValue2 = (float) valueAnimator.getAnimatedValue();
                // The 0..1 alpha is scaled to 0..255 and truncated. For example, 0.5 gives 127,
                // while the float is kept unrounded in alpha.
                drawableAlphaAnimator.view.setAlpha((int) (255.0f * floatValue2));
                drawableAlphaAnimator.alpha = floatValue2;
                break;
            case 6:
                ClippableRoundedCornerLayout clippableRoundedCornerLayout = (ClippableRoundedCornerLayout) this.target;
                float[] fArr = (float[]) valueAnimator.getAnimatedValue();
                // The current bounds are read on every frame, so a size change during the
                // animation is picked up.
                clippableRoundedCornerLayout.a(clippableRoundedCornerLayout.getLeft(), clippableRoundedCornerLayout.getTop(), clippableRoundedCornerLayout.getRight(), clippableRoundedCornerLayout.getBottom(), fArr);
                break;
            case 7:
                PageLoadProgressBar pageLoadProgressBar = (PageLoadProgressBar) this.target;
                int defaultState = PageLoadProgressBar.defaultState;
                float animatedFraction = valueAnimator.getAnimatedFraction();
                float previousProgress = pageLoadProgressBar.previousProgress;
                // This interpolates linearly from previousProgress to targetProgress. For example,
                // 20 and 80 at fraction 0.5 give 50.
                pageLoadProgressBar.progress = (animatedFraction * (pageLoadProgressBar.targetProgress - previousProgress)) + previousProgress;
                pageLoadProgressBar.invalidate();
                break;
            case 8:
                ReachTopLayout.notifyOffsetChanged((ReachTopLayout)this.target, valueAnimator);
                break;
            case 9:
                AnimatedDrawable animatedDrawable = (AnimatedDrawable) this.target;
                float floatValue3 = (float) valueAnimator.getAnimatedValue();
                // Invalidation happens only when the level changes, so repeated values cause no
                // redraw.
                if (animatedDrawable.level != floatValue3) {
                    animatedDrawable.level = floatValue3;
                    animatedDrawable.invalidateSelf();
                    break;
                }
                break;
            case 10:
                ProgressSink progressSink = (ProgressSink) this.target;
                progressSink.setValue((Float) valueAnimator.getAnimatedValue());
                break;
            case 11:
                ((ImageButton)this.target).setAlpha((float) valueAnimator.getAnimatedValue());
                break;
            case 12:
                SearchHolderWrapper textBinder = (SearchHolderWrapper) this.target;
                SearchViewHolder viewHolder = textBinder.viewHolder;
                float floatValue4 = (float) valueAnimator.getAnimatedValue();
                viewHolder.iconView.setAlpha(floatValue4);
                // The icon fades in as the title fades out, and the two alphas always add up to 1.
                viewHolder.titleHolder.getTextView().setAlpha(1.0f - (float) valueAnimator.getAnimatedValue());
                break;
            case 13:
                ChipBackground chipBackground = (ChipBackground) this.target;
                GradientDrawable drawable3 = chipBackground.drawable;
                drawable3.setAlpha(((Integer) valueAnimator.getAnimatedValue()).intValue());
                break;
            case 14:
                TabListController tabListController = (TabListController) this.target;
                tabListController.recyclerView.invalidate();
                break;
            default:
                ((View)((DecorHost)((DecorViewWrapper)this.target).host).view.getParent()).invalidate();
                break;
        }
    }
}
