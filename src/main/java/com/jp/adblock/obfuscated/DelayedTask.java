/*
 * Runnable that picks one action by its kind number and applies it to target, which must be of the
 * type that kind casts to. Kind 0 blocks on a reference queue and hands each dequeued entry to the
 * cache's evict. Kinds 16, 17 and 18 post this same instance again with postOnAnimation, which
 * gives a per-frame loop that stops once its scroller or clamp says nothing is left to do. Kind 13
 * reschedules itself every 60 s until it tears down the tab UI. Any unlisted kind falls to the
 * default branch.
 */
package com.jp.adblock.obfuscated;

import androidx.lifecycle.Lifecycle;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.OverScroller;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleRegistry;

import com.google.android.material.textfield.TextInputLayout;
import com.oh.bro.activity.MainActivity;
import com.oh.bro.pageimage.PageImageView;
import com.oh.bro.view.PullDownPanelLayout;

import java.lang.ref.ReferenceQueue;
import java.util.Iterator;

public final class DelayedTask implements Runnable {
    /**
     * Chooses the branch in run(). Values 29 and up, and negative values, take the default branch.
     */
    public final int kind;
    /**
     * Each branch casts this to its own type, so a target of the wrong type fails with
     * ClassCastException only when run() executes.
     */
    public final Object target;

    public DelayedTask(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ActiveReferenceCache cache2 = (ActiveReferenceCache) this.target;
                while (true) {
                    try {
                        while (true) {
                            // remove() blocks until a reference is enqueued, so this loop runs
                            // until interrupted and needs a thread of its own. On interrupt the
                            // flag is set again and the loop returns.
                            ReferenceEntry entry = (ReferenceEntry) ((ReferenceQueue) cache2.queue).remove();
                            cache2.evict(entry);
                        }
                    } catch (InterruptedException unused) {
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            case 1:
                // androidx.core AutoScrollHelper's private scroll animation
                throw new IllegalStateException("unreachable kind " + this.kind);
            case 2:
                // Material BottomSheetBehavior's private settle runnable
                throw new IllegalStateException("unreachable kind " + this.kind);
            case 3:
                // ConstraintLayout Carousel's private update runnable
                throw new IllegalStateException("unreachable kind " + this.kind);
            case 4:
                // fragment DialogFragment's private dismiss runnable
                throw new IllegalStateException("unreachable kind " + this.kind);
            case 5:
                // DrawerLayout's private peek runnable
                throw new IllegalStateException("unreachable kind " + this.kind);
            case 6:
                TargetView targetView = (TargetView) this.target;
                // Clears the pending drawable before asking the view to refresh its drawable
                // state, so the refresh happens without it.
                targetView.pendingDrawable = null;
                targetView.drawableStateChanged();
                return;
            case 7:
                FastScrollerDecoration fastScrollerDecoration = (FastScrollerDecoration) this.target;
                ValueAnimator valueAnimator = fastScrollerDecoration.fadeAnimator;
                int animationState = fastScrollerDecoration.animationState;
                // From state 1 the running animator is cancelled first. From state 2 the fade
                // starts at once. Any other state returns unchanged.
                if (animationState == 1) {
                    valueAnimator.cancel();
                } else if (animationState != 2) {
                    return;
                }
                // Setting state 3 makes a second run of this task return early, because 3 is
                // neither 1 nor 2.
                fastScrollerDecoration.animationState = 3;
                // Fades from the current animated value, so an interrupted fade resumes where it
                // stands. For example, at 0.6 it animates from 0.6 to 0 over 500 ms.
                valueAnimator.setFloatValues(((Float) valueAnimator.getAnimatedValue()).floatValue(), 0.0f);
                valueAnimator.setDuration(500);
                valueAnimator.start();
                return;
            case 8:
                TaskHolder scheduledRunnable = (TaskHolder) this.target;
                if (scheduledRunnable.pendingTask != null) {
                    // resolveTask is called only when a task is pending. getClass() throws
                    // NullPointerException if it returns null.
                    scheduledRunnable.resolveTask().getClass();
                    return;
                }
                return;
            case 9:
                ((FragmentManager) this.target).executePendingTransactions();
                return;
            case 10:
                ((TouchConfig) this.target).apply();
                return;
            case 11:
                // RecyclerView ItemTouchHelper's package-private scroll runnable
                throw new IllegalStateException("unreachable kind " + this.kind);
            case 12:
                // lifecycle LiveData's private post-value runnable
                throw new IllegalStateException("unreachable kind " + this.kind);
            case 13:
                MainActivity mainActivity = (MainActivity) this.target;
                l1:
                {
                    // When resumed and either a quick guide is open or a dialog is showing,
                    // check again in 60 s. When not resumed, or when nothing is showing, close
                    // overlays, leave tab mode and clear disappearing children.
                    if (((LifecycleRegistry) mainActivity.getLifecycle()).getCurrentState().compareTo(Lifecycle.State.RESUMED) >= 0) {
                        if (DimensUtils.activeQuickGuide == null) {
                            // Repost only while some dialog is still showing
                            Iterator iterator = OverlayPanel.openDialogs.iterator();
                            do {
                                if (!iterator.hasNext()) {
                                    break l1;
                                }
                            } while (!((Dialog) iterator.next()).isShowing());
                        }
                        mainActivity.rootContainer.getClass();
                        // Posting this same instance repeats the whole check 60 s later.
                        mainActivity.rootContainer.postDelayed(this, 60000L);
                        return;
                    }
                }
                // Teardown order: reset the tab UI, leave tab mode, then drop any children still
                // animating out of the root container.
                TabManager tabManager = mainActivity.tabManager;
                tabManager.getClass();
                mainActivity.resetTabUi(tabManager);
                mainActivity.tabManager.getClass();
                mainActivity.tabManager.switchTabMode(false);
                mainActivity.rootContainer.getClass();
                mainActivity.rootContainer.clearDisappearingChildren();
                return;
            case 14:
                ((ViewGroup) this.target).setNestedScrollingEnabled(true);
                return;
            case 15:
                // ConstraintLayout MotionLayout's private state-cache apply
                throw new IllegalStateException("unreachable kind " + this.kind);
            case 16:
                PageImageController pageImageController = (PageImageController) this.target;
                OverScroller overScroller = pageImageController.scroller;
                if (!overScroller.computeScrollOffset()) {
                    // When the fling is over, the preview is cleared only if the controller is
                    // idle. Otherwise the task just stops.
                    if (pageImageController.isIdle()) {
                        pageImageController.updatePreview(null);
                        return;
                    }
                    return;
                }
                // frameCount holds the last Y already applied, so only the difference since the
                // previous frame is scrolled. For example, a previous Y of 120 and a current Y of
                // 150 scroll by 30 and store 150.
                PageImageController.scrollBy(pageImageController, overScroller.getCurrY() - pageImageController.frameCount);
                pageImageController.frameCount = overScroller.getCurrY();
                // Reposts on the next animation frame until computeScrollOffset reports the fling
                // finished.
                pageImageController.touchArea.postOnAnimation(this);
                return;
            case 17:
                PageImageView pageImageView = (PageImageView) this.target;
                // Runs only in EDGE touch mode, with at least one of the two low edge bits set,
                // and with the drag started inside the drag zone.
                if (pageImageView.touchMode != ScrollbarPart.EDGE || (pageImageView.activeEdges & 3) == 0 || !pageImageView.startedInDragZone) {
                    return;
                }
                int height = pageImageView.getHeight() - pageImageView.getBottomSpace();
                float downY = pageImageView.downY;
                float dragZoneTop = pageImageView.dragZoneTop;
                float overshoot;
                // A press above the top band gives a negative overshoot. For example, dragZoneTop
                // 40 and downY 10 give -30, which scrolls up by round(-15).
                if (downY < dragZoneTop) {
                    overshoot = -(dragZoneTop - downY);
                } else {
                    // The bottom band is measured from the height without bottom space. For
                    // example, height 1000 and dragZoneTop 40 give 960, so downY 990 gives an
                    // overshoot of 30.
                    float dragZoneBottom = height - pageImageView.dragZoneTop;
                    if (downY > dragZoneBottom) {
                        overshoot = downY - dragZoneBottom;
                    } else {
                        return;
                    }
                }
                int scrollY = pageImageView.getScrollY();
                int targetScrollY = CompatUtils.roundToInt(overshoot / 2.0f) + scrollY;
                // Clamped to [0, max scroll]. Once the clamp returns the current scrollY, for
                // example 0 with a negative overshoot, no repost happens and auto-scroll stops.
                int clampedScrollY = MathUtils.clamp(targetScrollY, 0, PageImageView.maxScrollOf(pageImageView));
                if (clampedScrollY != pageImageView.getScrollY()) {
                    pageImageView.scrollTo(0, clampedScrollY);
                    // Applies the crop-edge move again at the stored down point after the content
                    // has shifted.
                    pageImageView.moveCropEdges(pageImageView.downX, pageImageView.downY);
                    pageImageView.postOnAnimation(this);
                    return;
                }
                return;
            case 18:
                PullDownPanelLayout pullDownPanelLayout = (PullDownPanelLayout) this.target;
                OverScroller overScroller2 = pullDownPanelLayout.scroller;
                // A finished scroller, or one that has no further offset, ends the loop without
                // moving the sheet.
                if (overScroller2.isFinished() || !overScroller2.computeScrollOffset()) {
                    return;
                }
                int currY = overScroller2.getCurrY();
                // flingPhase stores the last Y passed on, so moveSheet gets only the delta since
                // the previous frame.
                float moveSheet = pullDownPanelLayout.moveSheet(currY - pullDownPanelLayout.flingPhase, pullDownPanelLayout.flingFromChild);
                pullDownPanelLayout.flingPhase = currY;
                // A moveSheet result of magnitude 1 or more aborts the fling. A smaller one keeps
                // the frame loop going.
                if (Math.abs(moveSheet) >= 1.0f) {
                    overScroller2.abortAnimation();
                    return;
                } else {
                    pullDownPanelLayout.postOnAnimation(this);
                    return;
                }
            case 19:
                // Glide RequestManager's private add-to-lifecycle runnable
                throw new IllegalStateException("unreachable kind " + this.kind);
            case 20:
                // StaggeredGridLayoutManager's package-private gap check
                throw new IllegalStateException("unreachable kind " + this.kind);
            case 21:
                // A dispatch(null) on a class of unknown origin that shares the name ResultHolder
                // (the ResultHolder here has no such member); nothing posts kind 21.
                throw new IllegalStateException("unreachable kind " + this.kind);
            case 22:
                // OkHttp TaskRunner's internal worker runnable
                throw new IllegalStateException("unreachable kind " + this.kind);
            case 23:
                View iconView = ((TextInputLayout) this.target).findViewById(com.google.android.material.R.id.text_input_end_icon);
                iconView.performClick();
                // jumpDrawablesToCurrentState skips the pressed-state transition that the
                // programmatic click would otherwise animate.
                iconView.jumpDrawablesToCurrentState();
                return;
            case 24:
                ((Toolbar) this.target).showOverflowMenu();
                return;
            case 25:
                PanelHolder panel = (PanelHolder) this.target;
                Window.Callback callback = panel.callback;
                Menu menu = panel.ensureMenu();
                androidx.appcompat.view.menu.MenuBuilder menuBuilder;
                if (menu instanceof androidx.appcompat.view.menu.MenuBuilder) {
                    menuBuilder = (androidx.appcompat.view.menu.MenuBuilder) menu;
                } else {
                    menuBuilder = null;
                }
                // finally ensures dispatching restarts even if a callback throws.
                if (menuBuilder != null) {
                    menuBuilder.stopDispatchingItemsChanged();
                }
                try {
                    // The menu is emptied before it is rebuilt. If either callback returns false,
                    // it is emptied again, so no half-built items remain.
                    menu.clear();
                    if (!callback.onCreatePanelMenu(0, menu) || !callback.onPreparePanel(0, null, menu)) {
                        menu.clear();
                        return;
                    }
                    return;
                } finally {
                    if (menuBuilder != null) {
                        menuBuilder.startDispatchingItemsChanged();
                    }
                }
            case 26:
                ((DragHelper) this.target).dispatchState(0);
                return;
            case 27:
                ((ClientConnection) this.target).reconnect();
                return;
            case 28:
                StatusLog statusLog = ((ClientConnection) ((ClientLink) this.target).connection).log;
                // The message begins with the class name of the log itself.
                statusLog.write(statusLog.getClass().getName().concat(" disconnecting because it was signed out."));
                return;
            default:
                ((SessionHolder) this.target).eventBus.post(new Event(4, null, null));
                return;
        }
    }
}
