/*
 * Lets an androidx SimplePool be shared between threads by running acquire and release under one
 * lock object, so concurrent calls never run inside the pool at the same time.
 */
package com.jp.adblock.obfuscated;

import androidx.core.util.Pools.SimplePool;

public final class SynchronizedPool extends SimplePool {
  public final Object lock = new Object();

  public SynchronizedPool(int maxPool) {
    super(maxPool);
  }

  @Override
  public Object acquire() {
    synchronized (this.lock) {
      return super.acquire();
    }
  }

  @Override
  public boolean release(Object instance) {
    synchronized (this.lock) {
      return super.release(instance);
    }
  }
}
