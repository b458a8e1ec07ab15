/*
 * Provides one shared EmptyInstance, built during class initialisation and exposed as EMPTY.
 */
package com.jp.adblock.obfuscated;

import java.util.Collections;
import java.util.Map;

public final class EmptyInstance {
  public static final EmptyInstance EMPTY;

  static {
    EmptyInstance instance = new EmptyInstance();
    Map map = Collections.EMPTY_MAP;
    EMPTY = instance;
  }
}
