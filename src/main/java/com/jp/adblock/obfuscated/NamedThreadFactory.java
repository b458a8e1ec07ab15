/*
 * Creates new, unstarted threads whose name is chosen by the kind fixed at construction, so each
 * thread's name shows which kind it belongs to.
 */
package com.jp.adblock.obfuscated;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
  public final int kind;

  public NamedThreadFactory(int kind) {
    this.kind = kind;
  }

  public Thread newThread(Runnable r) {
    switch(this.kind) {
      case 0:
        return new Thread(r, "async-single");
      case 1:
        return new Thread(r, "async-io");
      case 2:
        return new Thread(r, "async-worker");
      case 3:
        return new Thread(r, "pdf-render");
      case 4:
        return new Thread(r, "pdf-find");
      // Any kind other than 0 to 4, including negative values, produces text-find threads.
      default:
        return new Thread(r, "text-find");
    }
  }
}
