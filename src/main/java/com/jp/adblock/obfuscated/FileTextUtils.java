package com.jp.adblock.obfuscated;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import kotlin.io.FilesKt;

public final class FileTextUtils {
    private FileTextUtils() {
    }

    /** The whole file as UTF-8 text. */
    public static String readText(File file) throws IOException {
        return FilesKt.readText(file, StandardCharsets.UTF_8);
    }

    /** The lines of the UTF-8 file, without line breaks. */
    public static ArrayList<String> readLines(File file) throws IOException {
        return new ArrayList<>(FilesKt.readLines(file, StandardCharsets.UTF_8));
    }

    /** Replaces the file's content with the text in UTF-8. */
    public static void writeText(File file, String text) throws IOException {
        FilesKt.writeText(file, text, StandardCharsets.UTF_8);
    }
}
