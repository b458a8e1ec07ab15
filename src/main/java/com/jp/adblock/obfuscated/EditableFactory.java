package com.jp.adblock.obfuscated;

import android.text.Editable;

/**
 * Editable factory that creates editables of a configured class when one is set.
 */
public final class EditableFactory extends Editable.Factory {
	/**
	 * Editable class to instantiate, or null for the default.
	 */
	public static Class editableClass;

	public static volatile EditableFactory instance;

	public static final Object lock = new Object();

	@Override
	public final Editable newEditable(CharSequence source) {
		// Read once into a local so the null check and the constructor use the same class.
		final Class editableClass = EditableFactory.editableClass;
		return editableClass != null ? new CustomEditable(editableClass, source) : super.newEditable(source);
	}
}
