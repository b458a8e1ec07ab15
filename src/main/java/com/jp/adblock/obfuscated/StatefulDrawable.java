/*
 * Material shape drawable that always reports itself stateful, so views pass drawable state
 * changes such as pressed or focused to it.
 */
package com.jp.adblock.obfuscated;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

public final class StatefulDrawable extends MaterialShapeDrawable {
   @Override
   public final boolean isStateful() {
      return true;
   }

   public StatefulDrawable(ShapeAppearanceModel model) {
      super(model);
   }
}
