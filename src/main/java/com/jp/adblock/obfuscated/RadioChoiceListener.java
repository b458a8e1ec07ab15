/*
 * Reads the radio group's selection at click time, not at construction. The one-time purchase id
 * opens the premium dialog. Ids 1 to items.size() choose a SubscriptionOffer. Any other id does
 * nothing. Buying goes through static BillingManager state that every caller shares.
 */
package com.jp.adblock.obfuscated;

import android.content.DialogInterface;
import android.widget.RadioGroup;

import com.oh.bro.activity.MainActivity;

import java.util.List;

/**
 * Handles the confirm button of the unlock dialog. It either buys the full version once or
 * subscribes to the checked offer (a SubscriptionOffer of items).
 */
public final class RadioChoiceListener implements DialogInterface.OnClickListener {
   public final RadioGroup radioGroup;
   /**
    * The radio id of the one-time purchase option, compared with the group's live selection.
    */
   public final int checkedId;
   public final MainActivity activity;
   public final List items;

   public RadioChoiceListener(RadioGroup radioGroup, int checkedId, MainActivity activity, List items) {
      this.radioGroup = radioGroup;
      this.checkedId = checkedId;
      this.activity = activity;
      this.items = items;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // getCheckedRadioButtonId returns -1 when nothing is checked, which fails both tests below,
      // so the click does nothing.
      int checked = this.radioGroup.getCheckedRadioButtonId();
      int premiumId = this.checkedId;
      MainActivity activity = this.activity;
      if (checked == premiumId) {
         BrowserMenuController.showPremiumDialog(activity, activity);
         return;
      }

      if (checked >= 1) {
         List items = this.items;
         // Radio ids map one-based onto the list: with 3 offers, id 2 selects items.get(1), while
         // ids 0 and 4 are ignored.
         if (checked <= items.size()) {
            SubscriptionOffer offer = (SubscriptionOffer) items.get(checked - 1);
            // The purchase listener takes only purchases of this product.
            String productId = offer.productDetails.getProductId();
            ActivityHolder callback = new ActivityHolder(activity, 6);
            // Start the purchase flow unless one is already running.
            if (!BillingManager.retryPending && !activity.isFinishing() && !activity.isDestroyed()) {
               // Sets the shared flag that blocks a second flow, then posts retryRunnable to run
               // after 180000 ms, which is three minutes.
               BillingManager.retryPending = true;
               BillingManager.mainHandler.postDelayed(BillingManager.retryRunnable, 180000L);
               BillingManager.activityHolder = callback;
               BillingManager.lastPurchaseToken = productId;
               // Once connected, launches the flow with the offer's details and token; on failure,
               // reports TRY_AFTER_SOMETIME instead.
               BillingManager.ensureConnected(activity, ready -> {
                  if (Boolean.TRUE.equals(ready)) {
                     BillingManager.launchPurchaseFlow(activity, offer.productDetails, offer.offerToken);
                  } else {
                     BillingManager.handleResultStatus(PurchaseOutcome.TRY_AFTER_SOMETIME);
                  }
                  return null;
               });
            }
         }
      }
   }
}
