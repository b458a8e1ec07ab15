/*
 * A CardView that hands its touch gestures to a drag helper, built on first use with a sheet
 * callback bound to this view. Interception and touch handling both go through getDragHelper.
 * computeScroll keeps requesting animation frames while the helper settles a child.
 */
package com.oh.bro.view.MyD.Base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.cardview.widget.CardView;

import com.jp.adblock.obfuscated.DragHelper;
import com.jp.adblock.obfuscated.SheetDragCallback;

public class MyBaseLayout extends CardView {

    public MyBaseLayout(Context context) {
        super(context);
    }


    public MyBaseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyBaseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void computeScroll() {
        super.computeScroll();
        // Reads the field rather than the getter, so no helper is built just for this check.
        // Before the helper exists, nothing is posted.
        if (dragHelper != null && dragHelper.isSettling()) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return getDragHelper().shouldInterceptTouchEvent(event);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        getDragHelper().processTouchEvent(event);
        // Always true, so after the down event the rest of the gesture keeps coming here.
        return true;
    }

    /**
     * Cache variable for the deferred initialization
     **/
    public DragHelper dragHelper;

    public final DragHelper getDragHelper() {
        if (dragHelper == null) {
            SheetDragCallback dragCallback = new SheetDragCallback(this);

            dragHelper = new DragHelper(getContext(), this, dragCallback);
        }
        return dragHelper;
    }
}
