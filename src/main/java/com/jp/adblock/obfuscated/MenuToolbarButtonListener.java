package com.jp.adblock.obfuscated;

import android.view.View;
import android.widget.EditText;

/** The clear button beside an editor field (kind 1): empties the field and puts the cursor in it. */
public final class MenuToolbarButtonListener implements View.OnClickListener {
    public final EditText field;
    public final int kind;

    public MenuToolbarButtonListener(EditText field, int kind) {
        this.field = field;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            default:
                field.setText("");
                field.requestFocus();
        }
    }
}
