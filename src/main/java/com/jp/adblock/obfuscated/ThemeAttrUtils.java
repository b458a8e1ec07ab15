/*
 * Reads colors from the current theme: one attribute as a color or as a color state list, and a
 * disabled variant of an attribute's color. It also logs when a widget's theme lacks an AppCompat
 * attribute. The resolving methods share one static one-element attribute array, and each
 * TypedArray they obtain is recycled in a finally block.
 */
package com.jp.adblock.obfuscated;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

public abstract class ThemeAttrUtils {
   /**
    * One TypedValue per thread, created on first use and reused after that.
    */
   public static final ThreadLocal<TypedValue> TYPED_VALUE_CACHE = new ThreadLocal<>();
   public static final int[] STATE_DISABLED = new int[]{-16842910};
   public static final int[] STATE_FOCUSED = new int[]{16842908};
   public static final int[] STATE_PRESSED = new int[]{16842919};
   public static final int[] STATE_CHECKED = new int[]{16842912};
   public static final int[] EMPTY_STATE;
   public static final int[] SINGLE_STATE_BUF;

   static {
      EMPTY_STATE = new int[0];
      SINGLE_STATE_BUF = new int[1];
   }

   public static final void checkAppCompatWidget(Context context, View view) {
      TypedArray array = context.obtainStyledAttributes(StyleableRes.APP_COMPAT_THEME);

      try {
         if (!array.hasValue(117)) {
            // Only logs an error; nothing is thrown.
            Log.e("ThemeUtils", "View " + view.getClass() + " is an AppCompat widget that can only be used with a Theme.AppCompat theme (or descendant).");
         }
      } finally {
         array.recycle();
      }

   }

   public static final int resolveDisabledColor(Context context, int attr) {
      ColorStateList stateList = resolveColorStateList(context, attr);
      if (stateList != null && stateList.isStateful()) {
         // A stateful list answers with its color for the disabled state, or with its default
         // color.
         return stateList.getColorForState(STATE_DISABLED, stateList.getDefaultColor());
      } else {
         ThreadLocal<TypedValue> cache = TYPED_VALUE_CACHE;
         TypedValue value = cache.get();
         if (value == null) {
            value = new TypedValue();
            cache.set(value);
         }

         // android.R.attr.disabledAlpha
         context.getTheme().resolveAttribute(16842803, value, true);
         float disabledAlpha = value.getFloat();
         int color = resolveColor(context, attr);
         // Otherwise the plain color keeps its RGB, and its alpha is scaled by the theme value:
         // alpha 255 with 0.5 gives round(127.5) = 128.
         return ColorHelper.withAlpha(color, Math.round(Color.alpha(color) * disabledAlpha));
      }
   }

   public static final int resolveColor(Context context, int attr) {
      int[] attrs = SINGLE_STATE_BUF;
      attrs[0] = attr;
      TypedArray array = context.obtainStyledAttributes(null, attrs);

      try {
         // Gives 0 when the attribute has no color.
         return array.getColor(0, 0);
      } finally {
         array.recycle();
      }
   }

   public static final ColorStateList resolveColorStateList(Context context, int attr) {
      int[] attrs = SINGLE_STATE_BUF;
      attrs[0] = attr;
      TypedArray array = context.obtainStyledAttributes(null, attrs);

      try {
         if (array.hasValue(0)) {
            int resourceId = array.getResourceId(0, 0);
            if (resourceId != 0) {
               // A resource id is tried first through ColorCompat, so a selector comes back as a
               // full state list. Otherwise the array's own value is used, which may be null.
               ColorStateList stateList = ColorCompat.getColorStateList(context, resourceId);
               if (stateList != null) {
                  return stateList;
               }
            }
         }

         return array.getColorStateList(0);
      } finally {
         array.recycle();
      }
   }
}
