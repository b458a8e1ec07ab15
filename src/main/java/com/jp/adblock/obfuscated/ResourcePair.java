/*
 * Immutable pair of an ActivityResultContract and a Validator; the constructor takes the contract
 * first and the validator second.
 */
package com.jp.adblock.obfuscated;

import androidx.activity.result.contract.ActivityResultContract;

public final class ResourcePair {
	public final Validator firstItem;
	public final ActivityResultContract secondItem;

	public ResourcePair(ActivityResultContract secondItem, Validator firstItem) {
		this.firstItem = firstItem;
		this.secondItem = secondItem;
	}
}
