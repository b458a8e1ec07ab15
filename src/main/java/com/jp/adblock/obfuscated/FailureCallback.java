/*
 * Result callback that never asks for a retry and dismisses the given Sheet on failure.
 */
package com.jp.adblock.obfuscated;

public final class FailureCallback extends ResultCallback2 {
    public final Sheet listener;

    public FailureCallback(Sheet listener) {
        this.listener = listener;
    }

    @Override
    public final boolean shouldRetry() {
        return false;
    }

    @Override
    public final void onFailure(Throwable error) {
        listener.dismiss();
    }
}
