// Stand-in for the download library that the decompiled app used (no registry here serves it):
// hands an engine answer to its Pending callback where it is posted (kind 0).
package com.jp.adblock.obfuscated;

public final class DelayedShow implements Runnable {
    public final Object callback;
    public final Object value;
    public final int kind;

    public DelayedShow(Object callback, Object value, int kind) {
        this.callback = callback;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ((Pending) callback).onResult(value);
                return;
            default:
                throw new IllegalStateException("DelayedShow kind " + kind);
        }
    }
}
