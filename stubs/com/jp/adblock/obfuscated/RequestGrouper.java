// Stand-in for the download library that the decompiled app used (no registry here serves it):
// turns download requests into queued downloads.
package com.jp.adblock.obfuscated;

import java.util.ArrayList;
import java.util.List;

public interface RequestGrouper {
    /**
     * Enqueues the requests. Each result pairs the error (NONE when it went well) with the
     * download as it now stands.
     */
    ArrayList group(List requests);
}
