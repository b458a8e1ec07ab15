package com.jp.adblock.obfuscated;

import com.jp.commons.preference.MyPrefMgr;

import java.util.List;

/** Reads settings that MyPrefMgr only writes. */
public final class SettingsAccess {
    private SettingsAccess() {
    }

    /**
     * The home page sections in the order the user saved (MyPrefMgr.setHomeSectionOrder, a
     * comma-separated list of names); sections missing from it follow in their default order.
     */
    public static List<HomeSection> homeSectionOrder() {
        String saved = MyPrefMgr.INSTANCE.getMPrefs().getString(PreferenceKey.HOME_SECTION_ORDER.key, null);
        return HomeSection.Companion.parseOrder(saved);
    }
}
