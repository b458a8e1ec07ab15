package com.jp.adblock.obfuscated;

import java.io.IOException;

/**
 * A filter list whose "! Redirect:" header names another address than the one it was fetched
 * from.
 */
public final class RedirectException extends IOException {
    public RedirectException() {
        super("filter list redirects elsewhere");
    }
}
