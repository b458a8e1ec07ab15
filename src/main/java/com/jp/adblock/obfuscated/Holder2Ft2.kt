package com.jp.adblock.obfuscated

import android.view.View

/** A row or bar that shows an icon button whose tooltip follows its content description. */
interface Holder2Ft2 {
    val iconButton: View
}
