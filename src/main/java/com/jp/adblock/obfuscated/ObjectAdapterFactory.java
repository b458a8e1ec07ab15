/*
 * Adapter factory that answers only for the Object type, returning a JsonElementAdapter built with
 * the stored int; any other type gets null.
 */
package com.jp.adblock.obfuscated;

public final class ObjectAdapterFactory implements AdapterFactory {
    public final int rawType;

    public ObjectAdapterFactory(int i) {
	this.rawType = i;
    }

    @Override
    public final JsonTypeAdapter create(JsonMapper mapper, TypeDescriptor type) {
	if (type.rawType == Object.class) {
	    return new JsonElementAdapter(mapper, this.rawType);
	}
	return null;
    }
}
