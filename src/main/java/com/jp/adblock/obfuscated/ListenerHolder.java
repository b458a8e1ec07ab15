/*
 * Pairs a duplicate-free CopyOnWriteArraySet with a volatile BaseActivity field.
 */
package com.jp.adblock.obfuscated;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ListenerHolder {
    public final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet();
    public volatile BaseActivity config;
}
