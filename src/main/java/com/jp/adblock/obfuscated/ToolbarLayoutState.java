package com.jp.adblock.obfuscated;

/**
 * Where the toolbar sat at one layout: the x of its centre in the content frame (null when it was
 * not laid out) and the frame's width. A disposed state gives no anchor.
 */
public final class ToolbarLayoutState {
    private Integer anchorX;
    private final int width;

    public ToolbarLayoutState(Integer anchorX, int width) {
        this.anchorX = anchorX;
        this.width = width;
    }

    public final Integer getAnchorX() {
        return anchorX;
    }

    public final int getWidth() {
        return width;
    }

    public final void dispose() {
        anchorX = null;
    }
}
