/*
 * Abstract ViewGroup base whose constructor hands a null Context to ViewGroup.
 */
package com.jp.adblock.obfuscated;

import android.view.ViewGroup;

public abstract class AbstractViewGroup extends ViewGroup {

    protected AbstractViewGroup() {
        super(null);
    }
}
