/*
 * Single-method contract for producing an Object on demand through create.
 */
package com.jp.adblock.obfuscated;

public interface ObjectFactory {
    Object create();
}
