/*
 * Gson object constructor that creates an empty EnumSet when kind is 0 and an empty EnumMap for
 * any other kind, keyed by the first type argument of the stored type. The type must be
 * parameterized and that argument must be a concrete Class. Otherwise construct throws
 * TypeConstructionException each time it is called.
 */
package com.jp.adblock.obfuscated;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumMap;
import java.util.EnumSet;
import com.google.gson.internal.ObjectConstructor;

/**
 * Creates an empty EnumSet (kind 0) or EnumMap (any other kind) for a parameterized type.
 */
public final class CollectionFactory2 implements ObjectConstructor {
    public final int kind;
    public final Type type;

    public CollectionFactory2(Type type, int kind) {
        this.kind = kind;
        this.type = type;
    }

    @Override
    public final Object construct() {
        switch (kind) {
            case 0: {
                final Type type = this.type;
                if (!(type instanceof ParameterizedType)) {
                    throw new TypeConstructionException(
                            "Invalid EnumSet type: " + type);
                }
                // For EnumSet<Color> the argument is Color.class and the result is
                // EnumSet.noneOf(Color.class). A type variable or wildcard, as in EnumSet<T>, is
                // not a Class and is rejected.
                final Type elementType = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (!(elementType instanceof Class)) {
                    throw new TypeConstructionException(
                            "Invalid EnumSet type: " + type);
                }
                return EnumSet.noneOf(((Class<Enum>) ((Class<?>) elementType)));
            }
            default: {
                final Type type = this.type;
                if (!(type instanceof ParameterizedType)) {
                    throw new TypeConstructionException(
                            "Invalid EnumMap type: " + type);
                }
                final Type elementType = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (!(elementType instanceof Class)) {
                    throw new TypeConstructionException(
                            "Invalid EnumMap type: " + type);
                }
                return new EnumMap<>((Class) elementType);
            }
        }
    }
}
