/*
 * A pull-to-refresh container that also watches vertical swipes to slide the toolbar in or out. On
 * touch-down, onInterceptTouchEvent records the start point and clears the focused tab's clampedY
 * flag. Later events hand the gesture to the refresh layout only when the tab's pull-to-refresh
 * mode and scroll state allow it. On touch-up, onInterceptTouchEvent or onTouchEvent calls
 * onSwipeEnd, which sets touchConsumed, measures the swipe and may post a ToolbarSlideRunnable.
 * dispatchTouchEvent repeats that check afterwards only if neither of them handled the touch-up
 * and the home page view sits in the focused tab.
 */
package com.jp.adblock.obfuscated;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jp.commons.preference.MyPrefMgr;
import com.oh.bro.activity.MainActivity;
import com.oh.bro.view.MyD.MyMainLayout;

import np.NPFog;

public final class AutoHideToolbarLayout extends SwipeRefreshLayout {
    static {
        DensityUtils.dpToPx(48.0f);
        DensityUtils.dpToPx(4.0f);
    }

    public final TextView titleView;
    public final ViewGroup rootView;

    public final FrameLayout toolbarFrame;

    public final FrameLayout gestureArea;
    public final MainActivity activity;
    public boolean temporarilyMinimized;
    /**
     * Touch-down position, truncated to whole pixels. onSwipeEnd measures the swipe from it, and
     * onInterceptTouchEvent compares it with the tab's top edge.
     */
    public float startY = 0.0f;
    public float startX = 0.0f;
    public boolean swipedHorizontally = false;
    /**
     * Cleared on each touch-down and set by onSwipeEnd, so dispatchTouchEvent can tell whether
     * this gesture's touch-up was already evaluated.
     */
    public boolean touchConsumed;

    public AutoHideToolbarLayout(MainActivity mainActivity) {
        super(mainActivity);
        this.activity = mainActivity;
        this.toolbarFrame = mainActivity.findViewById(NPFog.d(2137922797));
        FrameLayout gestureFrame = mainActivity.findViewById(NPFog.d(2137921590));
        this.gestureArea = gestureFrame;
        // In stay-minimized mode the gesture area is shown from the start; otherwise its
        // visibility is left as it was.
        if (MyPrefMgr.isStayMinimizedToolbarMode()) {
            gestureFrame.setVisibility(View.VISIBLE);
        }
        gestureFrame.setOnTouchListener(new ViewAnimationAction(this, mainActivity, 0));
        this.titleView = gestureFrame.findViewById(NPFog.d(2137921591));
        this.rootView = mainActivity.snackBarContainer;

        setBackgroundColor(-12303292);
        setOnRefreshListener(new DispatchHandler(14, this));
        setOnApplyWindowInsetsListener(new WindowInsetsListener(this));
    }

    @Override // android.view.ViewGroup, android.view.View
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Action 0 is ACTION_DOWN, so each new gesture starts as not yet handled.
        if (motionEvent.getActionMasked() == 0) {
            this.touchConsumed = false;
        }
        // The super call runs interception and touch handling first, and these may already call
        // onSwipeEnd and set touchConsumed.
        boolean dispatchTouchEvent = super.dispatchTouchEvent(motionEvent);
        // Action 1 is ACTION_UP. This fallback check runs only while the home page view is a
        // direct child of the focused tab.
        if (motionEvent.getActionMasked() == 1 && !this.touchConsumed) {
            MyMainLayout tList = activity.tabManager.webViewContainer;
            BrowserTab currentFocusedTab = tList.getCurrentFocusedTab();
            if (currentFocusedTab != null && activity.homePageView != null && activity.homePageView.getParent() == currentFocusedTab) {
                onSwipeEnd(motionEvent);
            }
        }
        return dispatchTouchEvent;
    }

    @Override // android.view.ViewGroup
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // For every event except ACTION_DOWN, interception goes to the refresh layout only when
        // the focused tab permits pull-to-refresh and one of the two checks below holds. Every
        // other case returns false, so the tab keeps the events.
        if (motionEvent.getActionMasked() != 0) {
            if (motionEvent.getActionMasked() == 1) {
                onSwipeEnd(motionEvent);
            }
            MyMainLayout tabList = this.activity.tabManager.webViewContainer;
            BrowserTab currentFocusedTab = tabList.getCurrentFocusedTab();
            if (currentFocusedTab != null) {
                int mode = TabHelper.getTabState(currentFocusedTab).pullToRefresh;
                // mode 1 always allows, mode 2 never allows, any other mode leaves it to the tab
                boolean refreshAllowed = mode == 1 || (mode != 2 && !currentFocusedTab.pageHandlesVerticalSwipes);
                if (refreshAllowed) {
                    // The refresh layout decides when the tab is clamped at its scroll limit and
                    // either swipe-to-reach-top is off or the tab is not at its top.
                    if ((!MyPrefMgr.isSwipeToReachPageTop() || !currentFocusedTab.isScrolledToTop()) && currentFocusedTab.clampedY) {
                        return super.onInterceptTouchEvent(motionEvent);
                    }
                    // The refresh layout also decides when the touch began above the tab's top
                    // edge, or when the tab is clamped and sits at or below 65% of its own height.
                    // For example, a tab 1000 px tall with getY 700 meets 700 >= 650.
                    if (this.startY < currentFocusedTab.getY() || (((int) currentFocusedTab.getY()) >= currentFocusedTab.getHeight() * 65 / 100 && currentFocusedTab.clampedY)) {
                        return super.onInterceptTouchEvent(motionEvent);
                    }
                }
            }
            return false;
        }
        // ACTION_DOWN records the start point and resets clampedY, so each gesture starts
        // unclamped.
        this.startX = (int) motionEvent.getX();
        this.startY = (int) motionEvent.getY();
        MyMainLayout tabList = this.activity.tabManager.webViewContainer;
        BrowserTab currentFocusedTab = tabList.getCurrentFocusedTab();
        if (currentFocusedTab != null) {
            currentFocusedTab.clampedY = false;
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override // android.view.ViewGroup, android.view.View
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        if (motionEvent.getActionMasked() == 1) {
            onSwipeEnd(motionEvent);
        }
        return super.onTouchEvent(motionEvent);
    }

    /**
     * A swipe counts when its vertical distance beats the horizontal one and reaches 24 dp. For
     * example, with 24 dp at 72 px, dx 10 and dy 80 give down; dy -80 gives up. The slide is
     * posted only when auto-hide is on and the keyboard is hidden.
     */
    public final void onSwipeEnd(MotionEvent motionEvent) {
        this.touchConsumed = true;
        float abs = Math.abs(motionEvent.getX() - this.startX);
        float y = motionEvent.getY() - this.startY;
        float x = DensityUtils.dpToPx(24.0f);
        boolean down = y > abs && y >= x;
        boolean up = -y > abs && Math.abs(y) >= x;
        if ((down || up) && MyPrefMgr.isAutoHideToolbar() && !this.activity.imeVisible) {
            post(new ToolbarSlideRunnable(this, down, 0));
        }
    }

    /**
     * Posts the same runnable with mode 1 instead of 0, passing the flag through unchanged.
     */
    public final void postSwipeAction(boolean b) {
        post(new ToolbarSlideRunnable(this, b, 1));
    }

    public void setSwipedHorizontally(boolean b) {
        this.swipedHorizontally = b;
    }

    public void setTemporarilyMinimize(boolean b) {
        this.temporarilyMinimized = b;
    }
}
