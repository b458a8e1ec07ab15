/*
 * Sets drag rules for a layout whose child can be pulled down: which child may be grabbed, how far
 * it moves and where it settles when released. mode is 0 when built from a MyBaseLayout and 1 when
 * built from a MyGenericBaseLayout. Both modes use the same limits, with the top bound at the
 * layout's top padding and the bottom bound at 65% of its height. tryCaptureView reads the
 * swipedHorizontally flag of the pull-refresh layout reached through mainLayout.
 */
package com.jp.adblock.obfuscated;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import com.jp.commons.preference.MyPrefMgr;
import com.oh.bro.activity.MainActivity;
import com.oh.bro.view.MyD.Base.MyBaseLayout;
import com.oh.bro.view.MyD.GenericDr.MyGenericBaseLayout;
import com.oh.bro.view.MyD.MyMainLayout;

public final class SheetDragCallback extends DragCallback {
    public final FrameLayout layout;
    public final MyMainLayout mainLayout;
    public final int mode;

    public SheetDragCallback(MyBaseLayout layout) {
        this.mode = 0;
        this.layout = layout;
        // Casts the layout's context to MainActivity, so the layout's context must be that
        // activity.
        this.mainLayout = ((MainActivity) layout.getContext()).tabManager.webViewContainer;
    }

    public SheetDragCallback(MyGenericBaseLayout layout) {
        this.mode = 1;
        this.layout = layout;
        this.mainLayout = ((MainActivity) layout.getContext()).tabManager.webViewContainer;
    }

    @Override
    public final boolean tryCaptureView(View view, int pointerId) {
		int mode = this.mode;
		boolean canScroll = false;
		MyMainLayout mainLayout = this.mainLayout;
		switch (mode) {
			case 0:
				boolean swipeEnabled = MyPrefMgr.isSwipeToReachPageTop();
				if (swipeEnabled) {
					// A view already dragged below the top can always be captured. A view at the
					// top needs a BrowserTab clamped at its scroll edge, with vertical swipe
					// allowed and no horizontal swipe under way (swipedHorizontally).
					if (!(view.getY() > 0.0f)) {
						if (!(view instanceof BrowserTab)) return false;
						BrowserTab webView = (BrowserTab) view;
						if (!webView.clampedY || !webView.allowsVerticalSwipe() ||
								mainLayout.mainActivity.tabManager.pullRefreshLayout.swipedHorizontally) {
							return false;
						}
					}
					canScroll = true;
				}
				break;
			default:
				// Mode 1 grabs only a ScrollView or RecyclerView, and only when it can't scroll
				// further up or is already pulled down, and no horizontal swipe is under way.
				if (!(view instanceof ScrollView || view instanceof RecyclerView)) return false;
				if (!view.canScrollVertically(-10) || view.getY() > 0.0f) {
					if (!mainLayout.mainActivity.tabManager.pullRefreshLayout.swipedHorizontally) canScroll = true;
				}
				break;
		}
		return canScroll;
    }

    @Override
    public final int getViewDragRange(View view, int pointerId) {
		int mode = this.mode;
		switch (mode) {
			default:
				return view.getLeft();
		}
    }

    @Override
    public final int clampDragPosition(View view, int top) {
		int mode = this.mode;
		FrameLayout layout;
		int paddingTop;
		int paddingBottom;
		switch (mode) {
			case 0:
				layout = this.layout;
				paddingTop = layout.getPaddingTop();
				paddingBottom = (layout.getHeight() * 65) / 100;
				break;
			default:
				layout = this.layout;
				paddingTop = layout.getPaddingTop();
				paddingBottom = (layout.getHeight() * 65) / 100;
				break;
		}
		return Math.min(Math.max(top, paddingTop), paddingBottom);
    }

    @Override
    public final int getEdgeFlags() {
		int mode = this.mode;
		FrameLayout layout;
		switch (mode) {
			case 0:
				layout = this.layout;
				return (layout.getMeasuredHeight() * 65) / 100;
			default:
				layout = this.layout;
				return (layout.getMeasuredHeight() * 65) / 100;
		}
    }

    @Override
    public final void onViewReleased(View view, float xVel, float yVel) {
        int finalTop;
		int mode = this.mode;
		int top;
		int paddingBottom;
		switch (mode) {
			case 0:
				MyBaseLayout baseLayout = (MyBaseLayout) this.layout;
				top = (int) ((yVel / 5.0f) + view.getTop());
				paddingBottom = (baseLayout.getMeasuredHeight() * 65) / 100;
				finalTop = (top < 0 ? 0 : Math.min(top, paddingBottom));
				baseLayout.dragHelper.smoothSlideViewTo(view, view.getLeft(), finalTop);
				baseLayout.invalidate();
				return;
			default:
				MyGenericBaseLayout genericLayout = (MyGenericBaseLayout) this.layout;
				top = (int) ((yVel / 5.0f) + view.getTop());
				paddingBottom = (genericLayout.getMeasuredHeight() * 65) / 100;
				finalTop = (top < 0 ? 0 : Math.min(top, paddingBottom));
				genericLayout.dragHelper.smoothSlideViewTo(view, view.getLeft(), finalTop);
				genericLayout.invalidate();
				return;
		}
    }
}
