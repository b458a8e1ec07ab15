package com.jp.adblock.obfuscated;

import java.io.Closeable;

public abstract class CloseableBase extends ContextWrapper2 implements Closeable, AutoCloseable {
    static {
        // getClass() throws if Key is null, so loading fails early.
        ContextWrapper2.Key.getClass();
    }
}
