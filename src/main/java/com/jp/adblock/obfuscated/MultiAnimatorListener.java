/*
 * Routes Android animator callbacks for many unrelated animations through one listener class. The
 * integer key fixed at construction picks a switch branch in each callback, and that branch casts
 * target to the type it expects and updates it. A key with no branch in a given callback falls
 * back to the AnimatorListenerAdapter method, which does nothing. Some keys handle start, end and
 * cancel on the same target, such as 6 and 15, which forward each event to a callback object.
 */
package com.jp.adblock.obfuscated;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.focus.FocusRingDrawable;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.transformation.ExpandableTransformationBehavior;

import java.lang.ref.Reference;
import java.util.ArrayList;

public final class MultiAnimatorListener extends AnimatorListenerAdapter {
    /**
     * The target passed with a key must be of the type that key's branches cast to, or the first
     * matching callback throws ClassCastException.
     */
    public final int key;
    public final Object target;


    public MultiAnimatorListener(int tag, Object handler) {
        key = tag;
        target = handler;
    }
    /**
     * Fixes key 15, so start, end and cancel reach the handler's onStart, onEnd and onCancel.
     */
    public MultiAnimatorListener(ViewAnimationListener handler, View ignored) {
        key = 15;
        target = handler;

    }
    @Override
    public void onAnimationCancel(Animator animation) {
        int tag = key;
        Object tgt = target;
        switch (tag) {
            case 0:
                // Cancel and end clear the same two overlay fields, so the layout is left the same
                // way however the animation stops.
                ActionBarOverlayLayout overlay = (ActionBarOverlayLayout) tgt;
                overlay.B = null;
                overlay.l = false;
                break;
            case 15:
                ViewAnimationListener handler = (ViewAnimationListener) tgt;
                handler.onCancel();
                break;
            case 6:
                AnimationCallback callback = (AnimationCallback) tgt;
                callback.onCancelled();
                break;
            case 7:
                // Key 7 acts only on cancel: it sets the drawable's field to 1.0, and
                // invalidateSelf requests a redraw with that value.
                super.onAnimationCancel(animation);
                FocusRingDrawable ring = (FocusRingDrawable) tgt;
                ring.m = 1.0F;
                ring.invalidateSelf();
                break;
            default:
                super.onAnimationCancel(animation);
                break;
        }
    }
    @Override
    public void onAnimationEnd(Animator animation) {
        int tag = key;
        Object tgt = target;
        switch (tag) {
            case 15:
                ViewAnimationListener handler = (ViewAnimationListener) tgt;
                handler.onEnd();
                break;
            case 0:
                ActionBarOverlayLayout overlay = (ActionBarOverlayLayout) tgt;
                overlay.B = null;
                overlay.l = false;
                break;
            case 3:
                BottomSheetBehavior bsb = (BottomSheetBehavior) tgt;
                bsb.N(5);
                // The view is held by a reference that may be absent or cleared, so layout is
                // requested only while the view can still be reached.
                Reference ref = bsb.a0;
                if (ref != null) {
                    View vv = (View) ref.get();
                    if (vv != null) {
                        ((View) bsb.a0.get()).requestLayout();
                    }
                }
                break;
            case 5:
                ExpandableTransformationBehavior tb = (ExpandableTransformationBehavior) tgt;
                tb.d = null;
                break;
            case 6:
                AnimationCallback callback = (AnimationCallback) tgt;
                callback.onFinished();
                break;
            case 13:
                SideSheetBehavior ssb = (SideSheetBehavior) tgt;
                ssb.x(5);
                Reference ref1 = ssb.r;
                if (ref1 != null) {
                    View vw = (View) ref1.get();
                    if (vw != null) {
                        ((View) ssb.r.get()).requestLayout();
                    }
                }
                break;
            case 2:
                SearchTransitionRunner runner = (SearchTransitionRunner) tgt;
                // Each end lowers pendingCount. Only the call that brings it to zero runs every
                // queued task in list order and clears running; with a count of 3, the third end
                // runs the tasks.
                int left = runner.pendingCount - 1;
                runner.pendingCount = left;
                if (left == 0) {
                    ArrayList<SearchTransitionTask> list = runner.transitions;
                    int sz = list.size();
                    int ii = 0;
                    while (ii < sz) {
                        list.get(ii).run();
                        ii++;
                    }
                    runner.running = false;
                }
                break;
            case 11:
                View v = (View) tgt;
                if (v != null) {
                    // 0 is View.VISIBLE, so the view is shown once the animation ends; a null
                    // target is ignored.
                    v.setVisibility(0);
                }
                break;
            case 1:
                TransitionGroup group = (TransitionGroup) tgt;
                int count = 0;
                // Listeners are iterated from a copy, so a listener that adds or removes listeners
                // during the callback does not disturb this pass.
                ArrayList<TransitionGroupListener> copy = new ArrayList(group.listeners);
                count = copy.size();
                int idx = 0;
                while (idx < count) {
                    copy.get(idx).applyDrawable(group);
                    idx++;
                }
                break;
            case 4:
                ExposedDropdownMenuDelegate menu = (ExposedDropdownMenuDelegate) tgt;
                // The hide step completes before the show animator starts, which chains the two
                // animations.
                menu.onHideComplete();
                menu.showAnimator.start();
                break;
            case 14:
                Finisher finisher = (Finisher) tgt;
                finisher.finish();
                // The listener removes itself after finishing, so a restart of the same animator
                // does not call finish again.
                animation.removeListener(this);
                break;
            case 12:
                animation.getClass();
                OverlayCleanup clean = (OverlayCleanup) tgt;
                View av = clean.anchor;
                boolean removed = clean.removed;
                // The removed flag makes the cleanup run once: the overlay drawable and the
                // attach-state listener are removed on the first end only.
                boolean skipRemoval = removed;
                if (!skipRemoval) {
                    clean.removed = true;
                    av.getOverlay().remove(clean.overlayDrawable);
                    av.removeOnAttachStateChangeListener(clean);
                }
                break;
            case 10:
                TranslationHolder holder = (TranslationHolder) tgt;
                View view = holder.view;
                // The view's translation and the holder's offset both go back to zero.
                float zeroY = 0.0F;
                view.setTranslationY(zeroY);
                holder.setOffset(zeroY);
                break;
            default:
                super.onAnimationEnd(animation);
                break;
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        int tag = key;
        Object tgt = target;
        switch (tag) {
            case 9:
                super.onAnimationRepeat(animation);
                RepeatCounter counter = (RepeatCounter) tgt;
                // count rises before the listener is told, so the first repeat reports 1.
                counter.count++;
                counter.listener.onRepeat(counter.count);
                break;
            case 8:
                super.onAnimationRepeat(animation);
                FractionAnimator fk = (FractionAnimator) tgt;
                int next = fk.state2 + 1;
                AnimationState[] states = fk.config.states;
                // Cycles through the configured states: with three states, index 2 becomes 0 on
                // the next repeat.
                fk.state2 = next % states.length;
                fk.ready = true;
                break;
            default:
                super.onAnimationRepeat(animation);
                break;
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        int tag = key;
        Object tgt = target;
        switch (tag) {
            case 15:
                ViewAnimationListener handler = (ViewAnimationListener) tgt;
                handler.onStart();
                break;
            case 1:
                TransitionGroup group = (TransitionGroup) tgt;
                ArrayList<TransitionGroupListener> copy = new ArrayList(group.listeners);
                int count = copy.size();
                int idx = 0;
                while (idx < count) {
                    copy.get(idx).applyTintState(group);
                    idx++;
                }
                break;
            case 6:
                AnimationCallback callback = (AnimationCallback) tgt;
                callback.onStarted(animation);
                break;
            default:
                super.onAnimationStart(animation);
                break;
        }
    }
}
