/*
 * Four HTTP logging levels, declared in order from NONE up to BODY.
 */
package com.jp.adblock.obfuscated;

public enum HttpLogLevel {

    NONE, BASIC, HEADERS, BODY;
}
