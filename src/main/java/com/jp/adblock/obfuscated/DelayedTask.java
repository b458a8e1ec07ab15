package com.jp.adblock.obfuscated;

import androidx.lifecycle.Lifecycle;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.OverScroller;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.helper.widget.Carousel;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.oh.bro.activity.MainActivity;
import com.oh.bro.pageimage.PageImageView;
import com.oh.bro.view.PullDownPanelLayout;

import java.lang.ref.ReferenceQueue;
import java.util.Iterator;
import java.util.WeakHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.internal.concurrent.TaskQueue;

/**
 * Shared Runnable for many small posted jobs. kind selects the branch in run(), and target must be
 * the type that branch casts to, or a ClassCastException follows. Any kind without its own case
 * falls to the default branch, which expects a SessionHolder.
 */
public final class DelayedTask implements Runnable {
    public final int kind;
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
                            // remove() blocks until a reference is enqueued, so this loop never
                            // returns and needs a thread of its own. On interrupt the flag is set
                            // again and the loop carries on.
                            ReferenceEntry entry = (ReferenceEntry) ((ReferenceQueue) cache2.queue).remove();
                            cache2.evict(entry);
                        }
                    } catch (InterruptedException unused) {
                        Thread.currentThread().interrupt();
                    }
                }
            case 1:
                AutoScroller autoScroller = (AutoScroller) this.target;
                TargetView view = autoScroller.view;
                OrientationList orientationList = autoScroller.state;
                if (autoScroller.running) {
                    // First frame after a start: reset the timing state so the first delta covers
                    // no time before the start.
                    if (autoScroller.needsStart) {
                        autoScroller.needsStart = false;
                        long uptimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        orientationList.startTime = uptimeMillis;
                        orientationList.endTime = -1L;
                        orientationList.lastTime = uptimeMillis;
                        orientationList.progress = 0.5f;
                    }
                    // Continues while no end time is set (endTime <= 0) or until duration ms past
                    // endTime. After that the scroller stops.
                    if (orientationList.endTime <= 0 || AnimationUtils.currentAnimationTimeMillis() <= orientationList.duration + orientationList.endTime) {
                        if (!autoScroller.isActive()) {
                            autoScroller.running = false;
                            return;
                        }
                        // One cancel event (action 3 is ACTION_CANCEL) makes the view drop any
                        // touch gesture in progress before programmatic scrolling starts. The
                        // event is recycled after use.
                        if (autoScroller.needsCancel) {
                            autoScroller.needsCancel = false;
                            long uptimeMillis2 = SystemClock.uptimeMillis();
                            MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis2, uptimeMillis2, 3, 0.0f, 0.0f, 0);
                            view.onTouchEvent(cancelEvent);
                            cancelEvent.recycle();
                        }
                        // lastTime is set when starting, so 0 means the state was never started.
                        if (orientationList.lastTime == 0) {
                            MultiActionHandler.throwRuntime("Cannot compute scroll delta before calling start()");
                            return;
                        }
                        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        float edgeFactor = orientationList.interpolate(currentAnimationTimeMillis);
                        // The factor is 4f - 4f², which is 0 at f = 0 or 1 and 1 at f = 0.5.
                        // Example: f = 0.25 gives 0.75, so 16 ms at scale 2 scrolls 16 * 0.75 * 2
                        // = 24 px.
                        int scrollDelta = (int) (((currentAnimationTimeMillis - orientationList.lastTime) * ((edgeFactor * 4.0f) + (edgeFactor * -4.0f * edgeFactor))) * orientationList.scale);
                        // lastTime must advance every frame, or the next delta would count the
                        // same time twice.
                        orientationList.lastTime = currentAnimationTimeMillis;
                        autoScroller.list.scrollListBy(scrollDelta);
                        WeakHashMap weakHashMap = BundleUtils.animatorMap;
                        // Reposts itself each animation frame until one of the checks above clears
                        // running.
                        view.postOnAnimation(this);
                        return;
                    }
                    autoScroller.running = false;
                    return;
                }
                return;
            case 2:
                SettleTask settleTask = (SettleTask) this.target;
                // Cleared first so that settle() can schedule this task again.
                settleTask.scheduled = false;
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) settleTask.behavior;
                DragHelper dragHelper = bottomSheetBehavior.S;
                // With no drag in progress, N is called only when R is 2. While a drag is active,
                // settling toward the same targetState is retried.
                if (dragHelper == null || !dragHelper.isDragging()) {
                    if (bottomSheetBehavior.R == 2) {
                        bottomSheetBehavior.N(settleTask.targetState);
                        return;
                    }
                    return;
                }
                settleTask.settle(settleTask.targetState);
                return;
            case 3:
                ((Carousel) this.target).r.setProgress(0.0f);
                throw null;
            case 4:
                DialogDismissTask dialogDismissTask = (DialogDismissTask) this.target;
                dialogDismissTask.dismissListener.onDismiss(dialogDismissTask.dialog);
                return;
            case 5:
                DrawerDragCallback drawerDragCallback = (DrawerDragCallback) this.target;
                DrawerLayout drawerLayout = drawerDragCallback.drawerLayout;
                int edgeSize = drawerDragCallback.dragHelper.edgeSize;
                int gravity = drawerDragCallback.gravity;
                boolean leftEdge;
                // 3 and 5 are Gravity.LEFT and Gravity.RIGHT.
                if (gravity == 3) {
                    leftEdge = true;
                } else {
                    leftEdge = false;
                }
                View drawerView;
                int targetLeft;
                if (leftEdge) {
                    drawerView = drawerLayout.e(3);
                    // Peek position, leaving edgeSize pixels of the drawer on screen. Example: a
                    // left drawer 300 wide with edgeSize 20 gets targetLeft -280. A right drawer's
                    // left edge goes edgeSize in from the layout's right side.
                    targetLeft = (drawerView != null ? -drawerView.getWidth() : 0) + edgeSize;
                } else {
                    drawerView = drawerLayout.e(5);
                    targetLeft = drawerLayout.getWidth() - edgeSize;
                }
                // Slides only when the drawer is still farther off screen than the peek position,
                // so a drawer already peeking or open is never pulled back.
                if (drawerView != null && ((leftEdge && drawerView.getLeft() < targetLeft) || (!leftEdge && drawerView.getLeft() > targetLeft))) {
                    int lockMode = drawerLayout.g(drawerView);
                    // Proceeds only when g returns 0 for this drawer.
                    if (lockMode == 0) {
                        WeightedLayoutParams weightedlayoutparams = (WeightedLayoutParams) drawerView.getLayoutParams();
                        drawerDragCallback.dragHelper.smoothSlideViewTo(drawerView, targetLeft, drawerView.getTop());
                        weightedlayoutparams.autoHide = true;
                        drawerLayout.invalidate();
                        int otherGravity;
                        if (gravity == 3) {
                            otherGravity = 5;
                        } else {
                            otherGravity = 3;
                        }
                        View otherDrawer = drawerLayout.e(otherGravity);
                        if (otherDrawer != null) {
                            drawerLayout.c(otherDrawer, true);
                        }
                        // Every child gets one ACTION_CANCEL so it drops its own touch handling.
                        // Setting s afterwards stops this from repeating while s stays true.
                        if (!drawerLayout.s) {
                            long uptimeMillis3 = SystemClock.uptimeMillis();
                            MotionEvent cancelEvent2 = MotionEvent.obtain(uptimeMillis3, uptimeMillis3, 3, 0.0f, 0.0f, 0);
                            int childCount = drawerLayout.getChildCount();
                            for (int childIndex = 0; childIndex < childCount; childIndex++) {
                                drawerLayout.getChildAt(childIndex).dispatchTouchEvent(cancelEvent2);
                            }
                            cancelEvent2.recycle();
                            drawerLayout.s = true;
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 6:
                TargetView targetView = (TargetView) this.target;
                targetView.pendingDrawable = null;
                targetView.drawableStateChanged();
                return;
            case 7:
                FastScrollerDecoration fastScrollerDecoration = (FastScrollerDecoration) this.target;
                ValueAnimator valueAnimator = fastScrollerDecoration.fadeAnimator;
                int animationState = fastScrollerDecoration.animationState;
                // State 1 cancels the running animator first. State 2 fades directly. Any other
                // state does nothing.
                if (animationState == 1) {
                    valueAnimator.cancel();
                } else if (animationState != 2) {
                    return;
                }
                fastScrollerDecoration.animationState = 3;
                // The fade starts from the current animated value, so the alpha does not jump. The
                // cast assumes the animator holds float values.
                valueAnimator.setFloatValues(((Float) valueAnimator.getAnimatedValue()).floatValue(), 0.0f);
                valueAnimator.setDuration(500);
                valueAnimator.start();
                return;
            case 8:
                TaskHolder scheduledRunnable = (TaskHolder) this.target;
                // getClass() throws NullPointerException if resolveTask() returns null.
                if (scheduledRunnable.pendingTask != null) {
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
                TouchHelper touchHelper = (TouchHelper) this.target;
                if (touchHelper.holder != null) {
                    // Long.MIN_VALUE marks "not scrolling", so elapsed is 0 on the first frame of
                    // an auto-scroll.
                    long elapsed = 0;
                    long currentTimeMillis = System.currentTimeMillis();
                    long lastScrollTime = touchHelper.lastScrollTime;
                    if (lastScrollTime != Long.MIN_VALUE) {
                        elapsed = currentTimeMillis - lastScrollTime;
                    }
                    androidx.recyclerview.widget.i layoutManager = touchHelper.recyclerView.getLayoutManager();
                    // tempRect is reused across frames instead of allocated each time.
                    if (touchHelper.tempRect == null) {
                        touchHelper.tempRect = new Rect();
                    }
                    int horizontalScroll = 0;
                    int verticalScroll = 0;
                    layoutManager.d(touchHelper.holder.a_2, touchHelper.tempRect);
                    if (layoutManager.e()) {
                        int curX = (int) (touchHelper.baseX + touchHelper.deltaX);
                        int leftOverflow;
                        // Negative deltaX: scroll by how far the item passes the left padding,
                        // e.g. curX 10, rect.left 0, padding 16 gives -6. Positive deltaX: scroll
                        // by the overflow past the right padding. Anything within bounds leaves 0.
                        if (touchHelper.deltaX < 0.0f && (leftOverflow = (curX - touchHelper.tempRect.left) - touchHelper.recyclerView.getPaddingLeft()) < 0) {
                            horizontalScroll = leftOverflow;
                        } else if (touchHelper.deltaX > 0.0f && (horizontalScroll = (((curX + touchHelper.holder.a_2.getWidth()) + touchHelper.tempRect.right) - (touchHelper.recyclerView.getWidth() - touchHelper.recyclerView.getPaddingRight()))) <= 0) {
                            horizontalScroll = 0;
                        }
                    }
                    if (layoutManager.f()) {
                        int curY = (int) (touchHelper.baseY + touchHelper.deltaY);
                        // Same rule vertically. A result on the wrong side of the bound is reset
                        // to 0.
                        if (touchHelper.deltaY < 0.0f && (verticalScroll = (curY - touchHelper.tempRect.top) - touchHelper.recyclerView.getPaddingTop()) >= 0) {
                            verticalScroll = 0;
                        } else if (touchHelper.deltaY > 0.0f && (verticalScroll = ((curY + touchHelper.holder.a_2.getHeight()) + touchHelper.tempRect.bottom) - (touchHelper.recyclerView.getHeight() - touchHelper.recyclerView.getPaddingBottom())) <= 0) {
                            verticalScroll = 0;
                        }
                    }
                    // The raw overflow is reshaped by interpolateScroll using item size, view size
                    // and elapsed time.
                    if (horizontalScroll != 0) {
                        horizontalScroll = touchHelper.scrollCalculator.interpolateScroll(touchHelper.recyclerView, touchHelper.holder.a_2.getWidth(), horizontalScroll, touchHelper.recyclerView.getWidth(), elapsed);
                    }
                    if (verticalScroll != 0) {
                        verticalScroll = touchHelper.scrollCalculator.interpolateScroll(touchHelper.recyclerView, touchHelper.holder.a_2.getHeight(), verticalScroll, touchHelper.recyclerView.getHeight(), elapsed);
                    }
                    // Nothing to scroll: reset the timer so the next auto-scroll starts elapsed
                    // from 0.
                    if (horizontalScroll == 0 && verticalScroll == 0) {
                        touchHelper.lastScrollTime = Long.MIN_VALUE;
                        return;
                    }
                    if (touchHelper.lastScrollTime == Long.MIN_VALUE) {
                        touchHelper.lastScrollTime = currentTimeMillis;
                    }
                    touchHelper.recyclerView.scrollBy(horizontalScroll, verticalScroll);
                    androidx.recyclerview.widget.n selected = touchHelper.holder;
                    if (selected != null) {
                        touchHelper.onScrolled(selected);
                    }
                    // Any pending scrollRunnable is removed before this task is reposted for the
                    // next frame.
                    touchHelper.recyclerView.removeCallbacks(touchHelper.scrollRunnable);
                    WeakHashMap weakHashMap2 = BundleUtils.animatorMap;
                    touchHelper.recyclerView.postOnAnimation(this);
                    return;
                }
                return;
            case 12:
                Object pendingValue = null;
                // The value is taken and reset to UNSET_VALUE under the lock, so a later post is
                // seen as new. Dispatch happens outside the lock, so observers never run while
                // holding it.
                synchronized (((LiveDataStore) this.target).lock) {
                    LiveDataStore liveData = (LiveDataStore) this.target;
                    Object current = liveData.value;
                    liveData.value = LiveDataStore.UNSET_VALUE;
                    pendingValue = current;
                }
                ((LiveDataStore) this.target).dispatchValue(pendingValue);
                return;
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
                        // Each getClass() here only forces a NullPointerException if the field is
                        // null.
                        mainActivity.rootContainer.getClass();
                        mainActivity.rootContainer.postDelayed(this, 60000L);
                        return;
                    }
                }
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
                ((MotionLayout) this.target).w0.a();
                return;
            case 16:
                PageImageController pageImageController = (PageImageController) this.target;
                OverScroller overScroller = pageImageController.scroller;
                // Once the fling is done, updatePreview(null) runs only when the controller is
                // idle.
                if (!overScroller.computeScrollOffset()) {
                    if (pageImageController.isIdle()) {
                        pageImageController.updatePreview(null);
                        return;
                    }
                    return;
                }
                // frameCount holds the previous scroller Y, so each frame scrolls only the change.
                // For example, 120 then 150 scrolls 30.
                PageImageController.scrollBy(pageImageController, overScroller.getCurrY() - pageImageController.frameCount);
                pageImageController.frameCount = overScroller.getCurrY();
                pageImageController.touchArea.postOnAnimation(this);
                return;
            case 17:
                PageImageView pageImageView = (PageImageView) this.target;
                // Runs only for an edge drag that started in the drag zone and has at least one of
                // the two low edge bits (mask 3) set.
                if (pageImageView.touchMode != ScrollbarPart.EDGE || (pageImageView.activeEdges & 3) == 0 || !pageImageView.startedInDragZone) {
                    return;
                }
                int height = pageImageView.getHeight() - pageImageView.getBottomSpace();
                float downY = pageImageView.downY;
                float dragZoneTop = pageImageView.dragZoneTop;
                float overshoot;
                // Overshoot is how far the touch lies past the top or bottom drag zone. Inside the
                // zone it stops. Example: dragZoneTop 100 and downY 60 give -40, which scrolls up
                // 20 px per frame.
                if (downY < dragZoneTop) {
                    overshoot = -(dragZoneTop - downY);
                } else {
                    float dragZoneBottom = height - pageImageView.dragZoneTop;
                    if (downY > dragZoneBottom) {
                        overshoot = downY - dragZoneBottom;
                    } else {
                        return;
                    }
                }
                int scrollY = pageImageView.getScrollY();
                int targetScrollY = CompatUtils.roundToInt(overshoot / 2.0f) + scrollY;
                int clampedScrollY = MathUtils.clamp(targetScrollY, 0, PageImageView.maxScrollOf(pageImageView));
                // Reposting stops once clamping to [0, maxScroll] leaves the position unchanged.
                if (clampedScrollY != pageImageView.getScrollY()) {
                    pageImageView.scrollTo(0, clampedScrollY);
                    pageImageView.moveCropEdges(pageImageView.downX, pageImageView.downY);
                    pageImageView.postOnAnimation(this);
                    return;
                }
                return;
            case 18:
                PullDownPanelLayout pullDownPanelLayout = (PullDownPanelLayout) this.target;
                OverScroller overScroller2 = pullDownPanelLayout.scroller;
                if (overScroller2.isFinished() || !overScroller2.computeScrollOffset()) {
                    return;
                }
                int currY = overScroller2.getCurrY();
                // flingPhase holds the last scroller Y, so only the change moves the sheet. A
                // result of magnitude 1 or more aborts the fling. Anything smaller continues on
                // the next frame.
                float moveSheet = pullDownPanelLayout.moveSheet(currY - pullDownPanelLayout.flingPhase, pullDownPanelLayout.flingFromChild);
                pullDownPanelLayout.flingPhase = currY;
                if (Math.abs(moveSheet) >= 1.0f) {
                    overScroller2.abortAnimation();
                    return;
                } else {
                    pullDownPanelLayout.postOnAnimation(this);
                    return;
                }
            case 19:
                ImageRequestManager imageRequest = (ImageRequestManager) this.target;
                imageRequest.tracker.restart(imageRequest);
                return;
            case 20:
                ((StaggeredGridLayoutManager) this.target).L0();
                return;
            case 21:
                ((ResultHolder) this.target).dispatch(null);
                return;
            case 22:
                TaskRunner taskRunner = (TaskRunner) this.target;
                Task task;
                // activeCount is raised under the runner lock before the first task is taken.
                synchronized (taskRunner) {
                    taskRunner.activeCount++;
                    task = taskRunner.nextTask();
                }
                if (task != null) {
                    Thread currentThread = Thread.currentThread();
                    String name = currentThread.getName();
                    // Drains tasks on this thread. The thread carries each task's name while it
                    // runs, and the original name is restored on every exit path.
                    while (true) {
                        Task runningTask = task;
                        try {
                            currentThread.setName(runningTask.name);
                            Logger logger = ((TaskRunner) this.target).logger;
                            TaskQueue queue = runningTask.queue;
                            queue.getClass();
                            // Timing is measured only when FINE logging is on. Otherwise
                            // startNanos stays -1 and is never read.
                            boolean isLoggable = logger.isLoggable(Level.FINE);
                            long startNanos;
                            if (isLoggable) {
                                startNanos = System.nanoTime();
                                IoUtils.log(logger, runningTask, queue, "starting");
                            } else {
                                startNanos = -1L;
                            }
                            long delayNanos;
                            try {
                                // The returned delay is passed to completeTask for rescheduling.
                                delayNanos = runningTask.run();
                            } catch (Throwable runFailure) {
                                if (isLoggable) {
                                    StringBuilder sb2 = new StringBuilder();
                                    sb2.append("failed a run in ");
                                    sb2.append(IoUtils.formatDuration(System.nanoTime() - startNanos));
                                    IoUtils.log(logger, runningTask, queue, sb2.toString());
                                }
                                throw runFailure;
                            }
                            if (isLoggable) {
                                long nanoTime = System.nanoTime();
                                StringBuilder sb = new StringBuilder();
                                sb.append("finished run in ");
                                sb.append(IoUtils.formatDuration(nanoTime - startNanos));
                                IoUtils.log(logger, runningTask, queue, sb.toString());
                            }
                            TaskRunner runner = (TaskRunner) this.target;
                            synchronized (runner) {
                                // Completing and taking the next task share one lock hold, so
                                // other threads never see the gap between them.
                                TaskRunner.completeTask(runner, runningTask, delayNanos, true);
                                task = runner.nextTask();
                            }
                        } catch (Throwable failure) {
                            // A failed run is completed with delay -1 and false. An
                            // InterruptedException ends the loop and only sets the interrupt flag
                            // again. Any other failure is rethrown.
                            try {
                                TaskRunner runner2 = (TaskRunner) this.target;
                                synchronized (runner2) {
                                    TaskRunner.completeTask(runner2, runningTask, -1L, false);
                                }
                                if (!(failure instanceof InterruptedException)) {
                                    throw failure;
                                }
                                Thread.currentThread().interrupt();
                            } catch (Throwable completionFailure) {
                                currentThread.setName(name);
                                throw completionFailure;
                            }
                            currentThread.setName(name);
                            return;
                        }
                        if (task == null) {
                            currentThread.setName(name);
                            return;
                        }
                    }
                }
                return;
            case 23:
                View iconView = ((TextInputLayout) this.target).e.i;
                // jumpDrawablesToCurrentState skips the state-change animation the click would
                // otherwise show.
                iconView.performClick();
                iconView.jumpDrawablesToCurrentState();
                return;
            case 24:
                ((Toolbar) this.target).v();
                return;
            case 25:
                PanelHolder panel = (PanelHolder) this.target;
                Window.Callback callback = panel.callback;
                Menu menu = panel.ensureMenu();
                MenuBuilder2 menuBuilder;
                if (menu instanceof MenuBuilder2) {
                    menuBuilder = (MenuBuilder2) menu;
                } else {
                    menuBuilder = null;
                }
                // finally ensures stopDispatch runs even if a callback throws.
                if (menuBuilder != null) {
                    menuBuilder.startDispatch();
                }
                try {
                    menu.clear();
                    // If either callback declines, the menu is left empty.
                    if (!callback.onCreatePanelMenu(0, menu) || !callback.onPreparePanel(0, null, menu)) {
                        menu.clear();
                        return;
                    }
                    return;
                } finally {
                    if (menuBuilder != null) {
                        menuBuilder.stopDispatch();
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
                statusLog.write(statusLog.getClass().getName().concat(" disconnecting because it was signed out."));
                return;
            default:
                ((SessionHolder) this.target).eventBus.post(new Event(4, null, null));
                return;
        }
    }
}
