/*
 * A FrameLayout with the same drag handling as the card-based base layout, except that the helper
 * is built inline in each touch handler rather than through a getter. Whichever handler runs first
 * creates the helper, and the other reuses it. computeScroll posts animation frames while the
 * helper settles.
 */
package com.oh.bro.view.MyD.GenericDr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.jp.adblock.obfuscated.DragHelper;
import com.jp.adblock.obfuscated.SheetDragCallback;

public class MyGenericBaseLayout extends FrameLayout {
    public MyGenericBaseLayout(Context context) {
        super(context);
    }

    public MyGenericBaseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGenericBaseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public final void computeScroll() {
        super.computeScroll();
        if (dragHelper != null && dragHelper.isSettling()) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (dragHelper == null) {
            SheetDragCallback dragCallback = new SheetDragCallback(this);

            dragHelper =  new DragHelper(getContext(), this, dragCallback);
        }
        // The helper decides whether to take the gesture from the children. When it returns false,
        // they keep receiving it.
        return dragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (dragHelper == null) {
            SheetDragCallback dragCallback = new SheetDragCallback(this);

            dragHelper = new DragHelper(getContext(), this, dragCallback);
        }
        dragHelper.processTouchEvent(event);
        // Returning true for every event, including the first down, keeps the rest of the gesture
        // flowing to this view.
        return true;
    }

    public DragHelper dragHelper;
}
