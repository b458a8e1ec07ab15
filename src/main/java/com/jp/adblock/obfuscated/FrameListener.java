package com.jp.adblock.obfuscated;

/**
 * A motion that FrameScheduler steps once per frame (SpringMotion); DispatchRunnable kind 0 does
 * the stepping.
 */
public interface FrameListener {
}
