/*
 * Immutable value holding a converted value, the source and target Tuning, and an amount, with
 * value-based equality and hashing.
 */
package com.jp.adblock.obfuscated;

public final class ConversionResult {
    public final double value;
    public final Tuning from;
    public final Tuning to;
    public final double amount;

    public final String toString() {
        return "Result(value=" + this.value + ", from=" + this.from + ", to=" + this.to + ", amount=" + this.amount + ")";
    }

    /**
     * Combines the four fields with the usual multiply-by-31 chain: ((h(value) * 31 + from) * 31 +
     * to) * 31 + h(amount). Requires from and to to be non-null.
     */
    @Override
    public int hashCode() {
        int n;
        n = Double.hashCode(this.value);
        final int n2 = n * 31 + this.from.hashCode();
        final int n3 = (n = n2 * 31 + this.to.hashCode()) * 31;
        final int hashCode = Double.hashCode(this.amount);
        n = (n3 + hashCode);
        return n;
    }

    @Override
    public boolean equals(Object o) {
        final boolean b = true;
        if (this == o) {
            return b;
        }
        if (o instanceof ConversionResult) {
            final ConversionResult conversionResult = (ConversionResult) (Object) o;
            // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
            if (Double.compare(this.value, conversionResult.value) != 0) {
                return false;
            }
            // from and to are compared by reference, not with equals.
            if (this.from != conversionResult.from) {
                return false;
            }
            if (this.to != conversionResult.to) {
                return false;
            }
            return Double.compare(this.amount, conversionResult.amount) == 0;
        }
        return false;
    }

    public ConversionResult(final double value, final Tuning from, final Tuning to, final double amount) {
        this.value = value;
        this.from = from;
        this.to = to;
        this.amount = amount;
    }
}
