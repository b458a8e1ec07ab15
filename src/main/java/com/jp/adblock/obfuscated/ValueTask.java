package com.jp.adblock.obfuscated;

/**
 * Hands a value to a callback when run, so the callback runs on the thread the task is posted
 * to. Kind 2 delivers a query result to a ValueConsumer.
 */
public final class ValueTask implements Runnable {
    public final Object callback;
    public final Object value;
    public final int kind;

    public ValueTask(Object callback, Object value, int kind) {
        this.callback = callback;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                ((ValueConsumer) callback).accept(value);
                return;
            default:
                throw new IllegalStateException("Unknown ValueTask kind " + kind);
        }
    }
}
