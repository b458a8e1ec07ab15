package com.jp.adblock.obfuscated;

import androidx.webkit.JavaScriptReplyProxy;

import java.util.LinkedHashMap;

/** The reply channels of one tab's page frames, by frame origin. */
public final class ScriptChannels {
    public final LinkedHashMap<String, JavaScriptReplyProxy> channels = new LinkedHashMap<>();

    public ScriptChannels() {
    }
}
