package com.jp.adblock.obfuscated;

import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * A bound reference to a named function (owner, name and JVM signature), as Kotlin builds for
 * receiver::function. options holds the reference's extra option bits.
 */
public abstract class FunctionReferenceBase extends FunctionReferenceImpl {
    public final int options;

    public FunctionReferenceBase(int arity, Object receiver, Class owner, String name, String signature, int flags, int options) {
        super(arity, receiver, owner, name, signature, flags);
        this.options = options;
    }
}
