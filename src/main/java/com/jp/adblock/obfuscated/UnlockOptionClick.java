package com.jp.adblock.obfuscated;

import android.content.DialogInterface;
import android.widget.RadioGroup;

import com.jp.commons.IAPHelper;
import com.oh.bro.activity.MainActivity;

import java.util.List;

/**
 * "Continue" in the unlock dialog: the checked option is bought in the store. Option ids start
 * at 1 in offer order and lifetimeId is the one-time purchase of the full version.
 */
public final class UnlockOptionClick implements DialogInterface.OnClickListener {
    public final RadioGroup group;
    public final int lifetimeId;
    public final MainActivity activity;
    public final List offers;

    public UnlockOptionClick(RadioGroup group, int lifetimeId, MainActivity activity, List offers) {
        this.group = group;
        this.lifetimeId = lifetimeId;
        this.activity = activity;
        this.offers = offers;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int checked = group.getCheckedRadioButtonId();
        MainActivity activity = this.activity;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (checked == lifetimeId) {
            IAPHelper.launchPurchaseFlow(activity, Products.UNLOCK);
            return;
        }
        // No option checked (-1) or an unknown id buys nothing.
        if (checked >= 1 && checked <= offers.size()) {
            SubscriptionOffer offer = (SubscriptionOffer) offers.get(checked - 1);
            BillingManager.launchPurchaseFlow(activity, offer.productDetails, offer.offerToken);
        }
    }
}
