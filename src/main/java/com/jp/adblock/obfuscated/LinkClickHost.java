package com.jp.adblock.obfuscated;

import android.content.Context;

/**
 * Something that shows links which open outside the app: the context they are opened from.
 */
public class LinkClickHost {
    public final Context context;

    public LinkClickHost(Context context) {
        this.context = context;
    }
}
