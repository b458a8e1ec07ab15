package com.jp.adblock.obfuscated;

import java.io.IOException;

/**
 * A file offered to the viewer is larger than it opens (100 MiB).
 */
public final class FileTooLargeException extends IOException {
    public FileTooLargeException() {
        super("File is too large to open");
    }
}
