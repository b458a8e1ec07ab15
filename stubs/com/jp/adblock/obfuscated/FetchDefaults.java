// Stand-in for the download library that the decompiled app used (no registry here serves it):
// the engine settings the app starts from.
package com.jp.adblock.obfuscated;

public final class FetchDefaults {
    public static final NetworkType networkType = NetworkType.ALL;
    public static final Logger3 logger = new Logger3(false, "fetch2");
    public static final PrioritySorter requestFilter = PrioritySorter.ASC;

    private FetchDefaults() {
    }
}
