/*
 * Exposes one shared DownloadNotifier, built with argument 20 when the interface is first
 * initialised.
 */
package com.jp.adblock.obfuscated;

public interface PoolHolder {
    DownloadNotifier POOL = new DownloadNotifier(20);
}
