package com.jp.adblock.obfuscated;

/**
 * Wraps the host whose view is redrawn while an animation runs.
 */
public final class DecorViewWrapper {
    public final Object host;

    public DecorViewWrapper(Object host) {
        this.host = host;
    }
}
