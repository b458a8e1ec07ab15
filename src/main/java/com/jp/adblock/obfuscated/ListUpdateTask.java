package com.jp.adblock.obfuscated;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Both modes restore the same list into the tab session. The mode only picks an identical branch.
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
                // The list is passed as given. Restoring is left wholly to tabSession.
                tabSwitcherPanel.tabSession.restoreTabs(list);
                return Unit.INSTANCE;
            default:
                List restored = this.items;
                TabMenuHost panel = this.presenter;
                panel.tabSession.restoreTabs(restored);
                return Unit.INSTANCE;
        }
    }
}
