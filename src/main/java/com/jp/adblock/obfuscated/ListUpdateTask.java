package com.jp.adblock.obfuscated;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Closes the listed tabs: mode 0 those before a tab switcher item, 1 those after it. Both modes do
 * the same.
 */
public final class ListUpdateTask implements Function0 {
    public final List items;
    public final TabMenuHost presenter;
    public final int mode;

    public ListUpdateTask(TabMenuHost panel, List list, int mode) {
        this.mode = mode;
        this.presenter = panel;
        this.items = list;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                List list = this.items;
                TabMenuHost tabSwitcherPanel = this.presenter;
                // The list is passed as given; closing is left wholly to the tab manager.
                tabSwitcherPanel.tabManager.closeTabs(list);
                return Unit.INSTANCE;
            default:
                List restored = this.items;
                TabMenuHost panel = this.presenter;
                panel.tabManager.closeTabs(restored);
                return Unit.INSTANCE;
        }
    }
}
