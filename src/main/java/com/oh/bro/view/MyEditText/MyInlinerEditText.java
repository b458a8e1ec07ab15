package com.oh.bro.view.MyEditText;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.jp.adblock.obfuscated.SearchBarToggle;
import com.jp.adblock.obfuscated.VisibilityCallback;
import com.oh.bro.activity.MainActivity;
import com.oh.bro.view.InlineAutocompleteEditText;

import java.util.Objects;

/**
 * An inline autocomplete text field that asks the keyboard not to learn from typed text. It
 * reports each setVisibility call to an optional callback.
 */
public class MyInlinerEditText extends InlineAutocompleteEditText {
    public VisibilityCallback visibilityChangeListener;
    public MyInlinerEditText(Context context) {
        super(context);
    }

    public MyInlinerEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyInlinerEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        InputConnection conn = super.onCreateInputConnection(editorInfo);
        MainActivity activity = (MainActivity)getContext();
        // Throws NullPointerException while the activity has no tab manager. Private mode is not
        // checked, so the flag below is set in every mode.
        Objects.requireNonNull(activity.tabManager);
        // ORed in after super, so the options super filled in are kept. A keyboard may still
        // ignore the flag.
        editorInfo.imeOptions |= EditorInfo.IME_FLAG_NO_PERSONALIZED_LEARNING;
        return conn;
    }

    public void setMyEditTextVisibilityChangeListener(VisibilityCallback visibilityChangeListener) {
        this.visibilityChangeListener = visibilityChangeListener;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Called after super with the requested value, even when visibility did not change. It is
        // skipped when no listener is set.
        if (this.visibilityChangeListener != null) {
            this.visibilityChangeListener.onVisibilityChanged(visibility);
        }
    }
}
