package com.jp.adblock.obfuscated;

/**
 * A bound reference to a named function whose call is adapted (kotlin's AdaptedFunctionReference),
 * taking one argument. options holds the reference's extra option bits, as in
 * FunctionReferenceBase. The app's one-argument function interface (Mapper) calls it map, so map
 * runs invoke.
 */
public abstract class AdaptedFunctionReference extends kotlin.jvm.internal.AdaptedFunctionReference {
    public final int options;

    public AdaptedFunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int options) {
        super(arity, receiver, owner, name, signature, flags);
        this.options = options;
    }

    public abstract Object invoke(Object value);

    public Object map(Object value) {
        return invoke(value);
    }
}
