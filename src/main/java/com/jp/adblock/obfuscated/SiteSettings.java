package com.jp.adblock.obfuscated;

import com.oh.bro.db.domain_settings.SitePrefs;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The per-site settings as the site menu and the WebView client name them: the same store and
 * cache as SitePrefsStore.
 */
public abstract class SiteSettings {
    /** Only what has been loaded already; no database read. */
    public static final ConcurrentHashMap<String, SitePrefs> entries = SitePrefsStore.cache;

    public static SitePrefs forHost(String host) {
        return SitePrefsStore.get(host);
    }

    public static SitePrefs load(String host) {
        return SitePrefsStore.get(host);
    }

    public static void save(String host, SitePrefs prefs) {
        SitePrefsStore.put(host, prefs);
    }
}
