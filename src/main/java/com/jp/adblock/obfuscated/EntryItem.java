package com.jp.adblock.obfuscated;

import java.util.Objects;

/**
 * A suggestion row showing one calculator or unit-conversion answer.
 */
public final class EntryItem implements StableId {
    public final CalcResult calc;

    public EntryItem(CalcResult calc) {
        calc.getClass();
        this.calc = calc;
    }

    @Override
    public final String getId() {
        return "calc:" + calc.expression;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EntryItem)) {
            return false;
        }
        return Objects.equals(calc, ((EntryItem) other).calc);
    }

    @Override
    public final int hashCode() {
        return calc.hashCode();
    }

    @Override
    public final String toString() {
        return "Calc(calc=" + calc + ")";
    }
}
