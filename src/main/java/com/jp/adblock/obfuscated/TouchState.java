package com.jp.adblock.obfuscated;

/**
 * Where the last press on a view went down (see TouchDispatcher): the y of the last ACTION_DOWN,
 * in the view's coordinates.
 */
public final class TouchState {
    public float downY;

    public TouchState() {
    }
}
