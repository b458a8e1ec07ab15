/*
 * A Kotlin one-argument function that reads the night bits of the configuration's uiMode; any byte
 * is accepted when it is built, but only kind 22 can be invoked.
 */
package com.jp.adblock.obfuscated;

import android.content.res.Configuration;
import android.content.res.Resources;

import kotlin.jvm.functions.Function1;

/** Tells from the resources whether the system bars should use their dark style (kind 22). */
public final class DarkModeDetector implements Function1<Resources, Boolean> {
    public final int kind;

    public DarkModeDetector(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Boolean invoke(Resources resources) {
        switch (kind) {
            case 22:
                // Masking keeps only the night bits, so both UI_MODE_NIGHT_NO and
                // UI_MODE_NIGHT_UNDEFINED give false.
                return (resources.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                        == Configuration.UI_MODE_NIGHT_YES;
            default:
                throw new IllegalStateException("DarkModeDetector kind " + kind);
        }
    }
}
