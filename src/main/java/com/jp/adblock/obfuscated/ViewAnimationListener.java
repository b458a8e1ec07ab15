package com.jp.adblock.obfuscated;

/**
 * Told when a view's property animation starts, ends or is cancelled (through
 * MultiAnimatorListener key 15).
 */
public interface ViewAnimationListener {
    void onStart();

    void onEnd();

    void onCancel();
}
