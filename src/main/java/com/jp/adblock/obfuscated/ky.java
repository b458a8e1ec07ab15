/*
 * Wraps an InputConnection for a TextView so that deletions go through
 * EmojiInputHelper.handleDelete first. The wrapped connection receives the call only when
 * handleDelete returns false. When ContentState is set up and reports state 1, the constructor
 * also writes the metadata version and a replaceAll flag of false into the editor's extras.
 */
package com.jp.adblock.obfuscated;

import android.os.BaseBundle;
import android.os.Bundle;
import android.text.Editable;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.TextView;

import java.nio.ByteBuffer;

/** @noinspection unused*/
public final class ky extends InputConnectionWrapper {
    public final TextView textView;
    public final EmojiInputHelper emojiHelper;

    public ky(EditorInfo editorInfo, InputConnection inputConnection, TextView textView) {
        super(inputConnection, false);
        EmojiInputHelper helper = new EmojiInputHelper(20);
        this.textView = textView;
        this.emojiHelper = helper;

        // Extras are written only when ContentState.instance exists and its state is 1; in every
        // other case the wrapper just handles deletes.
        if (ContentState.instance != null) {
            ContentState contentState = ContentState.getInstance();
            if (contentState.getState() == 1) {
                // A null EditorInfo only skips the extras; the delete handling still works.
                if (editorInfo == null) {
                    return;
                }

                // A Bundle is created if none exists, so the puts below never hit a null extras.
                if (editorInfo.extras == null) {
                    editorInfo.extras = new Bundle();
                }
                BaseBundle editorExtras = editorInfo.extras;
                // Read the metadata version from the loaded metadata table; 0 when the entry is absent.
                FlatTable table = (ByteBufferReader) contentState.impl.renderState.table;
                // A nonzero offset means the int is stored at offset plus table.position inside
                // the table's ByteBuffer.
                int offset = table.offset(4);
                int someInt = offset != 0 ? ((ByteBuffer) table.buffer).getInt(offset + table.position) : 0;
                editorExtras.putInt("android.support.text.emoji.emojiCompat_metadataVersion", someInt);
                editorInfo.extras.putBoolean("android.support.text.emoji.emojiCompat_replaceAll", false);
            }
        }
    }

    @Override
    public final boolean deleteSurroundingText(int n, int n2) {
        Editable editable = this.textView.getEditableText();
        // The || short-circuits, so super is reached only when handleDelete returns false. The
        // false flag here versus true in the code-point variant is the only difference between the
        // two overrides.
        return EmojiInputHelper.handleDelete(this, editable, n, n2, false) || super.deleteSurroundingText(n, n2);
    }

    @Override
    public final boolean deleteSurroundingTextInCodePoints(int n, int n2) {
        Editable editable = this.textView.getEditableText();
        return EmojiInputHelper.handleDelete(this, editable, n, n2, true) || super.deleteSurroundingTextInCodePoints(n, n2);
    }
}
