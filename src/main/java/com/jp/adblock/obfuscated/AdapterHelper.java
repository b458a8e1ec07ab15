/*
 * Ties one RecyclerView adapter to its callbacks, an ErrorInfo built from the bridge source, and a
 * ServiceLocator, then starts observing the adapter's data changes.
 */
package com.jp.adblock.obfuscated;

import androidx.recyclerview.widget.RecyclerView;

public final class AdapterHelper {
    public final RecyclerView.Adapter adapter;
    public final AdapterDataObserver observer;
    public final AdapterCallbacks callbacks;
    public final ErrorInfo bridge;
    public final ServiceLocator pool;
    /**
     * Item count read from the adapter when the helper is built.
     */
    public int itemCount;

    public AdapterHelper(RecyclerView.Adapter hVar, AdapterCallbacks adapterCallbacks, BridgeSource bridgeSource, ServiceLocator recycledViewPool) {
        this.observer = new AdapterDataObserver(0, this);
        this.adapter = hVar;
        this.callbacks = adapterCallbacks;
        // getClass() throws NullPointerException on a null source before ErrorInfo is built.
        bridgeSource.getClass();
        this.bridge = new ErrorInfo(bridgeSource, this);
        this.pool = recycledViewPool;
        this.itemCount = hVar.getItemCount();
        // Registration is the last step, once every field and itemCount hold their values.
        hVar.registerAdapterDataObserver(this.observer);
    }
}
