/*
 * Single-method mapping from one object to another, also typed as a Kotlin Function.
 */
package com.jp.adblock.obfuscated;

public interface Mapper extends kotlin.Function {
    Object map(Object obj);
}
