package com.jp.adblock.obfuscated;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Watches taps on the main tab list. A single tap on empty space (no card under the finger)
 * closes the tab switcher; touches on cards and scrolling are left to the list.
 */
public final class OwnerTouchListener implements RecyclerView.OnItemTouchListener {
    public final TabMenuHost owner;
    public GestureDetector detector;
    public RecyclerView attached;

    public OwnerTouchListener(TabMenuHost owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        if (this.detector == null || this.attached != recyclerView) {
            this.attached = recyclerView;
            this.detector = new GestureDetector(recyclerView.getContext(),
                    new GestureDetector.SimpleOnGestureListener() {
                        @Override
                        public boolean onSingleTapUp(MotionEvent e) {
                            View child = attached.findChildViewUnder(e.getX(), e.getY());
                            if (child == null) {
                                owner.tabManager.hideTabPanel();
                                return true;
                            }
                            return false;
                        }
                    });
        }
        this.detector.onTouchEvent(event);
        // Never intercepts, so cards keep their clicks, drags and swipes.
        return false;
    }

    @Override
    public final void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
