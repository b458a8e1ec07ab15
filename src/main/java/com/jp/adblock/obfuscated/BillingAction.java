/*
 * Fixed set of seven billing operations, from cancelling to confirming price changes.
 */
package com.jp.adblock.obfuscated;

public enum BillingAction {
    CANCEL,
    RESTORE,
    PAUSE,
    RESUME,
    FIX_PAYMENT,
    CONFIRM_PRICE_CHANGE,
    CONFIRM_PRICE_STEP_UP;

    BillingAction() {
    }
}
