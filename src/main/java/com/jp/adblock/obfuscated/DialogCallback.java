package com.jp.adblock.obfuscated;

public interface DialogCallback {
    /**
     * Receives the ExpandedEditorPanel once the dialog is ready.
     */
    void onDialogReady(ExpandedEditorPanel expandedEditorPanel);
}
