/*
 * Lets the user pull the first child down by a finger drag, moving it through translationY to
 * reveal what lies behind, and reports every offset change to onOffsetChanged.
 * onInterceptTouchEvent records the down point and claims the gesture once a vertical pull starts,
 * setting dragging. onTouchEvent then turns each move into an offset change and, on release,
 * animates to a target derived from fling velocity. The touch fields and the lazily created
 * velocityTracker are shared between the two handlers and reset per gesture.
 */
package com.oh.bro.downloads.viewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;

import com.jp.adblock.obfuscated.Mapper;
import com.jp.adblock.obfuscated.MathUtils;
import com.jp.commons.preference.MyPrefMgr;

/**
 * 下拉露出頁面頂部的容器。
 *
 * 設計重點：
 *  - 啟用且偏好開啟時，由容器攔截垂直下拉手勢：內容下移露出上方區域。
 *  - 僅在「已下拉」或「內容不可再上滑」時攔截，確保正常上下捲動內容不受影響。
 *  - 放開後依速度推算目標露出量（0 ~ 65% 高度），以動畫移動到該位置。
 */
public final class ReachTopLayout extends FrameLayout {

    /** 露出量變化回呼（0 ~ maxOffset）。 */
    public Mapper onOffsetChanged;
    /**
     * Must be true together with MyPrefMgr.isSwipeToReachPageTop() for onInterceptTouchEvent to
     * claim a gesture; onTouchEvent does not check either.
     */
    public boolean reachTopEnabled = true;
    public final int touchSlop;

    // ---- 觸控狀態 ----
    public boolean dragging;
    /**
     * Y of the last handled move; each move adds its difference from this value to the offset, so
     * it must be refreshed after every step.
     */
    public float lastTouchY;
    public float touchDownX;
    public float touchDownY;
    /**
     * Null between gestures: obtained on the first drag event in onTouchEvent, then recycled and
     * cleared on up or cancel.
     */
    public VelocityTracker velocityTracker;

    public ReachTopLayout(Context context) {
        this(context, null);
    }

    public ReachTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** 實際被露出內容的 view（container 內位置 0）。 */
    private View getContent() {
        return getChildAt(0);
    }

    /** 最多下拉露出 65% 的高度。 */
    private float getMaxOffset() {
        // A 1000px tall layout allows at most 650px of pull.
        return getHeight() * 65 / 100f;
    }

    /** 下拉露出的像素量（直接作用於內容 View 的 translationY）。 */
    private float getOffset() {
        View content = getContent();
        if (content != null) {
            return content.getTranslationY();
        }
        return 0f;
    }

    /**
     * Writes the value as given without clamping, so callers bound it first; the listener is
     * called even when there is no child.
     */
    private void setOffset(float value) {
        View content = getContent();
        if (content != null) {
            content.setTranslationY(value);
        }
        Mapper listener = onOffsetChanged;
        if (listener != null) {
            listener.map(value);
        }
    }

    public void setOnOffsetChanged(Mapper listener) {
        onOffsetChanged = listener;
    }

    public void setReachTopEnabled(boolean enabled) {
        reachTopEnabled = enabled;
    }

    public Mapper getOnOffsetChanged() {
        return onOffsetChanged;
    }

    public boolean getReachTopEnabled() {
        return reachTopEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View view = getContent();
        if (view == null) return false;
        if (!reachTopEnabled || !MyPrefMgr.isSwipeToReachPageTop()) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = ev.getX();
                touchDownY = ev.getY();
                lastTouchY = ev.getY();
                dragging = false;
                // 取消內容本身的位移動畫，避免與手勢衝突
                view.animate().cancel();
                break;

            case MotionEvent.ACTION_MOVE: {
                // A second finger never starts a pull.
                if (ev.getPointerCount() > 1) return false;
                float dy = ev.getY() - touchDownY;
                float dx = ev.getX() - touchDownX;
                // With touchSlop 16, a move of dy 30, dx 10 counts as vertical; dy 30, dx 40 does
                // not.
                if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                    // 已下拉中，或原本就在頂端且想繼續往下拉 → 攔截
                    boolean pullingDisplaced = getOffset() > 0f;
                    // Once displaced, an upward drag is also claimed so the content can be pushed
                    // back; at rest only a downward pull with the child already at its top is
                    // claimed.
                    if (pullingDisplaced || dy > 0 && !view.canScrollVertically(-1)) {
                        dragging = true;
                        lastTouchY = ev.getY();
                        ViewParent parent = getParent();
                        if (parent != null) {
                            // Stops ancestors from taking the rest of this gesture away.
                            parent.requestDisallowInterceptTouchEvent(true);
                        }
                        return true;
                    }
                }
                break;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    return getOffset() > 0f; // 已露出時消費 DOWN

                case MotionEvent.ACTION_MOVE:
                    if (Math.abs(event.getY() - touchDownY) > touchSlop) {
                        dragging = true;
                        lastTouchY = event.getY();
                    }
                    break;

                default:
                    return false;
            }
            // 尚未超過 touchSlop 仍消費此 MOVE
            if (!dragging) return true;
        }
        VelocityTracker tracker = velocityTracker;
        if (tracker == null) {
            tracker = VelocityTracker.obtain();
            velocityTracker = tracker;
        }
        tracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // 依手指位移改變露出量
                setOffset(MathUtils.clamp(event.getY() + getOffset() - lastTouchY, 0f, getMaxOffset()));
                lastTouchY = event.getY();
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // Velocity in pixels per second.
                tracker.computeCurrentVelocity(1000);
                // 依放手速度推算目標露出量
                float target = MathUtils.clamp(tracker.getYVelocity() / 5f + getOffset(), 0f, getMaxOffset());
                View content = getContent();
                if (content != null) {
                    ViewPropertyAnimator animator = content.animate();
                    if (animator != null) animator = animator.translationY(target);
                    if (animator != null) animator = animator.setDuration(250L);
                    if (animator != null) {
                        // The animation moves translationY directly rather than through setOffset,
                        // so this listener is what keeps onOffsetChanged informed each frame.
                        animator.setUpdateListener(animation -> {
                            Mapper listener = onOffsetChanged;
                            if (listener != null) {
                                listener.map(getOffset());
                            }
                        });
                    }
                }
                tracker.recycle();
                velocityTracker = null;
                dragging = false;
                break;
            }
        }
        return true;
    }
}
