package com.jp.adblock.obfuscated;

/**
 * A suspending call that ResultContinuation re-enters with itself when it resumes.
 */
public interface ResultOwner {
    Object resume(Object first, Object second, Object continuation);
}
