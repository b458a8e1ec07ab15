package com.jp.adblock.obfuscated;

import java.util.LinkedHashMap;
import java.util.Map;

/** A builder of named entries; a MultiTypeHolder made from it keeps an unmodifiable copy. */
public final class SettingsSource {
    public final Map entries = new LinkedHashMap();

    public final SettingsSource put(Object key, Object value) {
        entries.put(key, value);
        return this;
    }
}
