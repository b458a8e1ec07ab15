package com.jp.adblock.obfuscated;

import com.oh.bro.activity.MainActivity;

/** The popup tab shown over the main screen, if any; it takes precedence over the current tab. */
public final class PopupTabHolder {
    public final MainActivity activity;
    /** The open PopupTab, or null. */
    public Object popupTab;

    public PopupTabHolder(MainActivity activity) {
        this.activity = activity;
    }
}
