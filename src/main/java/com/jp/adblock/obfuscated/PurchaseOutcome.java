package com.jp.adblock.obfuscated;

/**
 * Outcome of a subscription purchase. BillingManager.handleResultStatus switches on the ordinal,
 * so the order is fixed: 0 stores the subscription as active, 1 shows the general failure, 2
 * checks the subscription in the store again, 3 tells that the payment is pending and 4 that the
 * purchase failed.
 */
public enum PurchaseOutcome {
    NEW_SUBSCRIPTION_SUCCESS,
    TRY_AFTER_SOMETIME,
    ALREADY_SUBSCRIBED,
    PENDING,
    SUBSCRIPTION_FAILED
}
