package com.jp.adblock.obfuscated;

import java.util.ArrayList;

/**
 * Delivers a result on the main thread; kind picks the callback. Kind 10 passes the offer list to
 * an OffersCallback.
 */
public final class MainThreadTask implements Runnable {
    public final int kind;
    public final Object callback;
    public final Object value;

    public MainThreadTask(int kind, Object callback, Object value) {
        this.kind = kind;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public void run() {
        switch (kind) {
            case 10:
                ((OffersCallback) callback).onOffers((ArrayList) value);
                return;
            default:
                throw new IllegalStateException("Unknown main thread task " + kind);
        }
    }
}
