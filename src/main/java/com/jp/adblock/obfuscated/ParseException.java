package com.jp.adblock.obfuscated;

/** The calculator input (see Parser) is not an expression it can evaluate. */
public final class ParseException extends Exception {
    public ParseException() {
        super("Not a valid expression");
    }
}
