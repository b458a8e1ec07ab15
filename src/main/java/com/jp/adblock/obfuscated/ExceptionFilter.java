/*
 * Declares one test: whether a given Throwable counts as handled.
 */
package com.jp.adblock.obfuscated;

public interface ExceptionFilter extends Sheet {
    boolean isHandled(Throwable cause);
}
