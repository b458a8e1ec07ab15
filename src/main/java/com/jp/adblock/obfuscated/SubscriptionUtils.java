package com.jp.adblock.obfuscated;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;

/** Choosing among the offers of one subscription plan. */
public final class SubscriptionUtils {
    /** A billing period of a single unit in ISO 8601 form, such as "P1M" or "P7D". */
    public static final Regex errorPage = new Regex("P\\d+[DWMY]");

    private SubscriptionUtils() {
    }

    /**
     * The offer whose last phase, the price that renews until cancelled, is cheapest; the first of
     * equal ones wins. Null for an empty list.
     */
    public static SubOffer selectOffer(List offers) {
        return (SubOffer) CollectionsKt.minWithOrNull(offers, new SwitchingComparator(14));
    }
}
