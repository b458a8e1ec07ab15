package com.jp.adblock.obfuscated;

/**
 * Back key handler of an overlay panel (OverlayPanel.backKeyListener). It is asked first when back
 * is pressed while the panel is on top.
 */
public interface DismissListener {
    /** True when the back press was handled, so the panel stays open. */
    boolean handle();
}
