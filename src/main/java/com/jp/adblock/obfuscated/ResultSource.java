package com.jp.adblock.obfuscated;

/**
 * State of a job that has not completed: whether it is active, and the list of its completion
 * handlers (null when it has none).
 */
public interface ResultSource {
    boolean isActive();

    Object getTarget();
}
