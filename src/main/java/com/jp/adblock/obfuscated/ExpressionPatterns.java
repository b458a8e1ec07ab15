package com.jp.adblock.obfuscated;

import kotlin.text.Regex;

/**
 * What makes a suggestion query a calculation (see MultiHelper.parseQuery): an operator between
 * two operands, or a function or pi in text that is not only a number. Before it is evaluated the
 * blanks and the thousands commas are dropped from it.
 */
public final class ExpressionPatterns {
    /** An operand, a binary operator and the start of the next operand, as in "2 + 2" or "3*(4". */
    public static final Regex expressionPattern =
            new Regex("(?i)[\\d.)]\\s*(?:\\*\\*|[-+*/%^×÷−])\\s*[-+−(.\\da-z]");

    /** A bare number, perhaps signed or with separators: "-1,500.5" is no calculation. */
    public static final Regex numberOnlyPattern = new Regex("[-+−]?[\\d.,\\s]*");

    /** A function call or the constant pi, as in "sqrt(16)". */
    public static final Regex functionPattern =
            new Regex("(?i)\\b(?:sqrt|cbrt|abs|ln|log|exp|sin|cos|tan|asin|acos|atan)\\s*\\(|\\bpi\\b");

    /** Blanks, and a comma between digits that groups thousands ("1,000"). */
    public static final Regex ignoredCharsPattern = new Regex("\\s+|(?<=\\d),(?=\\d{3}(?!\\d))");

    private ExpressionPatterns() {
    }
}
