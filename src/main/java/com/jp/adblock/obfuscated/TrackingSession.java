package com.jp.adblock.obfuscated;

import kotlinx.coroutines.CoroutineScope;

/**
 * A running tracking session: the scope its work runs in, the tracker and the connection it
 * sends through. ServiceInitTask kind 1 cancels the scope and closes the connection.
 */
public final class TrackingSession {
    public CoroutineScope coroutineScope;
    public Object internalTracker;
    public ConnectionManager connectionManager;
}
