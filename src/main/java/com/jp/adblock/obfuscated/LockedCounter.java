/*
 * Pairs a mutable int count with a ReentrantLock that callers can hold around it.
 */
package com.jp.adblock.obfuscated;

import java.util.concurrent.locks.ReentrantLock;

public final class LockedCounter {
    public final ReentrantLock lock = new ReentrantLock();
    public int count;
}
