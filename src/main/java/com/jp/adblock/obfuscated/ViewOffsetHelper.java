/*
 * Holds a view at a stored offset from its laid-out position. layoutTop and layoutLeft must hold
 * the view's position after layout before offsets are applied. applyOffsets then shifts the view
 * so its top sits offsetTop below layoutTop and its left returns to layoutLeft.
 */
package com.jp.adblock.obfuscated;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewOffsetHelper {
   public int layoutTop;
   public int layoutLeft;
   public final View view;
   public int offsetTop;

   public ViewOffsetHelper(View view) {
      this.view = view;
   }

   public final void applyOffsets() {
      int offsetTop = this.offsetTop;
      View view = this.view;
      // The delta is the wanted offset minus the current one. For example, layoutTop 100, current
      // top 110 and offsetTop 30 give 30-10 = 20, moving the top to 130.
      int delta = offsetTop - (view.getTop() - this.layoutTop);
      WeakHashMap tags = ViewTagStore.tags;
      view.offsetTopAndBottom(delta);
      view.offsetLeftAndRight(0 - (view.getLeft() - this.layoutLeft));
   }

   public final boolean setTopAndBottomOffset(int offset) {
      // Returns true only when the offset changed and was reapplied; an equal value does nothing.
      if (this.offsetTop != offset) {
         this.offsetTop = offset;
         this.applyOffsets();
         return true;
      } else {
         return false;
      }
   }
}
