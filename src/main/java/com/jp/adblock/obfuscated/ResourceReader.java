package com.jp.adblock.obfuscated;

import android.content.Context;
import android.content.res.Resources;

/**
 * Reads the resources of a context for the settings search, which collects the searchable labels
 * of a view tree.
 */
public final class ResourceReader {
    public final Context context;
    public final Resources resources;

    public ResourceReader(Context context) {
        this.context = context;
        this.resources = context.getResources();
    }
}
