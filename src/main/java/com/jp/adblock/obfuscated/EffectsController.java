package com.jp.adblock.obfuscated;

import android.view.ViewGroup;

/** The container whose view transitions a cancelled fragment animation ends. */
public final class EffectsController {
    public final ViewGroup container;

    public EffectsController(ViewGroup container) {
        this.container = container;
    }
}
