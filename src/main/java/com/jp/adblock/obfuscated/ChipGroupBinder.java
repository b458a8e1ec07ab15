package com.jp.adblock.obfuscated;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.oh.bro.activity.MainActivity;
import com.oh.brop.R;

/**
 * Controller of the chip-style suggestion list under the address bar: it owns the list's adapter
 * and style, and turns taps on suggestions into actions on the main screen. A tap opens the text
 * (a URL or a search), the arrow of a row copies it into the address bar for editing, and clearing
 * the recent searches asks for confirmation first.
 */
public final class ChipGroupBinder {
    public final MainActivity host;
    public final Context context;
    /** The suggestion list view; it is shown only while suggestions are wanted. */
    public final View container;
    public final SuggestionsStyle style;
    public final SuggestionAdapter adapter;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** A refresh posted on handler and not run yet; removed when suggestions are switched off. */
    public final Runnable pendingRunnable;
    /** The text whose suggestions are being made, or null. */
    public Object activeRequest;
    public boolean busy;
    /** The search that makes the suggestions; its job is cancelled when suggestions are switched off. */
    public final SuggestionSearcher loader;

    public ChipGroupBinder(MainActivity host, View container, SuggestionsStyle style, SuggestionSearcher loader) {
        this.host = host;
        this.loader = loader;
        this.context = host;
        this.container = container;
        this.style = style;
        this.adapter = new SuggestionAdapter(this, style);
        this.pendingRunnable = new BinderCallback(this, 1);
    }

    /** Opens the suggestion: a URL is loaded, other text is searched. */
    public final void onTextSelected(String text) {
        load(text);
    }

    /** Puts the suggestion into the address bar with the caret at its end, to be edited. */
    public final void onTextAction(String text) {
        EditText editor = host.urlEditor;
        if (editor == null || text == null) {
            return;
        }
        editor.setText(text);
        editor.setSelection(editor.length());
        editor.requestFocus();
    }

    public final void load(String text) {
        if (text == null) {
            return;
        }
        activeRequest = null;
        handler.removeCallbacks(pendingRunnable);
        // The address bar's suggestions hand a picked text to their onSuggestionClick.
        SuggestionsController suggestions = host.suggestions;
        if (suggestions != null && suggestions.binder == this) {
            suggestions.onRowClicked(text);
            return;
        }
        host.openHomeOrUrl(text);
    }

    /** While busy (a change is being applied) the list is dimmed and ignores taps. */
    public final void setBusy(boolean busy) {
        this.busy = busy;
        container.setAlpha(busy ? 0.5f : 1.0f);
        container.setEnabled(!busy);
    }

    /**
     * Asks the user to confirm message; onConfirm (a Runnable) runs only after the confirmation.
     * Either way the list is no longer busy afterwards.
     */
    public final void submit(String message, Object onConfirm) {
        DialogHelper.createDialog(context, message, R.drawable.ic_close_black_24dp, context.getString(R.string.cancel),
                R.drawable.ic_delete_sweep_black_24dp, context.getString(R.string.ok),
                new ConfirmListener(this, onConfirm)).show(false);
    }

    static final class ConfirmListener implements PositionListener {
        final ChipGroupBinder binder;
        final Object onConfirm;

        ConfirmListener(ChipGroupBinder binder, Object onConfirm) {
            this.binder = binder;
            this.onConfirm = onConfirm;
        }

        @Override
        public void onPositionChanged(int position) {
            // The confirm button reports -2, the cancel button -1.
            if (position == -2 && onConfirm instanceof Runnable) {
                ((Runnable) onConfirm).run();
            }
            binder.setBusy(false);
        }
    }
}
