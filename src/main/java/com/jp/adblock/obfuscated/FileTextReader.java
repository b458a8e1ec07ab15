package com.jp.adblock.obfuscated;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import kotlin.io.FilesKt;

public final class FileTextReader {
    private FileTextReader() {
    }

    /** The whole file as UTF-8 text. */
    public static String readText(File file) throws IOException {
        return FilesKt.readText(file, StandardCharsets.UTF_8);
    }
}
