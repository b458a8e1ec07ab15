/*
 * Wraps a WrappedTarget by passing it unchanged to BaseWrapper.
 */
package com.jp.adblock.obfuscated;

public final class DelegateBuilder extends BaseWrapper {
 public DelegateBuilder(WrappedTarget message) {
     super(message);
 }
}
