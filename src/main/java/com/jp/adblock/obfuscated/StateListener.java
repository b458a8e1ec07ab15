/*
 * Listener with a position-based change callback and a matching test.
 */
package com.jp.adblock.obfuscated;

public interface StateListener {
    void onChanged(int position, Object oldValue, Object newValue);

    boolean matches(LoadFailure listener, ImageTarget updater);
}
