package com.jp.adblock.obfuscated

import androidx.recyclerview.widget.RecyclerView

/**
 * Hands each vertical scroll step of a RecyclerView (dy in pixels, positive when the content moves
 * up) to onScroll.
 */
class ScrollListener(private val onScroll: (Int) -> Unit) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        onScroll(dy)
    }
}
