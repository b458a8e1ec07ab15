/*
 * Declares an empty abstract base class with no members and no behavior of its own.
 */
package com.jp.adblock.obfuscated;

public abstract class AbstractMarker {
}
