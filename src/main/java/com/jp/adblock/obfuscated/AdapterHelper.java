package com.jp.adblock.obfuscated;

public final class AdapterHelper {
    public final androidx.recyclerview.widget.h adapter;
    public final AdapterDataObserver observer;
    public final AdapterCallbacks callbacks;
    public final ErrorInfo bridge;
    public final ServiceLocator pool;
    public int itemCount;

    /**
     * bridgeSource.getClass() throws NullPointerException early if bridgeSource is null.
     */
    public AdapterHelper(androidx.recyclerview.widget.h hVar, AdapterCallbacks adapterCallbacks, BridgeSource bridgeSource, ServiceLocator recycledViewPool) {
        this.observer = new AdapterDataObserver(0, this);
        this.adapter = hVar;
        this.callbacks = adapterCallbacks;
        bridgeSource.getClass();
        this.bridge = new ErrorInfo(bridgeSource, this);
        this.pool = recycledViewPool;
        // Snapshot taken before registering, so counts change only through the observer afterward.
        this.itemCount = hVar.getItemCount();
        // Registered last, so notifications never reach a partly built helper.
        hVar.registerAdapterDataObserver(this.observer);
    }
}
