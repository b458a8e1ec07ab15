// Stand-in for the download library that the decompiled app used (no registry here serves it):
// the string key/value pairs the app stores with a download (file name, resume support).
package com.jp.adblock.obfuscated;

import java.util.Map;

public class DownloadExtras extends JsonParcelMap {
    /** The pairs themselves, read directly by the app. */
    public final Map<String, String> values;

    public DownloadExtras(Map<String, String> values) {
        super(values);
        this.values = values;
    }

    public final String getString(String key, String defaultValue) {
        String value = values.get(key);
        return value == null ? defaultValue : value;
    }

    public final boolean getBoolean(String key, boolean defaultValue) {
        String value = values.get(key);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }
}
