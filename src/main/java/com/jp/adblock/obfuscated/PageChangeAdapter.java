/*
 * A ProgressListener whose three callbacks all do nothing.
 */
package com.jp.adblock.obfuscated;

public final class PageChangeAdapter extends ProgressListener {
    @Override
    public final void onFinished(int i) {
    }

    @Override
    public final void onProgress(int i, float f, int i2) {
    }

    @Override
    public final void onStateChanged(int i) {
    }
}
