// Stand-in for the download library that the decompiled app used (no registry here serves it):
// a file that is already saved (a saved page, a data: URL, a blob), to be listed with the
// downloads.
package com.jp.adblock.obfuscated;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompletedDownload {
    /** Where the file came from; may be empty. */
    public String url = "";
    /** Where it is saved: a path, a file:// or a content:// URI. */
    public String file = "";
    public long fileByteSize;
    public long created;
    public Map<String, String> extras = new LinkedHashMap<>();
}
