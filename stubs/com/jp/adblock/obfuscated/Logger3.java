// Stand-in for the download library that the decompiled app used (no registry here serves it).
package com.jp.adblock.obfuscated;

/**
 * Logger settings of the download engine: whether it logs, and the tag it logs under ("fetch2"
 * unless the app sets its own).
 */
public final class Logger3 {
    public final boolean enabled;
    public String tag;

    public Logger3(boolean enabled, String tag) {
        this.enabled = enabled;
        this.tag = tag;
    }
}
