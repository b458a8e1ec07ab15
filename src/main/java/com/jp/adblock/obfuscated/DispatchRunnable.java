/*
 * Bundles many small deferred actions into one Runnable: the int code picks the action and target
 * holds the object it works on, cast to that action's type when run() executes. Most codes make
 * one call on the target. The larger branches do more: one steps spring motions for a frame
 * scheduler and re-posts itself while entries remain, one loads an emoji font and reports to a
 * callback under a lock, one restores saved state once, one resets a progress bar, and one drives
 * ON_PAUSE and ON_STOP from counters. A target whose type does not match its code fails with
 * ClassCastException in run().
 */
package com.jp.adblock.obfuscated;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.Trace;
import android.view.Choreographer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import androidx.collection.SimpleArrayMap;
import androidx.dynamicanimation.animation.FrameCallbackScheduler;
import androidx.core.provider.FontsContractCompat.FontInfo;

import com.jp.commons.MyScreen;
import com.jp.commons.preference.MyPrefMgr;
import com.jp.commons.view.MyHeader;
import com.oh.bro.CarouselLayoutManager.CarouselLayoutManager;
import com.oh.bro.activity.MainActivity;
import com.oh.bro.view.PageLoadProgressBar;
import com.oh.brop.R;

import java.io.File;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import np.NPFog;
import androidx.emoji2.text.MetadataRepo;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

public final class DispatchRunnable implements Runnable {
    /**
     * Chooses the branch in run(); any value without its own case, such as a negative code or one
     * above 28, goes to the lifecycle-counter branch.
     */
    public final int code;
    /**
     * Receiver of the action; its runtime type must match the cast used by the branch that code
     * selects.
     */
    public final Object target;

    public DispatchRunnable(int code, Object target) {
        this.code = code;
        this.target = target;
    }

    /**
     * Fixes the code at 9 and keeps only the guard; the list, params and cache entry arguments are
     * not stored.
     */
    public DispatchRunnable(ListGuard listGuard, List list, Params params, CacheEntry cacheEntry) {
        this.code = 9;
        this.target = listGuard;
    }

    /**
     * Fixes the code at 2; the position argument is not stored.
     */
    public DispatchRunnable(CarouselLayoutManager carouselLayoutManager, int position) {
        this.code = 2;
        this.target = carouselLayoutManager;
    }

    /**
     * Runs for code 11. It fetches the font described by the holder, builds a Typeface and a
     * memory-mapped buffer from it, and creates emoji metadata from both. Success or any Throwable
     * goes to the holder's callback, and finish() is called either way.
     */
    private final void buildEmojiTypeface() {
        FontRequestHolder fontRequestHolder = (FontRequestHolder) this.target;
        // Returns before any fetch when the callback has already been cleared, so no work is done
        // for a request with no receiver.
        synchronized (fontRequestHolder.lock) {
            if (fontRequestHolder.callback == null) {
                return;
            }
        }
        try {
            FontInfo fetchFonts = fontRequestHolder.fetchFonts();
            int resultCode = fetchFonts.getResultCode();
            if (resultCode == 2) {
                synchronized (fontRequestHolder.lock) {
                }
            }
            // Any result code other than 0 counts as failure; the exception is caught below and
            // becomes an onError call.
            if (resultCode != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
            }
            MetadataRepo metadata;
            try {
                // The sections are nested, and the two finally blocks close the inner one first
                // and then the outer one, so tracing stays balanced even when creation throws.
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                Context context = fontRequestHolder.context;
                Typeface typeface = TypefaceBuilder.createFromFonts(context, new FontInfo[]{fetchFonts}, 0);
                MappedByteBuffer buffer = (MappedByteBuffer) androidx.core.graphics.TypefaceCompatUtil.mmap(fontRequestHolder.context, null, fetchFonts.getUri());
                if (buffer == null || typeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                    metadata = MetadataRepo.create(typeface, buffer);
                } finally {
                    Trace.endSection();
                }
            } finally {
                Trace.endSection();
            }
            // The callback is read again under the lock because it may have been cleared during
            // the fetch; a null callback just drops the result.
            synchronized (fontRequestHolder.lock) {
                DialogHelper dialogHelper = fontRequestHolder.callback;
                if (dialogHelper != null) {
                    dialogHelper.onResult(metadata);
                }
            }
            fontRequestHolder.finish();
        } catch (Throwable throwable) {
            synchronized (fontRequestHolder.lock) {
                DialogHelper dialogHelper = fontRequestHolder.callback;
                if (dialogHelper != null) {
                    dialogHelper.onError(throwable);
                }
            }
            fontRequestHolder.finish();
        }
    }

    @Override
    public final void run() {
        switch (this.code) {
            case 0: {
                // The scheduler is reached through its startRunner's target; the loop below walks
                // the scheduler's callback list once per frame.
                FrameScheduler frameScheduler = (FrameScheduler) ((FrameScheduler) this.target).startRunner.target;
                // This one timestamp serves as the frame time for every motion in the pass.
                long frameTime = SystemClock.uptimeMillis();
                ArrayList callbacks = frameScheduler.callbacks;
                long currentTime = SystemClock.uptimeMillis();
                for (int index = 0; index < callbacks.size(); index++) {
                    SpringMotion motion = (SpringMotion) callbacks.get(index);
                    // Null entries are skipped here and are removed after the pass only when
                    // scheduled is set.
                    if (motion == null) {
                        continue;
                    }
                    SimpleArrayMap delayedStarts = frameScheduler.state;
                    Long startTime = (Long) delayedStarts.get(motion);
                    if (startTime != null) {
                        // still waiting for its delayed start
                        if (startTime >= currentTime) {
                            continue;
                        }
                        // Once the delay has passed, the entry is dropped so later frames do not
                        // check it again.
                        delayedStarts.remove(motion);
                    }
                    long lastTime = motion.lastTime;
                    // A lastTime of 0 marks a motion's first frame: it records the time and
                    // reports its current position without a physics step.
                    if (lastTime == 0L) {
                        motion.lastTime = frameTime;
                        motion.dispatchPosition(motion.position);
                        continue;
                    }
                    motion.lastTime = frameTime;
                    float scale = SpringMotion.defaults().stepScale;
                    // Elapsed time is divided by the global step scale, and a scale of 0 gives
                    // Integer.MAX_VALUE ms instead of dividing by zero. Example: 16 ms elapsed
                    // with a scale of 0.5 gives a 32 ms step.
                    long deltaTime = scale == 0.0f ? 2147483647L : (long) ((frameTime - lastTime) / scale);
                    boolean reset = motion.reset;
                    float pendingTarget = motion.target;
                    boolean finished = true;
                    // A reset first applies any pending target to the spring, then snaps position
                    // to the final position and zeroes velocity; finished stays true.
                    if (reset) {
                        if (pendingTarget != Float.MAX_VALUE) {
                            motion.spring.finalPosition = pendingTarget;
                            motion.target = Float.MAX_VALUE;
                        }
                        motion.position = (float) motion.spring.finalPosition;
                        motion.velocity = 0.0f;
                        motion.reset = false;
                    } else {
                        SpringModel springModel = motion.spring;
                        float position = motion.position;
                        float velocity = motion.velocity;
                        // With a pending target, the step is split in two: the first half runs
                        // toward the old final position, then the target is applied and the second
                        // half runs toward it. Example: a deltaTime of 33 gives two 16 ms halves,
                        // so integer division drops 1 ms.
                        if (pendingTarget != Float.MAX_VALUE) {
                            long halfDelta = deltaTime / 2L;
                            SpringState midState = springModel.step(position, velocity, halfDelta);
                            SpringModel updatedSpring = motion.spring;
                            updatedSpring.finalPosition = motion.target;
                            motion.target = Float.MAX_VALUE;
                            SpringState endState = updatedSpring.step(midState.value, midState.velocity, halfDelta);
                            motion.position = endState.value;
                            motion.velocity = endState.velocity;
                        } else {
                            SpringState step = springModel.step(position, velocity, deltaTime);
                            motion.position = step.value;
                            motion.velocity = step.velocity;
                        }
                        // Keeps position inside the finite float range before the rest test.
                        float clamped = motion.position = Math.min(motion.position = Math.max(motion.position, -3.4028235E38f),
                                Float.MAX_VALUE);
                        float currentVelocity = motion.velocity;
                        SpringModel currentSpring = motion.spring;
                        // The motion counts as at rest only when both its speed and its distance
                        // to the final position are under the spring's thresholds; it is then
                        // snapped exactly onto the final position.
                        if (Math.abs(currentVelocity) < currentSpring.velocityThreshold
                                && Math.abs(clamped - (float) currentSpring.finalPosition) < currentSpring.threshold) {
                            motion.position = (float) motion.spring.finalPosition;
                            motion.velocity = 0.0f;
                            finished = true;
                        } else {
                            finished = false;
                        }
                    }
                    // Position is clamped again and dispatched on every stepped frame, including
                    // the frame on which the motion finishes.
                    motion.dispatchPosition(motion.position = Math.max(motion.position = Math.min(motion.position, Float.MAX_VALUE),
                            -3.4028235E38f));
                    if (finished) {
                        motion.setActive(false);
                    }
                }
                // Compaction walks backward so that each removal does not shift indices still to
                // be visited.
                if (frameScheduler.scheduled) {
                    for (int size = callbacks.size() - 1; size >= 0; size--) {
                        if (callbacks.get(size) == null) {
                            callbacks.remove(size);
                        }
                    }
                    // On API 33 and newer, an emptied list also unregisters the duration-scale
                    // holder.
                    if (callbacks.size() == 0 && Build.VERSION.SDK_INT >= 33) {
                        frameScheduler.durationScaleHolder.unregister();
                    }
                    frameScheduler.scheduled = false;
                }
                // While any entries remain, including ones still waiting on a delayed start, the
                // frame runner is posted again, so the loop keeps itself going until the list is
                // empty.
                if (callbacks.size() > 0) {
                    FrameCallbackScheduler taskStore = frameScheduler.host;
                    DispatchRunnable frameRunner = frameScheduler.frameRunner;
                    taskStore.postFrameCallback(frameRunner);
                }
                return;
            }
            case 1:
                BlobDownloadBridge.finishDownload((String) this.target);
                return;
            case 2: {
                CarouselLayoutManager carouselLayoutManager = (CarouselLayoutManager) this.target;
                Iterator iterator = carouselLayoutManager.pendingListeners.iterator();
                if (iterator.hasNext()) {
                    throw StringFormatter.concurrentModification(iterator);
                }
                return;
            }
            case 3:
                // Material CarouselLayoutManager's private keyline refresh
                throw new IllegalStateException("unreachable kind " + this.code);
            case 4:
                ((SearchField) this.target).setSearchActive(true);
                return;
            case 5: {
                PendingRunnable pendingRunnable = (PendingRunnable) this.target;
                Runnable runnable = pendingRunnable.pending;
                // The slot is cleared only after the runnable returns, so a null slot makes a
                // repeat run a no-op, while an exception leaves the runnable in place.
                if (runnable != null) {
                    runnable.run();
                    pendingRunnable.pending = null;
                }
                return;
            }
            case 6:
                Releaser.release((Releaser) this.target);
                return;
            case 7:
                // Material DropdownMenuEndIconDelegate's private popup sync (only the lib Presenter posts it)
                throw new IllegalStateException("unreachable kind " + this.code);
            case 8:
                ((AddressBarController) this.target).updateClearButton();
                return;
            case 9: {
                ListGuard listGuard = (ListGuard) this.target;
                synchronized (listGuard.listeners) {
                    Iterator iterator = listGuard.listeners.iterator();
                    if (iterator.hasNext()) {
                        Objects.requireNonNull(iterator.next());
                        throw new ClassCastException();
                    }
                }
                return;
            }
            case 10:
                ((ErrorReporter) this.target).reportError(DownloadError.ENQUEUE_NOT_SUCCESSFUL);
                return;
            case 11:
                buildEmojiTypeface();
                return;
            case 12: {
                SavedStateHolder savedStateHolder = (SavedStateHolder) this.target;
                StateOwner stateOwner = savedStateHolder.stateOwner;
                Bundle savedState = savedStateHolder.savedState;
                // Hands the held Bundle to the owner's restorer, then drops the reference, so this
                // holder restores its bundle only once.
                stateOwner.restorer.restore(savedState);
                savedStateHolder.savedState = null;
                return;
            }
            case 13:
                // Material ListItemLayout's internal position update (not in the served Material)
                throw new IllegalStateException("unreachable kind " + this.code);
            case 14:
                ((MultiTask3) this.target).invoke();
                return;
            case 15:
                // MaterialButton's private static update
                throw new IllegalStateException("unreachable kind " + this.code);
            case 16:
                ((DataCleaner) this.target).clean();
                return;
            case 17: {
                OverlayPanel panel = ((AnimationEndListener) this.target).panel;
                panel.activity.rootContainer.removeView(panel);
                return;
            }
            case 18: {
                Context context = ((DownloadHandler) this.target).context;
                CommonUtils.showToast(1, context, context.getString(NPFog.d(2138512713)));
                return;
            }
            case 19: {
                MyHeader myHeader = (MyHeader) this.target;
                int appHeight = MyScreen.getAppHeight(myHeader.getContext());
                ViewGroup.LayoutParams layoutParams = myHeader.getLayoutParams();
                // Header height is the app height minus the default size, floored at 0. Example:
                // 2000 and 150 give 1850, while an app height below the default gives 0.
                int height = appHeight - MyHeader.DEFAULT_SIZE;
                if (height <= 0) {
                    height = 0;
                }
                layoutParams.height = height;
                myHeader.requestLayout();
                myHeader.addOnLayoutChangeListener(new LayoutChangeHandler(1, myHeader));
                return;
            }
            case 20:
                ((BrowserMenuController) this.target).createSettingsDialog().focusById(R.id.auto_clear_data_layout);
                return;
            case 21:
                ((ImageButton) this.target).performClick();
                return;
            case 22: {
                AutoHideToolbarLayout autoHideToolbarLayout = (AutoHideToolbarLayout) this.target;
                MainActivity mainActivity = autoHideToolbarLayout.activity;
                View currentFocusedTab = mainActivity.tabManager.webViewContainer.getCurrentFocusedTab();
                // Acts only when the current tab view has focus. With the keyboard visible it
                // calls postSwipeAction(false); otherwise it calls postSwipeAction(true) only when
                // auto-hide is off.
                if (currentFocusedTab != null && currentFocusedTab.hasFocus()) {
                    if (mainActivity.imeVisible) {
                        autoHideToolbarLayout.postSwipeAction(false);
                    } else if (!MyPrefMgr.isAutoHideToolbar()) {
                        autoHideToolbarLayout.postSwipeAction(true);
                    }
                }
                return;
            }
            case 23:
                JobFactory.launch((DeferredUiTask) this.target);
                return;
            case 24: {
                TabState tabItem3 = (TabState) this.target;
                File file = new File(MyPrefMgr.getTabScreenShotsFolderPath());
                // mkdir() returns false for a folder that already exists, so exists() covers that
                // case; if neither holds, no thumbnail is saved.
                if (file.mkdir() || file.exists()) {
                    Uri fromFile = Uri.fromFile(new File(file, tabItem3.getOrCreateTabId()));
                    Context context = tabItem3.context;
                    Bitmap thumbnail = tabItem3.thumbnail;
                    // The file name is the tab id, and saving is handed to AppTaskHub with its IO
                    // executor and main handler, so this branch does not write the file itself.
                    AppTaskHub.runTask(AppTaskHub.ioExecutor, AppTaskHub.mainHandler,
                            new FileActionConsumer(context, fromFile, thumbnail, 0), null, null);
                }
                return;
            }
            case 25:
                // Material NavigationView's internal back-callback start (only the lib
                // NavigationDrawerListener posts it)
                throw new IllegalStateException("unreachable kind " + this.code);
            case 26:
                // subscribe on the other version's download service (com.oh.brop); nothing posts kind 26
                throw new IllegalStateException("unreachable kind " + this.code);
            case 27: {
                PageLoadProgressBar pageLoadProgressBar = (PageLoadProgressBar) this.target;
                // Both the progress animator and the view's property animation are cancelled
                // before progress and target are zeroed, so neither keeps moving the bar after the
                // reset.
                pageLoadProgressBar.progressAnimator.cancel();
                pageLoadProgressBar.animate().cancel();
                pageLoadProgressBar.progress = 0.0f;
                pageLoadProgressBar.targetProgress = 0.0f;
                pageLoadProgressBar.setAlpha(1.0f);
                pageLoadProgressBar.invalidate();
                return;
            }
            case 28:
                // the download library's priority-queue processor; nothing posts kind 28
                throw new IllegalStateException("unreachable kind " + this.code);
            default: {
                LifecycleCounter lifecycleCounter = (LifecycleCounter) this.target;
                LifecycleRegistry registry = lifecycleCounter.registry;
                // ON_PAUSE is sent only when nothing is visible, and ON_STOP only when nothing is
                // started and a pause has been sent, by this run or an earlier one, so stop never
                // comes before pause.
                if (lifecycleCounter.visibleCount == 0) {
                    lifecycleCounter.pauseSent = true;
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }
                if (lifecycleCounter.startedCount == 0 && lifecycleCounter.pauseSent) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    lifecycleCounter.stopSent = true;
                }
                return;
            }
        }
    }
}
