/*
 * One long-press listener serves seven behaviours chosen by kind. The objects held in first and
 * second are cast to the types each behaviour expects on every press. The behaviours are copying a
 * page URL, entering menu-edit mode or opening tab history, confirming deletion of all downloads,
 * showing a simple dialog for a menu button, submitting ListFactory entries to a chip binder, and
 * opening tab or card menus. If a kind is paired with the wrong argument types, the cast exception
 * is thrown when the view is pressed, not when the listener is built.
 */
package com.jp.adblock.obfuscated

import com.jp.commons.activity.MyActivityResult as BaseActivity
import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import com.jp.commons.utils.MyClipboardUtils
import com.oh.bro.activity.MainActivity
import com.oh.brop.R
import np.NPFog

class LongClickHandler(
    val kind: Int,
    val first: Any,
    val second: Any,
) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean = when (kind) {
        0 -> {
            val anchor = first as View
            val holder = second as PageViewHolder
            val context = anchor.context as BaseActivity
            val applicationContext = context.applicationContext
            // The toast appears only when copyToClipboard reports success. The press is consumed
            // either way.
            if (MyClipboardUtils.copyToClipboard(applicationContext as Application, holder.urlView.text.toString())) {
                val message = context.getString(NPFog.d(2138513191))
                ToastUtils.makeCheckToastSeq(12, context, message).show()
            }
            true
        }
        1 -> {
            val adapter = first as MainMenuAdapter
            val holder = second as MenuItemHolder
            val items = adapter.items
            val item = items[holder.bindingAdapterPosition] as MenuItem2
            // The press is left unconsumed while drag mode is already on or while the item is
            // disabled.
            if (!adapter.dragEnabled && item.isEnabled) {
                // Long-pressing the edit_menu item turns on drag mode and rebinds every row so
                // that each one picks up the new mode. Returning false leaves the press
                // unconsumed.
                if ("edit_menu" == item.id) {
                    adapter.dragEnabled = true
                    adapter.notifyItemRangeChanged(0, items.size)
                    adapter.notifyItemRangeChanged(0, items.size)
                    false
                } else {
                    val callback = adapter.reorderCallback
                    val clicked = items[holder.bindingAdapterPosition] as MenuItem2
                    val controller = callback.params
                    val tab = callback.webView
                    val tabManager = controller.tabManager
                    val activity = controller.activity
                    // Only forward and back open the tab's history dialog, and true selects back
                    // history. The add_to_bookmark and add_to_speed_dial items only close open
                    // panels. Any other id does nothing, but the press is still consumed.
                    when (clicked.id) {
                        "forward" -> {
                            OverlayPanel.dismissAll(activity)
                            tabManager.showHistoryDialog(false, tab)
                        }
                        "back" -> {
                            OverlayPanel.dismissAll(activity)
                            tabManager.showHistoryDialog(true, tab)
                        }
                        "add_to_bookmark" -> OverlayPanel.dismissAll(activity)
                        "add_to_speed_dial" -> OverlayPanel.dismissAll(activity)
                    }
                    true
                }
            } else {
                false
            }
        }
        2 -> {
            val adapter = first as DownloadListAdapter
            val activity = second as MainActivity
            // Open panels are closed before the delete-all confirmation panel is shown.
            OverlayPanel.dismissAll(activity)
            val context = adapter.activity
            // The view is inflated without a parent, so its size comes from the dialogWidth and
            // dialogHeight set on the panel below.
            val confirmView = LayoutInflater.from(context).inflate(R.layout.download_delete_confirm, null)
            confirmView.findViewById<TextView>(NPFog.d(2137922701)).setText(R.string.deleteAll)
            val button = confirmView.findViewById<Button>(NPFog.d(2137922890))
            button.setCompoundDrawablesWithIntrinsicBounds(
                context.getDrawable(R.drawable.ic_delete_sweep_black_24dp), null, null, null,
            )
            // The confirm button's listener receives the adapter, the activity and the confirm
            // view, and 2 selects its action.
            button.setOnClickListener(ClickActionListener(adapter, activity, confirmView, 2))
            val popup = OverlayPanel(confirmView)
            // The panel width is fixed at 350 dp, converted to pixels for the current screen.
            popup.dialogWidth = DensityUtils.dpToPx(350.0f)
            // wrap content
            popup.dialogHeight = -2
            popup.showAnimRes = R.anim.anim_webview_context_show
            popup.hideAnimRes = R.anim.anim_webview_context_hide
            popup.show(false)
            true
        }
        3 -> {
            val controller = first as BrowserMenuController
            val button = second as ImageButton
            val context = controller.context
            val textRes = NPFog.d(2138512559)
            // The same string serves as both the dialog's title and its message. IndexedAction 17,
            // bound to the controller and the pressed button, is the action run from the dialog.
            DialogHelper.createSimpleDialog(
                context, context.getString(textRes), R.drawable.ic_delete_sweep_black_24dp,
                context.getString(textRes), IndexedAction(17, controller, button),
            ).show(false)
            true
        }
        4 -> {
            val binder = (first as SuggestionAdapter).callback as ChipGroupBinder
            val editor = binder
            // The entries read here are the ones passed to the confirm action below.
            val entries = ListFactory.copyAll()
            // Passes through the repository's lock before the entries are used.
            synchronized(ListFactory::class.java) {}
            // The editor is marked busy before the message is submitted together with a confirm
            // action that holds the entries and mode 1.
            editor.setBusy(true)
            val message = editor.context.getString(NPFog.d(2138513241))
            editor.submit(message, ChipConfirmAction(editor, entries, 1))
            true
        }
        5 -> {
            val panel = first as TabMenuHost
            val info = second as ContentInfo2
            // Constant 0 is HapticFeedbackConstants.LONG_PRESS.
            view.performHapticFeedback(0)
            panel.showGroupMenu(info)
            true
        }
        6 -> {
            val adapter = first as TabSearchAdapter
            val holder = second as TabSearchViewHolder
            val items = adapter.items as List<*>
            // A null entry for the holder's position leaves the press unconsumed, so there is no
            // haptic feedback and no listener call.
            val info = CollectionUtils.getOrNull(holder.bindingAdapterPosition, items) as ContentInfo2?
            if (info != null) {
                view.performHapticFeedback(0)
                adapter.listener.map(info)
                true
            } else {
                false
            }
        }
        else -> {
            val controller = first as TabListController
            val holder = second as CardViewHolder
            // A card's menu opens only while the list is not filtered to a site group. Otherwise
            // the press is not consumed.
            if (!controller.isSearching()) {
                view.performHapticFeedback(0)
                // The card menu is built for the holder's current adapter position, which is read
                // at the moment of the press.
                TabListController.createContextMenu(controller, holder.bindingAdapterPosition)
                true
            } else {
                false
            }
        }
    }
}
