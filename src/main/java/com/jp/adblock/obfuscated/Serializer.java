package com.jp.adblock.obfuscated;

import kotlin.coroutines.Continuation;

/**
 * Reads an object (suspending on the given continuation) and writes objects back.
 */
public interface Serializer {
    Object read(Continuation reader);

    void write(Object data);
}
