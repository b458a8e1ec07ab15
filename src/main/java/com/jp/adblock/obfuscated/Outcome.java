/*
 * Pairs an enabled flag with an optional Throwable cause. The shared DISABLED and ENABLED
 * instances stay null when RuntimeEnvironment.isRestricted is true during class initialisation.
 */
package com.jp.adblock.obfuscated;

public final class Outcome {

  public static Outcome DISABLED;
  static {
    if (RuntimeEnvironment.isRestricted) {
      DISABLED = null;
    } else {
      DISABLED = new Outcome(null, false);
    }
  }
  public static Outcome ENABLED;
  static {
    if (RuntimeEnvironment.isRestricted) {
      ENABLED = null;
    } else {
      ENABLED = new Outcome(null, true);
    }
  }

  public final boolean enabled;
  public final Throwable cause;

  public Outcome(Throwable cause, boolean enabled) {
    this.enabled = enabled;
    this.cause = cause;
  }
}
