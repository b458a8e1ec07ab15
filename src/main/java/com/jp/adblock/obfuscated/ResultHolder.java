package com.jp.adblock.obfuscated;

/**
 * Wraps one ProviderHolder that is fixed at construction.
 */
public final class ResultHolder {
    public final ProviderHolder source;

    public ResultHolder(final ProviderHolder source) {
        this.source = source;
    }
}
