/*
 * Runs the text-selection action mode of a PdfView. It adds Copy and Select All items, copies the
 * view's query to the clipboard, and queues a select-all task on the view's render executor. It
 * also reports the on-screen bounds of the selection so the floating toolbar is placed over it.
 */
package com.jp.adblock.obfuscated

import android.app.Application
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.jp.commons.utils.MyClipboardUtils

internal class SelectionActionCallback (private val mView: PdfView) : ActionMode.Callback2() {
    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        menu.add(0, android.R.id.copy, 0, android.R.string.copy)
        menu.add(0, android.R.id.selectAll, 1, android.R.string.selectAll)
        return true
    }

    /**
     * Returning false tells the framework the menu is unchanged, so the two items added in
     * onCreateActionMode stay as they are.
     */
    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        return false
    }

    /**
     * Dropping the reference lets the view tell that no action mode is showing any more.
     */
    override fun onDestroyActionMode(mode: ActionMode) {
        mView.actionMode = null
    }

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.copy -> {
                MyClipboardUtils.copyToClipboard(
                    mView.context.applicationContext as Application,
                    mView.query
                )
                // The selection is cleared once its text is on the clipboard, and true marks the
                // click as handled.
                mView.clearSelection()
                return true
            }

            android.R.id.selectAll -> {
                val v = mView
                // Select-all runs only on API 35 and above, and not once the view is destroyed or
                // while an earlier text lookup is still running.
                if (Build.VERSION.SDK_INT >= 35 && !v.destroyed && !v.textLoading) {
                    // The flag is set before the task is queued, so a second tap arriving before
                    // the task starts fails the check above.
                    v.textLoading = true
                    val page = v.selectedPage
                    v.renderExecutor.execute(SelectAllTask(page, 4, v))
                }
                // True is returned even when the select-all was skipped, so the click still counts
                // as handled.
                return true
            }

            else -> return true
        }
    }

    override fun onGetContentRect(mode: ActionMode, view: View, outRect: Rect) {
        // The default bounds are used when no page is selected (selectedPage below 0) or nothing
        // is highlighted.
        if (mView.selectedPage >= 0 && !mView.selectionRects.isEmpty()) {
            // The box starts as a copy of the first rect, and each union widens it. For example,
            // (10,10,50,20) and (10,30,40,40) give (10,10,50,40).
            val contentRectF = RectF(mView.selectionRects.first() as RectF)
            for (selectionRect in mView.selectionRects) {
                contentRectF.union(selectionRect as RectF)
            }
            // The box is in page coordinates; toViewRect converts it for the selected page, then
            // mapRect converts it in place, and round gives the integer rect the framework needs.
            mView.toViewRect(mView.selectedPage, contentRectF, contentRectF)
            mView.mapRect(contentRectF, contentRectF)
            contentRectF.round(outRect)
        } else {
            super.onGetContentRect(mode, view, outRect)
        }
    }
}
