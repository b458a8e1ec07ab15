package com.jp.adblock.obfuscated;

import androidx.core.os.LocaleListCompat;

/** Locale lists for AppLocales; DEFAULT, the empty list, means "follow the system". */
public final class LocaleTagList {
    public static final LocaleListCompat DEFAULT = LocaleListCompat.getEmptyLocaleList();

    private LocaleTagList() {
    }

    public static LocaleListCompat fromLanguageTags(String tags) {
        return LocaleListCompat.forLanguageTags(tags);
    }
}
