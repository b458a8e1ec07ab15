/*
 * Holds a name together with a map of properties and gives it value semantics: equals and hashCode
 * both use the name and the whole map, so descriptors with equal names and equal maps act as the
 * same map key. The of factory pairs a name with an empty map, and toString prints only the
 * property values.
 */
package com.jp.adblock.obfuscated;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {
    public final String name;
    public final Map properties;

    public FieldDescriptor(String name, Map properties) {
        this.name = name;
        this.properties = properties;
    }

    public static FieldDescriptor of(String name) {
        return new FieldDescriptor(name, Collections.emptyMap());
    }

    @Override
    public final boolean equals(Object that) {
        if (this == that)
            return true;
        if (!(that instanceof FieldDescriptor)) return false;
        FieldDescriptor other = (FieldDescriptor) that;
        return this.name.equals(other.name)
                && this.properties.equals(other.properties);
    }

    @Override
    public final int hashCode() {
        return 31 * name.hashCode() + properties.hashCode();
    }

    @Override
    public final String toString() {
        return "FieldDescriptor{name=" + name + ", properties=" + properties.values() + "}";
    }
}
