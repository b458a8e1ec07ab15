/*
 * Abstract subclass of CosmeticBridge that adds no members of its own.
 */
package com.jp.adblock.obfuscated;

public abstract class BaseTypeAdapter extends CosmeticBridge {
}
