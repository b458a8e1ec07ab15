/*
 * Empty abstract base class with no members or behaviour of its own.
 */
package com.jp.adblock.obfuscated;

public abstract class AbstractPlaceholder {
}
