package com.jp.adblock.obfuscated;

import java.util.ArrayList;

/**
 * Builds "SimpleName{label=value, label=value}" for an object's toString, values added in order.
 */
public final class FieldsToString {
    public final Object instance;
    public final ArrayList<String> parts = new ArrayList<>();

    public FieldsToString(Object instance) {
        instance.getClass();
        this.instance = instance;
    }

    /** The value comes first, then its label. */
    public FieldsToString add(Object value, String label) {
        parts.add(label + "=" + value);
        return this;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(100);
        sb.append(instance.getClass().getSimpleName()).append('{');
        for (int i = 0; i < parts.size(); i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(parts.get(i));
        }
        return sb.append('}').toString();
    }
}
