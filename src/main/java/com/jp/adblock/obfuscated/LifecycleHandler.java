/*
 * Forwards lifecycle events to one of three targets picked by kind: a page image controller, a
 * quick guide dialog or a start tracker. For the controller it destroys on destroy, cancels a
 * running save on stop, dismisses the bottom sheet on start, and pauses and resumes a timeout
 * progress. For the guide it pauses and resumes each WebView and dismisses on destroy, closing the
 * active guide if any step throws. For the tracker it records whether the owner is between start
 * and stop.
 */
package com.jp.adblock.obfuscated;

import android.util.Log;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import java.util.HashSet;
import java.util.concurrent.CancellationException;

public final class LifecycleHandler implements LifecycleEventObserver {
    /**
     * A kind of 0 selects a PageImageController target, 1 a QuickGuideDialog, and any other value
     * a StartTracker. The target is cast to match.
     */
    public final int kind;
    public final Object target;

    public LifecycleHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onStateChanged(androidx.lifecycle.LifecycleOwner source, Lifecycle.Event event) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                PageImageController controller = (PageImageController) target;
                switch (event) {
                    case ON_DESTROY:
                        // Destroy is skipped once cancelled is already set.
                        if (!controller.cancelled) {
                            controller.destroy();
                            return;
                        }
                        return;
                    case ON_START:
                        // ON_STOP sets active when it cancels a running save, so a later start
                        // closes the bottom sheet.
                        if (controller.active) {
                            controller.bottomSheet.dismiss(true);
                            return;
                        }
                        return;
                    case ON_STOP:
                        kotlinx.coroutines.Job cancellable = controller.saveJob;
                        // Nothing happens on stop unless a save job exists and is still active.
                        if (cancellable == null || !cancellable.isActive()) {
                            return;
                        }
                        controller.active = true;
                        // Auto scrolling and any fling are stopped before the save job is
                        // cancelled.
                        controller.autoScroll = null;
                        controller.scroller.forceFinished(true);
                        kotlinx.coroutines.Job cancellable2 = controller.saveJob;
                        if (cancellable2 != null) {
                            cancellable2.cancel(null);
                            return;
                        }
                        return;
                    case ON_RESUME:
                        // Progress is restarted only when a pause stopped it. The flag is cleared
                        // first, so a second resume does nothing.
                        if (controller.paused) {
                            controller.paused = false;
                            controller.showTimeoutProgress();
                            return;
                        }
                        return;
                    case ON_PAUSE:
                        // The timeout is cancelled only while progress runs, and paused marks it
                        // for restart on the next resume.
                        if (controller.progressRunning) {
                            controller.cancelTimeout();
                            controller.paused = true;
                            return;
                        }
                        return;
                    default:
                        return;
                }
            case 1:
                QuickGuideDialog guide = (QuickGuideDialog) target;
                HashSet pages = guide.webViews;
                // The event text is built before the try so the error log can name the failing
                // step.
                String action = "lifecycle " + event;
                try {
                    switch (event) {
                        case ON_PAUSE:
                            for (GuidePageHolder page : (HashSet<GuidePageHolder>) pages) {
                                // Pages with no WebView are skipped.
                                if (page.webView != null) {
                                    page.webView.onPause();
                                }
                            }
                            break;
                        case ON_RESUME:
                            for (GuidePageHolder page2 : (HashSet<GuidePageHolder>) pages) {
                                if (page2.webView != null) {
                                    page2.webView.onResume();
                                }
                            }
                            break;
                        case ON_DESTROY:
                            guide.dismiss(false);
                            break;
                    }
                } catch (CancellationException e) {
                    // Cancellation is rethrown so it propagates instead of being logged and
                    // closing the guide.
                    throw e;
                } catch (Exception e2) {
                    Log.e("QuickGuide", "Quick guide failed in " + action + "; closing it", e2);
                    // Any other failure closes the globally active guide, which is read from
                    // DimensUtils rather than taken from the target.
                    QuickGuideDialog g = DimensUtils.activeQuickGuide;
                    if (g != null) {
                        try {
                            g.dismiss(false);
                            return;
                        } catch (Exception e3) {
                            Log.e("QuickGuide", "Could not close the Quick guide", e3);
                            // If closing also fails, the global reference is cleared after
                            // logging.
                            DimensUtils.activeQuickGuide = null;
                            return;
                        }
                    }
                    return;
                }
                return;
            default:
                StartTracker tracker = (StartTracker) target;
                // started is true from ON_START until ON_STOP, and other events leave it
                // unchanged.
                if (event == Lifecycle.Event.ON_START) {
                    tracker.started = true;
                    return;
                } else if (event == Lifecycle.Event.ON_STOP) {
                    tracker.started = false;
                    return;
                } else {
                    return;
                }
        }
    }
}
