package com.jp.adblock.obfuscated;

import androidx.webkit.ScriptHandler;

import java.io.Reader;

import kotlin.io.TextStreamsKt;

/** Reading page scripts and removing installed ones. */
public final class ScriptIo {
    private ScriptIo() {
    }

    /** Reads the reader to its end; the caller closes it. */
    public static String readText(Reader reader) {
        return TextStreamsKt.readText(reader);
    }

    /** Removes a document-start script from the WebView it was added to. */
    public static void removeHandler(ScriptHandler handler) {
        handler.remove();
    }
}
