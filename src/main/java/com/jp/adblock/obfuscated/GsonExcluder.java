/*
 * A JsonAdapterFactory that checks a class for exclusion from serialization, from deserialization,
 * or both, and wraps an excluded class in an ExcludedTypeAdapter. Both strategy lists are the same
 * empty list, so excludeClass can only return true for non-static anonymous or local classes that
 * are not enums, and only when deserializing.
 */
package com.jp.adblock.obfuscated;

import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class GsonExcluder implements JsonAdapterFactory, Cloneable {
    public static final GsonExcluder DEFAULT_INSTANCE = new GsonExcluder();
    public final List serializationStrategies = Collections.EMPTY_LIST;
    public final List deserializationStrategies = this.serializationStrategies;

    @Override
    public final JsonTypeAdapter create(JsonMapper jsonMapper, TypeReference typeReference) {
        Class cls = typeReference.rawType;
        boolean excludeClass = excludeClass(cls, true);
        boolean excludeClass2 = excludeClass(cls, false);
        // create returns null when neither direction excludes the class. The ExcludedTypeAdapter
        // constructor receives the deserialize flag before the serialize flag.
        if (excludeClass || excludeClass2) {
            return new ExcludedTypeAdapter(this, excludeClass2, excludeClass, jsonMapper, typeReference);
        }
        return null;
    }

    public final boolean excludeClass(Class cls, boolean serialize) {
        // non-static anonymous and local classes are excluded when deserializing
        if (!serialize && !Enum.class.isAssignableFrom(cls)) {
            CompatUtils compatUtils = ReflectionSupport.compat;
            if (!Modifier.isStatic(cls.getModifiers()) && (cls.isAnonymousClass() || cls.isLocalClass())) {
                return true;
            }
        }
        Iterator iterator = (serialize ? this.serializationStrategies : this.deserializationStrategies).iterator();
        if (!iterator.hasNext()) {
            return false;
        }
        throw StringFormatter.unexpectedElement(iterator);
    }

    @Override
    public final Object clone() {
        // The class implements Cloneable, so super.clone cannot throw here; the catch only turns
        // the checked exception into an AssertionError.
        try {
            return (GsonExcluder) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
