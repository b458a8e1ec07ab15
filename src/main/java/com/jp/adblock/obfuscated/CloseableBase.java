/*
 * Abstract coroutine dispatcher that can also be closed, whose static block only touches
 * CoroutineDispatcher.Key when the class loads.
 */
package com.jp.adblock.obfuscated;

import java.io.Closeable;
import kotlinx.coroutines.CoroutineDispatcher;

public abstract class CloseableBase extends CoroutineDispatcher implements Closeable, AutoCloseable {
    static {
        CoroutineDispatcher.Key.getClass();
    }
}
