package com.jp.adblock.obfuscated;

import java.util.Objects;

/**
 * A calculator or unit-conversion answer shown as a suggestion. result is the answer as shown
 * (with units for a conversion), expression the input it answers, and text the bare value that
 * is copied or loaded. label describes the copied value as "expression = result".
 */
public final class CalcResult {
    public final String result;
    public final String expression;
    public final String text;
    public final String label;

    public CalcResult(String result, String expression, String text) {
        this.result = result;
        this.expression = expression;
        this.text = text;
        this.label = expression + " = " + result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CalcResult)) {
            return false;
        }
        CalcResult that = (CalcResult) other;
        return Objects.equals(result, that.result) && Objects.equals(expression, that.expression)
                && Objects.equals(text, that.text);
    }

    @Override
    public int hashCode() {
        return (Objects.hashCode(result) * 31 + Objects.hashCode(expression)) * 31 + Objects.hashCode(text);
    }

    @Override
    public String toString() {
        return "CalcResult(result=" + result + ", expression=" + expression + ", text=" + text + ")";
    }
}
