package com.jp.adblock.obfuscated;

/**
 * Which element-hiding rules a page gets: SITE_SPECIFIC only the rules naming its site, ALL also
 * the generic rules that name no site. Stored by name (MyPrefMgr.getCosmeticFilterMode).
 */
public enum CosmeticFilterMode {
    SITE_SPECIFIC,
    ALL
}
