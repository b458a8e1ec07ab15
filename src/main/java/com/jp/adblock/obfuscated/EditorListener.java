package com.jp.adblock.obfuscated;

/**
 * Told when the expanded address editor panel closes: the address bar forgets the panel and its
 * edit field, unless a newer panel has replaced them already.
 */
public final class EditorListener implements Action2 {
    public final AddressBarController controller;
    public final OverlayPanel panel;

    public EditorListener(AddressBarController controller, OverlayPanel panel) {
        this.controller = controller;
        this.panel = panel;
    }

    @Override
    public void perform() {
        if (controller.currentItem == panel) {
            controller.currentItem = null;
            controller.currentEdit = null;
        }
    }
}
