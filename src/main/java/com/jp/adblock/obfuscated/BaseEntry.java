/*
 * Declares an empty abstract base type with no fields or methods.
 */
package com.jp.adblock.obfuscated;

public abstract class BaseEntry {
}
