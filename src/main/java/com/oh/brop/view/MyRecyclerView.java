/*
 * A RecyclerView where a touch-down during a fling stops the fling and is not intercepted, so the
 * children receive the touch.
 */
package com.oh.brop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class MyRecyclerView extends RecyclerView {
    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Read before super runs, because super's handling of a down event changes the settling
        // state.
        boolean wasScrolling = getScrollState() == RecyclerView.SCROLL_STATE_SETTLING;
        boolean retValue = super.onInterceptTouchEvent(e);
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN && wasScrolling) {
            // Undoes super's request that parents not intercept.
            getParent().requestDisallowInterceptTouchEvent(false);
            stopScroll();
            return false;
        }

        return retValue;
    }
}
