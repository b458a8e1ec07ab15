package com.jp.adblock.obfuscated;

import android.view.View;

public final class ActionClickListener2 implements View.OnClickListener {
    public final int kind;
    public final SuggestionAdapter presenter;
    public final TextItem data;

    public ActionClickListener2(SuggestionAdapter owner, TextItem item, int i) {
        this.kind = i;
        presenter = owner;
        data = item;
    }

    @Override
    public final void onClick(View v) {
        int kind = this.kind;
        TextItem data = this.data;
        SuggestionAdapter presenter = this.presenter;
        // Kind 0 passes the item's text as a selection and any other kind as an action.
        // presenter.callback must be a ChipGroupBinder.
        switch (kind) {
            case 0:
                ((ChipGroupBinder) presenter.callback).onTextSelected(data.text);
                return;
            default:
                ((ChipGroupBinder) presenter.callback).onTextAction(data.text);
                return;
        }
    }
}
