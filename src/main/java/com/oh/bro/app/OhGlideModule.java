package com.oh.bro.app;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Registers no components. registerComponents leaves the registry it is given unchanged.
 */
public final class OhGlideModule extends AppGlideModule {

    @Override
    public final void registerComponents(Context context, Glide b, Registry options) {
    }
}
