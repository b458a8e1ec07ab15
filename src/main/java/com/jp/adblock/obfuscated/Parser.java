package com.jp.adblock.obfuscated;

import java.util.Locale;

/**
 * Evaluates the calculator input of the suggestions: numbers, + - * / % (remainder) and ^ (power,
 * right to left), parentheses, signs, the constants pi and e, and the functions sqrt, cbrt, abs,
 * ln, log (base 10), exp, sin, cos, tan, asin, acos and atan (radians). Names may be in any case.
 * pos is the index of the next unread character of input: evaluate reads one expression and stops
 * before the first character that cannot continue it, and finish skips the blanks after it, so a
 * wholly read input leaves pos at its length.
 */
public final class Parser {
    public String input;
    public int pos;

    public double evaluate() throws ParseException {
        double value = term();
        while (true) {
            if (eat('+')) {
                value += term();
            } else if (eat('-')) {
                value -= term();
            } else {
                return value;
            }
        }
    }

    public void finish() {
        skipBlanks();
    }

    private double term() throws ParseException {
        double value = signed();
        while (true) {
            if (eat('*')) {
                value *= signed();
            } else if (eat('/')) {
                value /= signed();
            } else if (eat('%')) {
                value %= signed();
            } else {
                return value;
            }
        }
    }

    // A sign binds looser than ^, so -2^2 is -4.
    private double signed() throws ParseException {
        if (eat('-')) {
            return -signed();
        }
        if (eat('+')) {
            return signed();
        }
        double base = primary();
        if (eat('^')) {
            return Math.pow(base, signed());
        }
        return base;
    }

    private double primary() throws ParseException {
        skipBlanks();
        if (eat('(')) {
            double value = evaluate();
            if (!eat(')')) {
                throw new ParseException();
            }
            return value;
        }
        int start = pos;
        char c = peek();
        if (isDigitOrDot(c)) {
            boolean dot = false;
            while (pos < input.length() && isDigitOrDot(input.charAt(pos))) {
                if (input.charAt(pos) == '.') {
                    if (dot) {
                        throw new ParseException();
                    }
                    dot = true;
                }
                pos++;
            }
            String number = input.substring(start, pos);
            if (number.equals(".")) {
                throw new ParseException();
            }
            return Double.parseDouble(number);
        }
        if (Character.isLetter(c)) {
            while (pos < input.length() && Character.isLetter(input.charAt(pos))) {
                pos++;
            }
            String name = input.substring(start, pos).toLowerCase(Locale.ROOT);
            if (name.equals("pi")) {
                return Math.PI;
            }
            if (name.equals("e")) {
                return Math.E;
            }
            if (!eat('(')) {
                throw new ParseException();
            }
            double arg = evaluate();
            if (!eat(')')) {
                throw new ParseException();
            }
            return apply(name, arg);
        }
        throw new ParseException();
    }

    private static double apply(String name, double arg) throws ParseException {
        switch (name) {
            case "sqrt":
                return Math.sqrt(arg);
            case "cbrt":
                return Math.cbrt(arg);
            case "abs":
                return Math.abs(arg);
            case "ln":
                return Math.log(arg);
            case "log":
                return Math.log10(arg);
            case "exp":
                return Math.exp(arg);
            case "sin":
                return Math.sin(arg);
            case "cos":
                return Math.cos(arg);
            case "tan":
                return Math.tan(arg);
            case "asin":
                return Math.asin(arg);
            case "acos":
                return Math.acos(arg);
            case "atan":
                return Math.atan(arg);
            default:
                throw new ParseException();
        }
    }

    // Skips blanks, then takes c if it is next.
    private boolean eat(char c) {
        skipBlanks();
        if (pos < input.length() && input.charAt(pos) == c) {
            pos++;
            return true;
        }
        return false;
    }

    // ASCII digits only, which Double.parseDouble reads.
    private static boolean isDigitOrDot(char c) {
        return (c >= '0' && c <= '9') || c == '.';
    }

    private char peek() {
        return pos < input.length() ? input.charAt(pos) : '\0';
    }

    private void skipBlanks() {
        while (pos < input.length() && Character.isWhitespace(input.charAt(pos))) {
            pos++;
        }
    }
}
