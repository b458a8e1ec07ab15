// Stand-in for the download library that the decompiled app used (no registry here serves it):
// receives the answer of an engine query on the main thread.
package com.jp.adblock.obfuscated;

public interface Pending {
    void onResult(Object value);
}
