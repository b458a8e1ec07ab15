/*
 * Page transformer whose transformPage leaves every page unchanged, whatever its position.
 */
package com.jp.adblock.obfuscated;

import android.view.View;

public final class EmptyPageTransformer extends BasePageTransformer {
    @Override
    public final void transformPage(View page, float position) {
        // 아무 동작도 하지 않는다.
    }
}
