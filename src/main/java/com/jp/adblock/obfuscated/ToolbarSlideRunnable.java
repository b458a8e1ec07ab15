/*
 * Runs one step of an auto-hiding toolbar, chosen by mode. Mode 0 posts a swipe action, 1 animates
 * the toolbar frame and root view, 2 and 3 are that animation's start and end actions, and any
 * other mode sets the layout's bottom padding. Mode 1 schedules 2 at start and 3 at end. Each
 * posts a padding update, but 2 does so only when hiding, so hiding updates padding twice and
 * showing once.
 */
package com.jp.adblock.obfuscated;

import android.view.View;

import com.jp.commons.preference.MyPrefMgr;
import com.oh.bro.activity.MainActivity;

public final class ToolbarSlideRunnable implements Runnable {
   public final int mode;
   public final AutoHideToolbarLayout target;
   public final boolean visible;

   public ToolbarSlideRunnable(AutoHideToolbarLayout target, boolean visible, int mode) {
      this.mode = mode;
      this.target = target;
      this.visible = visible;
   }

   @Override
   public final void run() {
      int mode = this.mode;
      boolean visible = this.visible;
      AutoHideToolbarLayout target = this.target;
      switch(mode) {
         case 0:
            // The swipe action is enabled only when the toolbar is neither temporarily nor
            // permanently minimized and it should be visible.
            target.postSwipeAction(!target.temporarilyMinimized && !MyPrefMgr.isStayMinimizedToolbarMode() && visible);
            return;
         case 1: {
            View rootView = target.rootView;
            View gestureArea = target.gestureArea;
            View toolbarFrame = target.toolbarFrame;
            MainActivity activity = target.activity;
            View focusedTab = activity.tabManager.webViewContainer.getCurrentFocusedTab();
            // Animation runs only when a focused tab exists and sits at y of 0 or above it;
            // otherwise both translations are reset to 0 at once.
            if (focusedTab != null && !(focusedTab.getY() > 0.0F)) {
               // Hiding pushes the frame below the container: with container bottom 2000 and frame
               // top 1850, it moves down 150 px.
               int offset = visible ? 0 : activity.rootContainer.getBottom() - toolbarFrame.getTop();
               toolbarFrame.animate().translationY(offset).withStartAction(new ToolbarSlideRunnable(target, visible, 2))
                     .withEndAction(new ToolbarSlideRunnable(target, visible, 3));
               boolean minimized = target.temporarilyMinimized || MyPrefMgr.isStayMinimizedToolbarMode();
               int height = minimized ? gestureArea.getHeight() : 0;
               // With minimized mode and a 40 px gesture area, showing moves the root view to 0
               // and hiding to frame height minus 40; when not minimized it is 0 or the full frame
               // height.
               rootView.animate().translationY((visible ? height : toolbarFrame.getHeight()) - height);
               gestureArea.setVisibility(minimized ? 0 : 8);
            } else {
               toolbarFrame.setTranslationY(0.0F);
               rootView.setTranslationY(0.0F);
            }

            return;
         }
         case 2:
            if (!visible) {
               target.post(new ToolbarSlideRunnable(target, visible, 4));
            }

            return;
         case 3:
            target.post(new ToolbarSlideRunnable(target, visible, 4));
            return;
         default:
            // Leave room for the gesture area or the full-width toolbar, whichever is taller
            target.setPadding(0, 0, 0,
                  Math.max(!target.temporarilyMinimized && !MyPrefMgr.isStayMinimizedToolbarMode() ? 0 : target.gestureArea.getHeight(),
                  MyPrefMgr.isFullWidthToolbar() && visible ? target.toolbarFrame.getHeight() : 0));
      }
   }
}
