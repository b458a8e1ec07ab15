/*
 * Gives ViewLifecycleListener a no-op onViewAttached, so subclasses need not implement that method
 * themselves.
 */
package com.jp.adblock.obfuscated;

import android.view.View;

/** @noinspection EmptyMethod*/
public abstract class ViewClickAdapter implements ViewLifecycleListener {

	@Override
	public void onViewAttached(View v) {
	}
}
