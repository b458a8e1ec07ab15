/*
 * Gesture handler for a QuickLookTabContainer whose first child is dragged vertically. A swipe
 * down expands the system notification shade, flags MainActivity for refresh and slides the child
 * back to the top. A single tap reloads the child as a WebView. On release the child settles at
 * 65% of the container height, or at the top if it is already at or below that point.
 */
package com.jp.adblock.obfuscated;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.oh.bro.activity.MainActivity;
import com.oh.bro.view.MyD.QuickLookTabContainer;

public final class QuickLookSwipeCallback extends SwipeGestureHandler {
    public final BrowserMenuController settingsDialog;
    public final QuickLookTabContainer tabContainer;

    public QuickLookSwipeCallback(BrowserMenuController settingsDialog, Context context, QuickLookTabContainer quickLookTabContainer) {
        super(context);
        this.settingsDialog = settingsDialog;
        this.tabContainer = quickLookTabContainer;
    }

    @Override
    public final boolean onSwipeDown() {
        MainActivity mainActivity = this.settingsDialog.mainActivity;
        try {
            // needsRefresh is set only if the reflective call succeeds; a failure is printed, and
            // the slide below still runs.
            Object systemService = mainActivity.getSystemService("statusbar");
            // StatusBarManager is a hidden API, so it is reached through reflection
            Class.forName("android.app.StatusBarManager").getMethod("expandNotificationsPanel", null).invoke(systemService, null);
            mainActivity.needsRefresh = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        QuickLookTabContainer quickLookTabContainer = this.tabContainer;
        try {
            // Any exception while sliding is swallowed, and the swipe is still reported as handled
            // by returning true.
            View childAt = quickLookTabContainer.getChildAt(0);
            if (childAt != null) {
                quickLookTabContainer.getDragHelper().slideViewTo(childAt, childAt.getLeft(), 0);
                quickLookTabContainer.invalidate();
            }
        } catch (Exception e) {
        }
        return true;
    }

    @Override
    public final void onSingleTap() {
        // The first child must be a WebView, or the cast throws ClassCastException.
        HttpUtils.reload((WebView) this.tabContainer.getChildAt(0));
    }

    @Override
    public final boolean onRelease() {
        QuickLookTabContainer quickLookTabContainer = this.tabContainer;
        View childAt = quickLookTabContainer.getChildAt(0);
        if (childAt != null) {
            // settle at 65% of the height, or back to the top once past it
            int measuredHeight = (quickLookTabContainer.getMeasuredHeight() * 65) / 100;
            DragHelper dragHelper = quickLookTabContainer.getDragHelper();
            int left = childAt.getLeft();
            // For a container 1000 px tall the target is 650; a child whose top is already at 650
            // or lower goes to 0 instead.
            if (childAt.getTop() >= measuredHeight) {
                measuredHeight = 0;
            }
            dragHelper.slideViewTo(childAt, left, measuredHeight);
            quickLookTabContainer.invalidate();
        }
        return false;
    }
}
