package com.jp.adblock.obfuscated;

import java.io.File;
import java.util.HashSet;

/**
 * The per-viewer folders under the cache's file_viewer folder that open viewers still use; every
 * other folder there is stale and deleted when a viewer downloads a file. Guarded by instance.
 */
public final class ViewerCacheDirs {
    public static final ViewerCacheDirs instance = new ViewerCacheDirs();
    public static final HashSet<File> activeDirs = new HashSet<>();

    private ViewerCacheDirs() {
    }
}
