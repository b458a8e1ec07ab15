/*
 * Download callback base: onFinished is required; onProgress and onStateChanged default to doing
 * nothing.
 */
package com.jp.adblock.obfuscated;

public abstract class ProgressListener {
    public abstract void onFinished(int downloadId);

    public void onProgress(int downloadId, float speedDivided1024, int progress) {
    }

    public void onStateChanged(int status) {
    }
}
