package com.jp.adblock.obfuscated;

import android.view.View;

import com.oh.bro.activity.MainActivity;

import kotlin.jvm.functions.Function1;

/**
 * Follows the URL editor being shown or hidden (kind 0). Shown: the toolbar buttons give way, the
 * editor is filled and focused and the backdrop dims the page. Hidden: the focus and keyboard go,
 * and the suggestions and the dim with them. Either way the toolbar is told (onToggled).
 */
public final class UrlEditorVisibilityListener implements VisibilityCallback {
    public final UrlEditorActions editorActions;
    public final UrlEditorFocusHelper focusHelper;
    public final MainActivity activity;
    public final View toolButtons;
    public final Function1 onToggled;
    public final int kind;

    public UrlEditorVisibilityListener(UrlEditorActions editorActions, UrlEditorFocusHelper focusHelper,
            MainActivity activity, View toolButtons, Function1 onToggled, byte kind) {
        this.editorActions = editorActions;
        this.focusHelper = focusHelper;
        this.activity = activity;
        this.toolButtons = toolButtons;
        this.onToggled = onToggled;
        this.kind = kind;
    }

    @Override
    public final void onVisibilityChanged(int visibility) {
        switch (kind) {
            case 0: {
                MainActivity activity = this.activity;
                View backDim = activity.backDimView;
                if (visibility == View.VISIBLE) {
                    if (toolButtons != null) {
                        toolButtons.setVisibility(View.GONE);
                    }
                    if (backDim != null) {
                        backDim.setVisibility(View.VISIBLE);
                    }
                    editorActions.prefill();
                } else {
                    focusHelper.release();
                    if (activity.suggestionsPopupView != null) {
                        activity.suggestionsPopupView.setVisibility(View.GONE);
                    }
                    if (backDim != null) {
                        backDim.setVisibility(View.GONE);
                    }
                }
                onToggled.invoke(visibility);
                return;
            }
            default:
                throw new IllegalStateException("UrlEditorVisibilityListener kind " + kind);
        }
    }
}
