package com.oh.bro.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.NoCopySpan;
import android.text.Selection;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.BackgroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

import com.jp.adblock.obfuscated.DispatchFunction;
import com.jp.adblock.obfuscated.InlineFilterListener;
import com.oh.brop.R;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

/**
 * The address bar's edit text with inline completion: while the user types, the filter listener
 * may offer a completion of the typed text (applyAutocompleteResult), which is appended after the
 * cursor and highlighted. Typing on that matches keeps it, deleting or typing something else drops
 * it, and moving the cursor into it or pressing enter accepts it. The typed part and the completion
 * are told apart by AUTOCOMPLETE_SPAN, which marks where the completion starts.
 */
public class InlineAutocompleteEditText extends AppCompatEditText {
    /** Marks the start of the completion text in the editable. */
    public static final NoCopySpan.Concrete AUTOCOMPLETE_SPAN = new NoCopySpan.Concrete();
    private static final int DEFAULT_HIGHLIGHT = 0x4D1A73E8;

    /** Told the whole text when a completion is accepted. */
    public interface AutocompleteListener {
        void onTextCommitted(String text);
    }

    /** True while this class itself changes the text or spans, so its own watchers stay quiet. */
    public boolean settingAutocomplete;
    /** Length of the text the user typed, without the completion. */
    public int prefixLength;
    /** The spans that mark and highlight the completion; removed when it is accepted. */
    public final ArrayList autocompleteSpans = new ArrayList();
    public AutocompleteListener autocompleteListener;
    public InlineFilterListener filterListener;
    public Function0 commitListener;
    public boolean hideKeyboardOnBlur = true;
    private final DispatchFunction selectionHandler;

    public InlineAutocompleteEditText(Context context) {
        this(context, null);
    }

    public InlineAutocompleteEditText(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.editTextStyle);
    }

    public InlineAutocompleteEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        selectionHandler = new DispatchFunction(1, this);
        addTextChangedListener(new TypingWatcher());
    }

    public final void setOnFilterListener(InlineFilterListener listener) {
        filterListener = listener;
    }

    /** listener runs when the user submits the text (the keyboard's action or enter key). */
    public final void setOnCommitListener(Function0 listener) {
        commitListener = listener;
    }

    public final void setHideKeyboardOnBlur(boolean hide) {
        hideKeyboardOnBlur = hide;
    }

    /** The text without a completion that is still only offered. */
    public final String getNonAutocompleteText() {
        Editable text = getText();
        if (text == null) {
            return "";
        }
        int start = text.getSpanStart(AUTOCOMPLETE_SPAN);
        return start < 0 ? text.toString() : text.subSequence(0, start).toString();
    }

    /** Asks the filter listener for a completion of the typed part of text. */
    public final void refreshAutocomplete(CharSequence text) {
        InlineFilterListener listener = filterListener;
        if (listener == null || text == null) {
            return;
        }
        int start = text instanceof Spanned ? ((Spanned) text).getSpanStart(AUTOCOMPLETE_SPAN) : -1;
        listener.onFilter((start < 0 ? text : text.subSequence(0, start)).toString(), this);
    }

    /**
     * Offers result as the completion of the typed text. It is shown only when it starts with the
     * typed text (ignoring case) and the cursor is at the end of the typed text; anything else
     * removes an offered completion.
     */
    public final void applyAutocompleteResult(String result) {
        Editable text = getText();
        if (text == null || settingAutocomplete) {
            return;
        }
        String typed = getNonAutocompleteText();
        if (result == null || result.length() <= typed.length()
                || !result.regionMatches(true, 0, typed, 0, typed.length())) {
            removeAutocomplete(text);
            return;
        }
        int selStart = Selection.getSelectionStart(text);
        int selEnd = Selection.getSelectionEnd(text);
        if (selStart != selEnd || selEnd != typed.length()) {
            return;
        }
        beginBatchEdit();
        settingAutocomplete = true;
        int oldStart = text.getSpanStart(AUTOCOMPLETE_SPAN);
        if (oldStart >= 0) {
            text.delete(oldStart, text.length());
        }
        removeSpans(text);
        int start = text.length();
        text.append(result, typed.length(), result.length());
        BackgroundColorSpan highlight = new BackgroundColorSpan(DEFAULT_HIGHLIGHT);
        autocompleteSpans.add(AUTOCOMPLETE_SPAN);
        autocompleteSpans.add(highlight);
        text.setSpan(AUTOCOMPLETE_SPAN, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(highlight, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        prefixLength = start;
        Selection.setSelection(text, start);
        setCursorVisible(false);
        settingAutocomplete = false;
        endBatchEdit();
    }

    /** Drops an offered completion; true if there was one. */
    public final boolean removeAutocomplete(Editable text) {
        int start = text.getSpanStart(AUTOCOMPLETE_SPAN);
        if (start < 0) {
            return false;
        }
        beginBatchEdit();
        settingAutocomplete = true;
        text.delete(start, text.length());
        removeSpans(text);
        prefixLength = text.length();
        setCursorVisible(true);
        settingAutocomplete = false;
        endBatchEdit();
        return true;
    }

    /** Accepts an offered completion as typed text; true if there was one. */
    public final boolean commitAutocomplete(Editable text) {
        if (text.getSpanStart(AUTOCOMPLETE_SPAN) < 0) {
            return false;
        }
        int end = text.length();
        // Moving the selection past the span start commits it through the selection handler.
        setSelection(end, end);
        return true;
    }

    private void removeSpans(Editable text) {
        for (int i = 0; i < autocompleteSpans.size(); i++) {
            text.removeSpan(autocompleteSpans.get(i));
        }
        autocompleteSpans.clear();
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // Runs from the super constructor too, before the handler exists.
        if (selectionHandler != null) {
            selectionHandler.invoke(selStart, selEnd);
        }
        super.onSelectionChanged(selStart, selEnd);
    }

    @Override
    public void onEditorAction(int actionCode) {
        Editable text = getText();
        if (text != null) {
            commitAutocomplete(text);
        }
        super.onEditorAction(actionCode);
        if (commitListener != null && actionCode != EditorInfo.IME_ACTION_NONE) {
            commitListener.invoke();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Editable text = getText();
        if (text != null && (keyCode == KeyEvent.KEYCODE_DEL || keyCode == KeyEvent.KEYCODE_FORWARD_DEL)
                && removeAutocomplete(text)) {
            // The first delete only takes the offered completion away.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused) {
            return;
        }
        Editable text = getText();
        if (text != null) {
            removeAutocomplete(text);
        }
        if (hideKeyboardOnBlur) {
            InputMethodManager imm = getContext().getSystemService(InputMethodManager.class);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getWindowToken(), 0);
            }
        }
    }

    /** Watches the user's typing: deleting drops the completion, adding asks for a new one. */
    final class TypingWatcher implements TextWatcher {
        private int lengthBefore;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            lengthBefore = getNonAutocompleteText().length();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (settingAutocomplete) {
                return;
            }
            String typed = getNonAutocompleteText();
            if (typed.length() < lengthBefore) {
                removeAutocomplete(s);
                prefixLength = s.length();
                return;
            }
            int start = s.getSpanStart(AUTOCOMPLETE_SPAN);
            prefixLength = start < 0 ? s.length() : start;
            refreshAutocomplete(s);
        }
    }
}
