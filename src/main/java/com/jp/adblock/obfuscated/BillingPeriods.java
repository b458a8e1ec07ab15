package com.jp.adblock.obfuscated;

/** Reads the billing periods of store offers. */
public final class BillingPeriods {
    public static final PeriodParser PARSER = new PeriodParser();

    private BillingPeriods() {
    }

    /**
     * The period of a single-unit ISO 8601 string ("P1M" is 1 month, "P2W" 2 weeks), or null when
     * the string is null, names several units or has no positive count.
     */
    public static BillingPeriod parse(String period) {
        int[] parsed = PARSER.parse(period);
        if (parsed == null) {
            return null;
        }
        return new BillingPeriod(parsed[0], BillingPeriod.PeriodUnit.values()[parsed[1]]);
    }
}
