package com.jp.adblock.obfuscated;

/**
 * The type of SettingsConfigurer.DEFAULTS. Code reads that field only so that SettingsConfigurer
 * is initialized before a WebView is used; no value of its own is read.
 */
public final class SettingsDefaults {
}
