// Stand-in for the download library that the decompiled app used (no registry here serves it):
// the HTTP side of the engine. store makes the OkHttp client, which is built on first use.
package com.jp.adblock.obfuscated;

import kotlin.jvm.functions.Function0;
import okhttp3.OkHttpClient;

public final class NetworkConfig {
    public final Function0 store;
    private OkHttpClient client;

    public NetworkConfig(Function0 store) {
        this.store = store;
    }

    public synchronized OkHttpClient getClient() {
        if (client == null) {
            client = (OkHttpClient) store.invoke();
        }
        return client;
    }
}
