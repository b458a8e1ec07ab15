/*
 * Builds a name-based JSON adapter for any enum type; returns null for every other type and for
 * Enum itself.
 */
package com.jp.adblock.obfuscated;

public class EnumTypeAdapterFactory
		implements JsonAdapterFactory {
	@Override
	public final JsonTypeAdapter create(JsonEngine engine, TypeReference typeReference) {
		Class enumClass = Enum.class;
		Class rawType = typeReference.rawType;
		if (!enumClass.isAssignableFrom(rawType) || rawType == Enum.class) {
			return null;
		}
		// An enum constant with a body is an anonymous subclass whose class is not an enum, so the
		// adapter is built for its superclass.
		if (!rawType.isEnum()) {
			rawType = rawType.getSuperclass();
		}
		return new EnumNameAdapter(rawType);
	}
}
