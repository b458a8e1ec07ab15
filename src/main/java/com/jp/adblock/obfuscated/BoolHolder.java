/*
 * Wraps one immutable boolean so it can be passed around as an object.
 */
package com.jp.adblock.obfuscated;

public final class BoolHolder {
  public final boolean value;

  public BoolHolder(boolean v) {
    this.value = v;
  }
}
