/*
 * Single gesture listener shared by several views: kind picks the behaviour, and target holds the
 * object to act on, cast inside each case. Kind 0 serves a Material bottom-sheet drag handle, 1 a
 * view whose parent must not steal scrolls, 2 a SwipeListener, 3 a page image controller, 4 a
 * PageImageView, 5 a toolbar CommandHandler and 6 a zoomable scroll view. A callback with no case
 * for the current kind falls back to the SimpleOnGestureListener default. In kinds 3 to 6,
 * motionEvent.getClass() acts as a null check that throws before any state changes.
 */
package com.jp.adblock.obfuscated;

import android.animation.ValueAnimator;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.oh.bro.pageimage.PageImageView;
import kotlin.jvm.functions.Function0;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

public final class MultiGestureListener extends GestureDetector.SimpleOnGestureListener {
    /**
     * kind has to match the target's type, because every case casts target without checking; a
     * mismatch surfaces as a ClassCastException on the first event that case handles.
     */
    public MultiGestureListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    private final void onMotion(MotionEvent motionEvent) {
    }

    /**
     * Kind 2 reports context clicks as not consumed; every other kind keeps the default.
     */
    public boolean onContextClick(MotionEvent motionEvent) {
        switch(this.kind) {
            default:
                return super.onContextClick(motionEvent);
            case 2:
                return false;
        }
    }

    public boolean onDoubleTap(MotionEvent motionEvent) {
        Object object = target;
        switch(this.kind) {
            default:
                return super.onDoubleTap(motionEvent);
            case 0:
                // Material drag handle's hide-on-double-tap (its behavior field is private)
                throw new IllegalStateException("unreachable kind " + this.kind);
            case 2:
                // Kind 2 returns whatever the SwipeListener reports for the double tap.
                return SwipeListener.class.cast(object).onDoubleTap();
            case 5:
                CommandHandler commandHandler = CommandHandler.class.cast(object);
                motionEvent.getClass();
                // Setting handled makes the later onLongPress for the same touch do nothing, and
                // the pressed state is cleared before the DOUBLE_TAP action runs.
                commandHandler.handled = true;
                commandHandler.view.setPressed(false);
                commandHandler.handleGesture(ToolbarPosition.DOUBLE_TAP);
                return true;
            case 6:
                ZoomScrollView zoomView = ZoomScrollView.class.cast(object);
                motionEvent.getClass();
                // Toggles zoom: above 1.1 the target is 1.0, otherwise 2.5. Example: at zoom 1.0 a
                // double tap animates to 2.5; at 2.5 it animates back to 1.0.
                float f = zoomView.getZoom() > 1.1f ? 1.0f : 2.5f;
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                // A running animation is cancelled first, so two animators never write the zoom at
                // the same time.
                ValueAnimator valueAnimator = zoomView.animator;
                if(valueAnimator != null) {
                    valueAnimator.cancel();
                }
                // Starts from the zoom field and runs 220 ms with deceleration; the update
                // listener gets the tap coordinates captured above.
                ValueAnimator ofFloat = ValueAnimator.ofFloat(zoomView.zoom, f);
                ofFloat.setDuration(220);
                ofFloat.setInterpolator(new DecelerateInterpolator());
                ofFloat.addUpdateListener(new ZoomAnimationListener(zoomView, x, y));
                ofFloat.start();
                // Stored so the next double tap can cancel it.
                zoomView.animator = ofFloat;
                return true;
        }
    }

    public boolean onDoubleTapEvent(MotionEvent motionEvent) {
        switch(this.kind) {
            default:
                return super.onDoubleTapEvent(motionEvent);
            case 2:
                return false;
        }
    }

    /**
     * A true result from onDown lets the detector's caller keep the rest of the touch stream. Kind
     * 2 returns false, kind 0 returns true only while the handle is clickable, and kinds 3, 5 and
     * 6 always return true.
     */
    public boolean onDown(MotionEvent motionEvent) {
        Object object = target;
        switch(this.kind) {
            default:
                return super.onDown(motionEvent);
            case 0:
                return ((BottomSheetDragHandleView) object).isClickable();
            case 2:
                return false;
            case 3:
                PageImageController controller = (PageImageController) object;
                motionEvent.getClass();
                // A new touch stops any running fling and halts auto-scroll by clearing its
                // running flag.
                controller.scroller.forceFinished(true);
                FrameAnimator frameAnimator = controller.autoScroll;
                if(frameAnimator != null) {
                    frameAnimator.running = false;
                    return true;
                }
                return true;
            case 5:
                motionEvent.getClass();
                return true;
            case 6:
                motionEvent.getClass();
                return true;
        }
    }

    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        Object object = target;
        switch(this.kind) {
            default:
                return super.onFling(motionEvent, motionEvent2, f, f2);
            case 2:
                // The larger of the two distances picks the axis, and both distance and velocity
                // on that axis must exceed 50. Example: dx -120, dy 30, vx -800 calls onSwipeLeft;
                // on the vertical axis only an upward move with negative dy counts, and downward
                // swipes are ignored.
                SwipeListener swipeListener = (SwipeListener) object;
                try {
                    float y = motionEvent2.getY() - motionEvent.getY();
                    float x = motionEvent2.getX() - motionEvent.getX();
                    if(Math.abs(x) > Math.abs(y)) {
                        if(Math.abs(x) > 50.0f && Math.abs(f) > 50.0f) {
                            if(x > 0) {
                                swipeListener.onSwipeRight();
                            } else {
                                swipeListener.onSwipeLeft();
                            }
                        }
                    } else if(Math.abs(y) > 50.0f && Math.abs(f2) > 50.0f && !(y > 0)) {
                        swipeListener.onSwipeUp();
                    }
                } catch(Exception e) {
                    e.printStackTrace();
                }
                return super.onFling(motionEvent, motionEvent2, f, f2);
            case 3:
                PageImageController controller = (PageImageController) object;
                motionEvent2.getClass();
                // Resets the frame counter and starts a fling along y only, from 0 with inverted
                // velocity and bounds of plus or minus 1,000,000, then posts cancelRunnable on the
                // touch area's next animation frame.
                controller.frameCount = 0;
                controller.scroller.fling(0, 0, 0, -((int) f2), 0, 0, -1000000, 1000000);
                controller.touchArea.postOnAnimation(controller.cancelRunnable);
                return true;
            case 4:
                PageImageView pageImageView = (PageImageView) object;
                motionEvent2.getClass();
                // Flings only while the scrollbar touch mode is SCROLL; it starts at the current
                // scrollY, uses the inverted rounded velocity and stays between 0 and maxScrollOf.
                if(pageImageView.touchMode != ScrollbarPart.SCROLL) {
                    return false;
                }
                pageImageView.scroller.fling(0, pageImageView.getScrollY(), 0, -MathKt.roundToInt(f2), 0, 0, 0, PageImageView.maxScrollOf(pageImageView));
                pageImageView.postInvalidateOnAnimation();
                return true;
            case 6:
                ZoomScrollView zoomView = (ZoomScrollView) object;
                motionEvent2.getClass();
                // Ignored during a pinch so scaling and flinging do not fight. The bounds are
                // content size times zoom minus view size, floored at 0: content 1000 wide at zoom
                // 2 in a 720-wide view allows x up to 1280.
                if(zoomView.scaleDetector.isInProgress()) {
                    return false;
                }
                zoomView.scroller.fling((int) zoomView.getOffsetX(), (int) zoomView.getOffsetY(), -(int) f, -(int) f2, 0, (int) Math.max(0.0f, (zoomView.getContentWidth() * zoomView.getZoom()) - ((float) zoomView.getWidth())), 0, (int) Math.max(0.0f, (zoomView.getContentHeight() * zoomView.getZoom()) - ((float) zoomView.getHeight())));
                zoomView.postInvalidateOnAnimation();
                return true;
        }
    }

    public void onLongPress(MotionEvent motionEvent) {
        Object object = target;
        switch(this.kind) {
            default:
                super.onLongPress(motionEvent);
                return;
            case 0:
                ((BottomSheetDragHandleView) object).performLongClick(motionEvent.getX(), motionEvent.getY());
                return;
            case 2:
                SwipeListener.class.cast(object).onLongPress();
                return;
            case 5:
                CommandHandler commandHandler = (CommandHandler) object;
                motionEvent.getClass();
                View view = commandHandler.view;
                // Acts only if no double tap already handled this touch; feedback constant 0 is
                // HapticFeedbackConstants.LONG_PRESS.
                if(!commandHandler.handled) {
                    commandHandler.handled = true;
                    view.setPressed(false);
                    view.performHapticFeedback(0);
                    commandHandler.handleGesture(ToolbarPosition.LONG_PRESS);
                    return;
                }
                return;
            case 6:
                ZoomScrollView zoomView = (ZoomScrollView) object;
                motionEvent.getClass();
                // Dragging begins only when no pinch is active and zoomView.onFling returns true
                // for the press point; the parent is then told not to intercept, so the drag stays
                // with this view.
                if(zoomView.scaleDetector.isInProgress() || !zoomView.onFling(motionEvent.getX(), motionEvent.getY())) {
                    return;
                }
                zoomView.dragging = true;
                ViewParent parent = zoomView.getParent();
                if(parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                zoomView.performHapticFeedback(0);
                return;
        }
    }

    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        Object object = target;
        switch(this.kind) {
            default:
                return super.onScroll(motionEvent, motionEvent2, f, f2);
            case 1:
                // Kind 1 stops its ancestors from intercepting once a scroll starts, but returns
                // false so the event is not reported as consumed.
                View listItemLayout = (View) object;
                if(listItemLayout.getParent() != null) {
                    listItemLayout.getParent().requestDisallowInterceptTouchEvent(true);
                }
                return false;
            case 2:
                return false;
            case 3:
                PageImageController controller = (PageImageController) object;
                motionEvent2.getClass();
                // Only the vertical distance is passed on; the horizontal distance is ignored.
                PageImageController.scrollBy(controller, f2);
                return true;
            case 4:
                PageImageView pageImageView = (PageImageView) object;
                motionEvent2.getClass();
                if(pageImageView.touchMode != ScrollbarPart.SCROLL) {
                    return false;
                }
                // The fractional remainder is carried between calls so slow drags still add up.
                // Example: three calls of 0.4 reach 1.2, scroll 1 px and keep 0.2. The target
                // position is clamped to the range 0 to maxScrollOf.
                float scrollAccumulator = pageImageView.scrollAccumulator + f2;
                int i = (int) scrollAccumulator;
                pageImageView.scrollAccumulator = scrollAccumulator - ((float) i);
                pageImageView.scrollTo(0, RangesKt.coerceIn((pageImageView.getScrollY() + i), 0, PageImageView.maxScrollOf(pageImageView)));
                return true;
            case 6:
                ZoomScrollView zoomView = (ZoomScrollView) object;
                motionEvent2.getClass();
                // The scale detector owns movement during a pinch; otherwise both scroll distances
                // are added to the current offset.
                if(zoomView.scaleDetector.isInProgress()) {
                    return false;
                }
                zoomView.setOffset(zoomView.getOffsetX() + f, zoomView.getOffsetY() + f2);
                return true;
        }
    }

    public void onShowPress(MotionEvent motionEvent) {
        switch(this.kind) {
            default:
                super.onShowPress(motionEvent);
                return;
            case 2:
                return;
        }
    }

    public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        Object object = target;
        switch(this.kind) {
            default:
                return super.onSingleTapConfirmed(motionEvent);
            case 0:
                // Material drag handle's private expand-or-collapse on tap
                throw new IllegalStateException("unreachable kind " + this.kind);
            case 2:
                return false;
            case 5:
                CommandHandler commandHandler = (CommandHandler) object;
                motionEvent.getClass();
                // tapPending decides when kind 5 dispatches a tap: with it set, the tap waits here
                // until the detector has ruled out a double tap; without it, onSingleTapUp
                // dispatches at once.
                if(commandHandler.tapPending) {
                    commandHandler.handleGesture(null);
                }
                return true;
            case 6:
                ZoomScrollView zoomView = (ZoomScrollView) object;
                motionEvent.getClass();
                // The tap callback runs only when the view cannot zoom; a zoomable view consumes
                // the tap without calling it.
                if(!zoomView.canZoom()) {
                    Function0 onTap = zoomView.getOnTap();
                    if(onTap != null) {
                        onTap.invoke();
                    }
                }
                return true;
        }
    }

    public boolean onSingleTapUp(MotionEvent motionEvent) {
        switch(this.kind) {
            default:
                return super.onSingleTapUp(motionEvent);
            case 2:
                // Kind 2 returns the SwipeListener's own result for the tap.
                return SwipeListener.class.cast(target).onSingleTapUp();
            case 5:
                CommandHandler commandHandler = (CommandHandler) target;
                motionEvent.getClass();
                if(!commandHandler.tapPending) {
                    commandHandler.handleGesture(null);
                }
                return true;
        }
    }

    /**
     * Chooses the case in every callback; a value a callback has no case for gets the default
     * behaviour.
     */
    public final int kind;
    /**
     * The object acted on; its type must match kind, since each case casts it without checking.
     */
    public final Object target;
}
