package com.jp.adblock.obfuscated;

import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.functions.Function0;

/**
 * Enum lookups chosen by kind. Kind 18 gives the FileType entries in declaration order.
 */
public final class KindAction implements Function0 {
    public final int kind;

    public KindAction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 18:
                return EnumEntriesKt.enumEntries(FileType.values());
            default:
                throw new IllegalStateException("Unknown enum lookup " + kind);
        }
    }
}
