package com.jp.adblock.obfuscated;

/**
 * Lays a shown overlay panel out again after the main screen's layout changed (a rotation or a
 * window resize), unless it was closed meanwhile; the relayout is DeferredAction kind 1.
 */
public final class OverlayRelayoutTask implements Runnable {
    public final OverlayPanel panel;

    public OverlayRelayoutTask(OverlayPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        OverlayPanel panel = this.panel;
        // A panel closed before this pass came is left alone.
        if (panel.dismissed) {
            return;
        }
        // The relayout itself is DeferredAction kind 1: width and gravity as showing would give
        // them now when unanchored, else positionContent.
        new DeferredAction(panel, 1).run();
    }
}
