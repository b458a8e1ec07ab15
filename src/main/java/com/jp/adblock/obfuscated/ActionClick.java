package com.jp.adblock.obfuscated;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.bro.view.dialog.mySnackBar.SnackBar;

import java.util.List;

/**
 * Click listeners of many views in one class. kind picks the branch, and first and second are cast
 * to what that branch needs.
 */
public final class ActionClick implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public ActionClick(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1: {
                // App chooser row: the chosen app goes to the callback.
                SuggestionAdapter adapter = (SuggestionAdapter) first;
                int position = ((RecyclerView.ViewHolder) second).getBindingAdapterPosition();
                List apps = (List) adapter.data;
                if (position >= 0 && position < apps.size()) {
                    ((ValueCallback) adapter.callback).onReceiveValue(apps.get(position));
                }
                return;
            }
            case 3: {
                // Back/forward history row: the WebView loads the listed page.
                PageViewHolder holder = (PageViewHolder) second;
                CharSequence url = holder.urlView.getText();
                if (url != null && url.length() > 0) {
                    holder.webView.loadUrl(url.toString());
                }
                return;
            }
            case 5:
                // Cancel of the input panel: closes it without calling back.
                ((OverlayPanel) second).dismiss(false);
                return;
            case 8: {
                // About panel: tapping the version copies it.
                BrowserMenuController actions = (BrowserMenuController) first;
                String version = (String) second;
                Context context = actions.context;
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard != null) {
                    clipboard.setPrimaryClip(ClipData.newPlainText(version, version));
                    // From API 33 the system confirms the copy itself.
                    if (Build.VERSION.SDK_INT < 33) {
                        Toast.makeText(context, version, Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            }
            case 12:
                // Download prompt: "open" closes the prompt, then opens the file.
                ((OverlayPanel) second).dismiss(false);
                ((Runnable) first).run();
                return;
            case 13:
                ((PageImageController) first).selectTool((PenTool) second);
                return;
            case 14: {
                // Settings search result: the search is cleared and the matching row scrolled
                // into view.
                ClearableField field = (ClearableField) first;
                SearchResult result = (SearchResult) second;
                field.inputView.setText(null);
                final View row = findTextView((View) field.host.root, result.title);
                if (row != null) {
                    row.post(new Runnable() {
                        @Override
                        public void run() {
                            row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), false);
                        }
                    });
                }
                return;
            }
            case 15: {
                // Snackbar action: runs it, then hides the bar without reporting a dismissal.
                ReadyCallback action = (ReadyCallback) first;
                if (action != null) {
                    action.onReady();
                }
                ((SnackBar) second).dismiss(false);
                return;
            }
            case 16: {
                // Copied-link suggestion: opens the link.
                SuggestionAdapter adapter = (SuggestionAdapter) first;
                String text = ((TileData) second).text;
                if (text != null) {
                    ((ChipGroupBinder) adapter.callback).load(text);
                }
                return;
            }
            case 19: {
                // Extra toolbar button row of the gesture editor: picks the button for the slot.
                GesturePopup popup = (GesturePopup) first;
                popup.showPopup((View) second, new ModeButtonsBinder((Boolean) ToolbarGestures.homeEnabled.get(),
                        popup, ToolbarGestures.getVisibleHandButton()));
                return;
            }
            case 20: {
                // Preview button of the gesture editor: edits that button's gestures.
                GesturePopup popup = (GesturePopup) first;
                popup.selectedAction = (ToolbarButton) second;
                popup.refresh();
                return;
            }
            default:
                throw new IllegalStateException("ActionClick kind " + kind);
        }
    }

    /** The first TextView under root, depth first, whose text equals title. */
    public static View findTextView(View root, CharSequence title) {
        if (root == null || title == null) {
            return null;
        }
        if (root instanceof TextView && title.toString().contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findTextView(group.getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
