package com.jp.adblock.obfuscated;

import java.util.Comparator;

/**
 * Orders subscription offers for the unlock dialog (kind 19): shorter billing periods first, so
 * a monthly plan comes before a yearly one; offers whose period cannot be read go last. Equal
 * periods keep their order, since the sort is stable.
 */
public final class PlanComparator implements Comparator<Object> {
    private static final PeriodParser PARSER = new PeriodParser();
    public final int kind;

    public PlanComparator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (kind) {
            default: {
                long firstDays = PARSER.approximateDays(((SubscriptionOffer) first).billingPeriod);
                long secondDays = PARSER.approximateDays(((SubscriptionOffer) second).billingPeriod);
                if (firstDays < 0L || secondDays < 0L) {
                    // An unreadable period sorts after every readable one.
                    return Boolean.compare(firstDays < 0L, secondDays < 0L);
                }
                return Long.compare(firstDays, secondDays);
            }
        }
    }
}
