/*
 * Turns a chosen ContentInfo2 item into a panel action. map first dismisses the OverlayPanel with
 * false and then acts on the TabMenuHost. classId 0 selects the item's group by id, and any other
 * value opens the group menu for the item. A null item throws NullPointerException from getClass()
 * before the panel is touched.
 */
package com.jp.adblock.obfuscated;

import kotlin.Unit;

public final class DownloadActionConsumer implements Mapper {
    public final int classId;
    public final OverlayPanel $man;
    public final TabMenuHost $ui;

    public DownloadActionConsumer(OverlayPanel overlayPanel, TabMenuHost tabSwitcherPanel, int i) {
        this.classId = i;
        this.$man = overlayPanel;
        this.$ui = tabSwitcherPanel;
    }

    @Override // com.jp.adblock.obfuscated.Mapper
    public final Object map(Object obj) {
        int i = this.classId;
        Unit unit = Unit.INSTANCE;
        TabMenuHost tabSwitcherPanel = this.$ui;
        OverlayPanel overlayPanel = this.$man;
        ContentInfo2 contentInfo2 = (ContentInfo2) obj;
        // The action is fixed by the classId given at construction, so one class serves both
        // callbacks.
        switch (i) {
            case 0:
                contentInfo2.getClass();
                overlayPanel.dismiss(false);
                tabSwitcherPanel.selectGroup(contentInfo2.id);
                return unit;
            default:
                contentInfo2.getClass();
                overlayPanel.dismiss(false);
                tabSwitcherPanel.showGroupMenu(contentInfo2);
                return unit;
        }
    }
}
