/*
 * One shared instance holds the ConnectivityManager, looked up on the first register, and the set
 * of callbacks handed to it; unregister acts only on callbacks in that set.
 */
package com.jp.adblock.obfuscated;

import android.content.Context;
import android.net.ConnectivityManager;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Registers network callbacks for the default network and takes them back. A callback that
 * was never registered, or already taken back, is ignored on unregister.
 */
public final class ConnectivityWatcher {
    private static final ConnectivityWatcher INSTANCE = new ConnectivityWatcher();
    /**
     * Weak keys, so the set does not keep a callback alive; synchronized, so register and
     * unregister may run on different threads.
     */
    private final Set<ConnectivityManager.NetworkCallback> registered =
            Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));
    private volatile ConnectivityManager manager;

    private ConnectivityWatcher() {
    }

    public static ConnectivityWatcher get() {
        return INSTANCE;
    }

    public final void register(Context context, ConnectivityManager.NetworkCallback callback) {
        ConnectivityManager cm = manager;
        if (cm == null) {
            cm = context.getApplicationContext().getSystemService(ConnectivityManager.class);
            manager = cm;
        }
        // add is false for a callback already in the set, so a second register is skipped; with no
        // manager, nothing is recorded.
        if (cm != null && registered.add(callback)) {
            cm.registerDefaultNetworkCallback(callback);
        }
    }

    public final void unregister(ConnectivityManager.NetworkCallback callback) {
        ConnectivityManager cm = manager;
        if (cm != null && callback != null && registered.remove(callback)) {
            cm.unregisterNetworkCallback(callback);
        }
    }
}
