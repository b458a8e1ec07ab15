/*
 * Wraps a DisplayCutout so that equality, hashing and text output all come from the wrapped
 * cutout. toString gives DisplayCutoutCompat{, the cutout's own text, then a closing brace.
 */
package com.jp.adblock.obfuscated;

import android.view.DisplayCutout;

public final class DisplayCutoutWrapper {
   public final DisplayCutout cutout;

   public DisplayCutoutWrapper(DisplayCutout cutout) {
      this.cutout = cutout;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other == null || DisplayCutoutWrapper.class != other.getClass()) {
         return false;
      } else {
         DisplayCutoutWrapper otherWrapper = (DisplayCutoutWrapper) other;
         return this.cutout.equals(otherWrapper.cutout);
      }
   }

   @Override
   public final int hashCode() {
      return this.cutout.hashCode();
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("DisplayCutoutCompat{");
      builder.append(this.cutout);
      builder.append("}");
      return builder.toString();
   }
}
