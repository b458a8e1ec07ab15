package com.jp.adblock.obfuscated;

import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.oh.bro.activity.MainActivity;

/**
 * The round card shown over the main screen after a consumable purchase went through (DispatchTask
 * kind 3; CallbackWrapper kind 1 puts it on the screen): its image pops in once per unit bought,
 * then the card fades out. A new card first removes the one still shown.
 */
public final class PurchaseThanksCard {
    private static final long POP_MS = 350L;
    private static final long HOLD_MS = 900L;

    public final MainActivity host;
    /** The card on the screen, or null. */
    public CardView cardView;

    public PurchaseThanksCard(MainActivity host) {
        this.host = host;
    }

    /** Fades the card out and takes it off the screen; a null card is ignored. */
    public void dismissCard(CardView card) {
        if (card == null) {
            return;
        }
        if (cardView == card) {
            cardView = null;
        }
        card.animate().cancel();
        card.animate().alpha(0.0f).setDuration(200L).withEndAction(() -> {
            ViewParent parent = card.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(card);
            }
        }).start();
    }

    /**
     * Pops the image in, count times in all (shown is how many pops are done), then leaves the card
     * up a moment and dismisses it. Stops when another card has replaced this one.
     */
    public void animateCard(CardView card, ImageView image, int count, int shown) {
        if (cardView != card) {
            return;
        }
        image.setAlpha(0.0f);
        image.setScaleX(0.5f);
        image.setScaleY(0.5f);
        image.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(POP_MS).withEndAction(() -> {
            if (shown + 1 < count) {
                animateCard(card, image, count, shown + 1);
            } else {
                card.postDelayed(() -> dismissCard(card), HOLD_MS);
            }
        }).start();
    }
}
