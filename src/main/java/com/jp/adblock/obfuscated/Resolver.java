/*
 * Contract resolving a key through a Mapper, completing via a Kotlin Continuation.
 */
package com.jp.adblock.obfuscated;

import kotlin.coroutines.Continuation;

public interface Resolver {
   Object resolve(String key, Mapper mapper, Continuation source);
}
