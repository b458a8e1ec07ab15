package com.jp.adblock.obfuscated;

import android.text.TextUtils;

import com.oh.bro.activity.MainActivity;
import com.oh.bro.view.MyEditText.MyInlinerEditText;

/** What the URL editor does: fill itself, and go to text the user typed or picked. */
public final class UrlEditorActions {
    public final MainActivity activity;
    public final MyInlinerEditText editor;
    /** Puts the focus into the editor. */
    public final Runnable enterUrl;

    public UrlEditorActions(MainActivity activity, MyInlinerEditText editor, Runnable enterUrl) {
        this.activity = activity;
        this.editor = editor;
        this.enterUrl = enterUrl;
    }

    /**
     * An editor that opens empty starts with the address of the page shown (a local page such as
     * the home page leaves it empty), then gets the focus with its text selected, so typing
     * replaces it.
     */
    public final void prefill() {
        if (TextUtils.isEmpty(editor.getText())) {
            BrowserTab tab = activity.getActiveTab();
            String url = tab != null ? tab.getUrl() : null;
            // The home page is a local file; its address means nothing to the user.
            if (url != null && !url.startsWith("file:")) {
                editor.setText(url);
            }
        }
        enterUrl.run();
    }

    /** Goes to text as if it was typed and entered: an address opens, other text is searched. */
    public final void submit(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        editor.setText(text);
        activity.submitUrlEditor(false);
    }
}
