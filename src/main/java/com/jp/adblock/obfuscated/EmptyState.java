/*
 * A ResultSource with no target: getTarget yields null, while isActive and toString report the
 * flag fixed at construction.
 */
package com.jp.adblock.obfuscated;

public final class EmptyState implements ResultSource {

	public final boolean active;

	public EmptyState(boolean active) {
		this.active = active;
	}

	@Override
	public String toString() {
		return "Empty" + '{' + (active ? "Active" : "New") + '}';
	}

	@Override
	public ConstantFlags getTarget() {
		return null;
	}

	@Override
	public boolean isActive() {
		return active;
	}
}
