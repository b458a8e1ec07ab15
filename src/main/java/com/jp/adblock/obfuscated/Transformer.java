/*
 * Single-method interface that turns one ContentInfoCompat into another.
 */
package com.jp.adblock.obfuscated;

import androidx.core.view.ContentInfoCompat;

public interface Transformer {
    ContentInfoCompat transform(ContentInfoCompat value);
}
