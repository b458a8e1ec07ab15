package com.jp.adblock.obfuscated;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.oh.bro.activity.MainActivity;
import com.oh.bro.view.MyEditText.MyInlinerEditText;
import com.oh.brop.R;

/** What the URL editor does: fill itself, and go to text the user typed or picked. */
public final class UrlEditorActions {
    public final MainActivity activity;
    public final MyInlinerEditText editor;
    /** Puts the focus into the editor. */
    public final Runnable enterUrl;

    /**
     * The address bar beside the editor: its expand button (shown while the text overflows) opens
     * the expanded URL editor (ClickDispatcher kind 4); the menu button's width is kept clear.
     */
    public final AddressBarController addressBar;

    public UrlEditorActions(MainActivity activity, MyInlinerEditText editor, Runnable enterUrl) {
        this.activity = activity;
        this.editor = editor;
        this.enterUrl = enterUrl;
        ImageButton expand = new ImageButton(activity);
        expand.setImageResource(R.drawable.ic_full_screen);
        expand.setContentDescription(activity.getString(R.string.gesture_action_edit_address));
        expand.setVisibility(View.GONE);
        ViewGroup bar = (ViewGroup) editor.getParent();
        bar.addView(expand, bar.indexOfChild(editor) + 1, new ViewGroup.LayoutParams(
                activity.getResources().getDimensionPixelSize(R.dimen.menu_button_width), ViewGroup.LayoutParams.MATCH_PARENT));
        this.addressBar = new AddressBarController(activity, editor, expand, (ImageButton) activity.findViewById(R.id.btn_overflow_menu));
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
