package com.jp.adblock.obfuscated;

/**
 * Told when a view's property animation starts, ends or is cancelled (through
 * ViewAnimationForwarder).
 */
public interface ViewAnimationListener {
    void onStart();

    void onEnd();

    void onCancel();
}
