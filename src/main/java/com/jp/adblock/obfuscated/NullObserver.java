/*
 * EventObserver implementation that declares no members of its own.
 */
package com.jp.adblock.obfuscated;

public final class NullObserver implements EventObserver {
}
