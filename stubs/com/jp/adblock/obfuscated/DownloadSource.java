// Stand-in for the download library that the decompiled app used (no registry here serves it):
// an engine operation that yields the downloads it acted on.
package com.jp.adblock.obfuscated;

import java.util.List;

public interface DownloadSource {
    List call();
}
