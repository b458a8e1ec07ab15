/*
 * IOException subtype whose message and optional cause go straight to IOException.
 */
package com.jp.adblock.obfuscated;

import java.io.IOException;

public class NetworkException extends IOException {

    public NetworkException(String message) {
        super(message);
    }

    public NetworkException(String message, Throwable cause) {
        super(message, cause);
    }
}
