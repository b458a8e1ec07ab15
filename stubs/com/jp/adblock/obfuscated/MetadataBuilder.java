// Stand-in for the download library that the decompiled app used (no registry here serves it):
// collects the string pairs stored with a new download (kind 0).
package com.jp.adblock.obfuscated;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MetadataBuilder {
    public final int kind;
    public final Map<String, String> values = new LinkedHashMap<>();

    public MetadataBuilder(int kind) {
        this.kind = kind;
    }
}
