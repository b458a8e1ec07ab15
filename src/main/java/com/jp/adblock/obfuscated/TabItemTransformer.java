package com.jp.adblock.obfuscated;

import android.view.View;

/**
 * Finishes the look of one card of the stacked tab layout after the layout manager placed, tilted
 * and scaled it: alphaFalloff runs from 0 for the selected card to 1 for a card far behind it, and
 * translationY is the card's current click offset.
 */
public interface TabItemTransformer {
    void transform(View view, float alphaFalloff, float translationY);
}
