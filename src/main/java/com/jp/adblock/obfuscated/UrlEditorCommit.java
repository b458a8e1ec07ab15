package com.jp.adblock.obfuscated;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Editor actions whose helper is made after them, picked by kind: 0 puts the focus into the URL
 * editor through the focus helper the holder gets once it exists (until then it does nothing).
 */
public final class UrlEditorCommit implements Runnable, Function0<Object> {
    public final ObjectHolder holder;
    public final int kind;

    public UrlEditorCommit(ObjectHolder holder, byte kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                UrlEditorFocusHelper focusHelper = (UrlEditorFocusHelper) holder.value;
                if (focusHelper != null) {
                    focusHelper.focus();
                }
                return;
            }
            default:
                throw new IllegalStateException("UrlEditorCommit kind " + kind);
        }
    }

    @Override
    public final Object invoke() {
        run();
        return Unit.INSTANCE;
    }
}
