/*
 * Touch listener whose kind picks both the target type and the reaction. Kind 1 feeds a
 * PageImageController's gesture detector and handles its timeout, kind 2 forwards the event to a
 * GestureDetector, kind 3 may hide a SearchView's keyboard, and any kind from 4 up, or any
 * negative kind, records the down Y of a TouchState. Kinds 1 and 2 consume the event; the others
 * let it pass on.
 */
package com.jp.adblock.obfuscated;

import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.google.android.material.search.SearchView;

public final class TouchDispatcher implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public TouchDispatcher(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (this.kind) {
            case 0:
                // Material's dropdown end-icon toggle (kind 0): only Presenter, a copy of Material's
                // internals that nothing here uses, builds it.
                throw new IllegalStateException("unreachable kind " + this.kind);
            case 1:
                PageImageController pageImageController = (PageImageController) this.target;
                pageImageController.gestureDetector.onTouchEvent(event);
                int actionMasked = event.getActionMasked();
                // Action 0 is ACTION_DOWN, and 1 and 3 are ACTION_UP and ACTION_CANCEL. On
                // release, the post and the progress call run only when no autoScroll is set.
                if (actionMasked == 0) {
                    pageImageController.cancelTimeout();
                } else if ((actionMasked == 1 || actionMasked == 3) && pageImageController.autoScroll == null) {
                    pageImageController.touchArea.post(new ViewAnimRunnable(pageImageController, 2));
                    pageImageController.showTimeoutProgress();
                }
                return true;
            case 2:
                ((GestureDetector) this.target).onTouchEvent(event);
                return true;
            case 3:
                SearchView searchView = (SearchView) this.target;
                // Clears focus only in ADJUST_NOTHING mode; returning false leaves the touch to
                // the view's normal handling.
                if (searchView.getSoftInputMode() == WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING) {
                    searchView.clearFocusAndHideKeyboard();
                }
                return false;
            default:
                TouchState touchState = (TouchState) this.target;
                if (event.getActionMasked() == 0) {
                    touchState.downY = event.getY();
                }
                return false;
        }
    }
}
