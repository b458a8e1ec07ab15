package com.jp.adblock.obfuscated;

/**
 * Network a download may use. GLOBAL_OFF on the manager defers to each download's own rule, and
 * on a download it means any network.
 */
public enum NetworkRule {
    GLOBAL_OFF,
    ALL,
    WIFI_ONLY,
    UNMETERED
}
