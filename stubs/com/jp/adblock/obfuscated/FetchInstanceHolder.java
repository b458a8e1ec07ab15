// Stand-in for the download library that the decompiled app used (no registry here serves it):
// the one download engine of the process, made from the configuration the app sets at start.
package com.jp.adblock.obfuscated;

public final class FetchInstanceHolder {
    public static final Object lock = new Object();
    public static FetchConfiguration configuration;
    private static EventUploader instance;

    private FetchInstanceHolder() {
    }

    public static EventUploader getInstance() {
        synchronized (lock) {
            if (configuration == null) {
                throw new IllegalStateException("The download configuration is not set");
            }
            if (instance == null || instance.closed) {
                instance = new EventUploader(configuration);
            }
            return instance;
        }
    }
}
