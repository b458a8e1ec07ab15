package com.jp.adblock.obfuscated;

/** A billing period of a single unit, such as 3 months for "P3M". */
public final class BillingPeriod {
    /** In the order of the ISO 8601 designators D, W, M and Y. */
    public enum PeriodUnit {
        DAY,
        WEEK,
        MONTH,
        YEAR
    }

    public final int count;
    public final PeriodUnit unit;

    public BillingPeriod(int count, PeriodUnit unit) {
        this.count = count;
        this.unit = unit;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BillingPeriod)) {
            return false;
        }
        BillingPeriod period = (BillingPeriod) other;
        return count == period.count && unit == period.unit;
    }

    @Override
    public final int hashCode() {
        return count * 31 + unit.hashCode();
    }

    @Override
    public final String toString() {
        return "BillingPeriod(count=" + count + ", unit=" + unit + ")";
    }
}
