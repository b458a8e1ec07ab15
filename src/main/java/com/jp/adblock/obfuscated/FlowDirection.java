/*
 * Two flow orders, top-down and bottom-up; the enum holds no data and no behavior.
 */
package com.jp.adblock.obfuscated;

public enum FlowDirection {
    TOP_DOWN,
    BOTTOM_UP;

    private FlowDirection() {
    }
}
