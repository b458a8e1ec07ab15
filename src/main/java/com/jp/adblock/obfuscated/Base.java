/*
 * Abstract class with no members, so only subclasses can be instantiated.
 */
package com.jp.adblock.obfuscated;

public abstract class Base {
}
