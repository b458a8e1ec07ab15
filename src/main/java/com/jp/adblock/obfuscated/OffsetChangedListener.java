/*
 * Callback that receives an AppBarLayout together with its current offset.
 */
package com.jp.adblock.obfuscated;

import com.google.android.material.appbar.AppBarLayout;

public interface OffsetChangedListener {
    void onOffsetChanged(AppBarLayout appBarLayout, int offset);
}
