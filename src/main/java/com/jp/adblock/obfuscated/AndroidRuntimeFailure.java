/*
 * An unchecked Android runtime exception that carries only a message.
 */
package com.jp.adblock.obfuscated;

import android.util.AndroidRuntimeException;

public final class AndroidRuntimeFailure extends AndroidRuntimeException {
    public AndroidRuntimeFailure(String msg) {
        super(msg);
    }
}
