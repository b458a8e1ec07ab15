package com.jp.adblock.obfuscated;

import com.oh.bro.app.MyApp;

import kotlin.jvm.functions.Function0;

/**
 * Bound no-argument method references used as lazy factories, picked by kind: 0 is
 * MyApp.buildDownloaderClient, the HTTP client of the download engine.
 */
public final class StoreConfig extends FunctionReferenceBase implements Function0 {
    public final int kind;

    public StoreConfig(int arity, Object receiver, Class owner, String name, String signature, int flags, int options,
            int kind) {
        super(arity, receiver, owner, name, signature, flags, options);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return ((MyApp) this.receiver).buildDownloaderClient();
            default:
                throw new IllegalStateException("StoreConfig kind " + kind);
        }
    }
}
