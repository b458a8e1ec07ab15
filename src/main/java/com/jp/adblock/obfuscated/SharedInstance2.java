/*
 * Holds one shared instance, created eagerly when the class is first initialized.
 */
package com.jp.adblock.obfuscated;

import java.util.LinkedHashMap;

public final class SharedInstance2 {
  public static final SharedInstance2 instance;

  static {
    SharedInstance2 created = new SharedInstance2();
    new LinkedHashMap<>();
    instance = created;
  }
}
