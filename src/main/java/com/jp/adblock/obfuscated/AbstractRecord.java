/*
 * Declares an abstract subtype of CosmeticBridge that adds no members.
 */
package com.jp.adblock.obfuscated;

abstract public class AbstractRecord extends CosmeticBridge {
}
