package com.jp.adblock.obfuscated;

/**
 * The constructor takes the entry first and the validator second, the reverse of the field order.
 */
public final class ResourcePair {
	public final Validator firstItem;
	public final ResourceEntry secondItem;

	public ResourcePair(ResourceEntry secondItem, Validator firstItem) {
		this.firstItem = firstItem;
		this.secondItem = secondItem;
	}
}
