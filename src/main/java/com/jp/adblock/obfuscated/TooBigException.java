package com.jp.adblock.obfuscated;

import java.io.IOException;

/**
 * A filter list over its size limit (bytes downloaded or lines parsed).
 */
public final class TooBigException extends IOException {
    public TooBigException() {
        super("filter list too big");
    }
}
