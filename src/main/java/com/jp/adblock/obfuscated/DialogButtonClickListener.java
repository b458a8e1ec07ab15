/*
 * Click listener for two popup buttons: which 0 sends position -1 to the owner and any other value
 * sends -2. In both cases the owner is notified before the popup is dismissed with false.
 */
package com.jp.adblock.obfuscated;

import android.view.View;

public final class DialogButtonClickListener implements View.OnClickListener {
   public final int which;
   public final PositionListener owner;
   public final OverlayPanel popup;

   public DialogButtonClickListener(PositionListener owner, OverlayPanel popup, int which) {
      this.which = which;
      this.owner = owner;
      this.popup = popup;
   }

   @Override
   public final void onClick(View view) {
      switch(this.which) {
      case 0:
         this.owner.onPositionChanged(-1);
         this.popup.dismiss(false);
         return;
      default:
         this.owner.onPositionChanged(-2);
         this.popup.dismiss(false);
         return;
      }
   }
}
