/*
 * Fixed list of selector substrings, such as ":has-text(" and ":xpath(", that belong to extended
 * procedural cosmetic syntax; built once when the class loads.
 */
package com.jp.adblock.obfuscated;

import java.util.List;

public abstract class ProceduralSelectorTokens {

    public static final List TOKENS;
    static {
        TOKENS = Lists.listOf((Object[]) new String[] { ":has-text(", ":contains(", ":matches-css",
                ":matches-media", ":matches-path", ":matches-attr", ":matches-property", ":xpath(",
                ":upward(", ":nth-ancestor(", ":watch-attr(", ":style(", ":remove(", ":min-text-length(", ":if(",
                ":if-not(", ":others(", ":shadow(", ":spath(", "-abp-", "[-ext-" });

    }
}
