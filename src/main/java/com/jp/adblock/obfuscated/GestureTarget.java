package com.jp.adblock.obfuscated;

/** What a toolbar button's gesture acts on (the button's own state at the time of the gesture). */
public interface GestureTarget {
}
