/*
 * LinearLayout child parameters that also carry an optional icon and label, both null after every
 * constructor. The fields are set explicitly in some constructors and keep Java's default null in
 * the others.
 */
package com.jp.adblock.obfuscated;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class IconTextLayoutParams extends LinearLayout.LayoutParams {
   public Drawable icon;
   public CharSequence label;

   public IconTextLayoutParams(int width) {
      // -2 is WRAP_CONTENT, so a row built this way wraps its height around the child.
      super(width, -2);
      this.icon = null;
      this.label = null;
   }

   public IconTextLayoutParams(ViewGroup.LayoutParams source) {
      super(source);
      this.icon = null;
      this.label = null;
   }

   public IconTextLayoutParams(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public IconTextLayoutParams(ViewGroup.MarginLayoutParams source) {
      super(source);
   }

   public IconTextLayoutParams(LinearLayout.LayoutParams source) {
      super(source);
   }
}
