package com.jp.adblock.obfuscated;

import com.oh.bro.activity.MainActivity;

/**
 * Something that shows links which open outside the app: the activity they are opened from
 * (RequestDbHelper.openUriExternally needs the main screen).
 */
public class LinkClickHost {
    public final MainActivity context;

    public LinkClickHost(MainActivity context) {
        this.context = context;
    }
}
