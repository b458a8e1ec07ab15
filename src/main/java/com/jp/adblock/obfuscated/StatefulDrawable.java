package com.jp.adblock.obfuscated;

public final class StatefulDrawable extends ShapeDrawableBase {
   @Override
   public final boolean isStateful() {
      return true;
   }

   public StatefulDrawable(ShapeModel model) {
      super(model);
   }
}
