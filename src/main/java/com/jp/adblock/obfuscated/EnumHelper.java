package com.jp.adblock.obfuscated;

import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.functions.Function0;

/**
 * Enum lookups chosen by kind. Kind 16 gives the ThemeMode entries in declaration order.
 */
public final class EnumHelper implements Function0 {
    public final int kind;

    public EnumHelper(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 16:
                return EnumEntriesKt.enumEntries(ThemeMode.values());
            default:
                throw new IllegalStateException("Unknown enum lookup " + kind);
        }
    }
}
