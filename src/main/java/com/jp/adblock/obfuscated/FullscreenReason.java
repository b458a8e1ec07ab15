package com.jp.adblock.obfuscated;

/** Why the page is shown full screen. */
public enum FullscreenReason {
    /** The system put the activity into picture-in-picture. */
    SYSTEM_PIP
}
