package com.jp.adblock.obfuscated;

import java.util.List;

/**
 * A text file read for the viewer: its lines in chunks of about 8000 characters, and whether the
 * read stopped at the size limit.
 */
public final class TextResult {
    public final List<String> items;
    public final boolean truncated;

    public TextResult(List<String> items, boolean truncated) {
        this.items = items;
        this.truncated = truncated;
    }
}
