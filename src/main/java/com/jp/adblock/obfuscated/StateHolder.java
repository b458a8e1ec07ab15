package com.jp.adblock.obfuscated;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Observer states keyed by observer; states is read and changed only while lock is held.
 */
public final class StateHolder {
    public final ReentrantLock lock = new ReentrantLock();
    public final Map<Object, Object> states = new LinkedHashMap<>();
}
