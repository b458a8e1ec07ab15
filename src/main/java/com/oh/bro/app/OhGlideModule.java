package com.oh.bro.app;

import android.content.Context;

import com.bumptech.glide.a;
import com.jp.adblock.obfuscated.DialogHelper;
import com.jp.adblock.obfuscated.ComponentRegistry;

/**
 * Registers no components. onSetup leaves the registry it is given unchanged.
 */
public final class OhGlideModule extends DialogHelper {

    @Override
    public final void onSetup(Context context, a b, ComponentRegistry options) {
    }
}
