package com.jp.adblock.obfuscated;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Type 0 destroys the controller, 1 is not built, and others map the "control" extra to a
 * video command.
 */
public final class ActionReceiver extends BroadcastReceiver {
   public final int type;
   public final Object target;

   public ActionReceiver(int type, Object target) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final void onReceive(Context context, Intent intent) {
      switch(this.type) {
      case 0:
         ((ReceiverController)this.target).onDestroy();
         break;
      case 1:
         // Was the download library's network-change receiver (replaced by the download
         // stand-in); no site builds this type.
         throw new IllegalStateException("unreachable type " + this.type);
      default:
         VideoGestureLayout layout = (VideoGestureLayout)this.target;
         // 1 sends "-10", 2 sends "'toggle'" and 3 sends "10". A missing extra reads as 0, and
         // that or any other value is ignored.
         int control = intent.getIntExtra("control", 0);
         if (control != 1) {
            if (control != 2) {
               if (control == 3) {
                  layout.sendControl("10");
               }
            } else {
               layout.sendControl("'toggle'");
            }
         } else {
            layout.sendControl("-10");
         }
      }

   }
}
