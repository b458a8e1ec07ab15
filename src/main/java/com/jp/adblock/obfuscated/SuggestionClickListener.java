package com.jp.adblock.obfuscated;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A click on a suggestion row (kind 7): its text is gone to as if typed in the URL editor. */
public final class SuggestionClickListener implements Function1<Object, Object> {
    public final UrlEditorActions editorActions;
    public final int kind;

    public SuggestionClickListener(UrlEditorActions editorActions, byte kind) {
        this.editorActions = editorActions;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object text) {
        switch (kind) {
            case 7:
                editorActions.submit(text != null ? text.toString() : null);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("SuggestionClickListener kind " + kind);
        }
    }
}
