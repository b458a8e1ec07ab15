/*
 * Callback pair: onEvent delivers an int mode with an untyped payload, and onDone carries no data.
 */
package com.jp.adblock.obfuscated;

public interface EventListener {
  void onEvent(int mode, Object data);

  void onDone();
}
