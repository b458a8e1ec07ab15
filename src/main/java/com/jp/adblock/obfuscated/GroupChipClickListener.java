package com.jp.adblock.obfuscated;

import android.view.View;

/**
 * A site-group chip of the tab switcher's strip: filters the tab list to the group, or, when the
 * group is already selected, goes back to all tabs.
 */
public final class GroupChipClickListener implements View.OnClickListener {
    public final TabMenuHost host;
    public final boolean selected;
    public final ContentInfo2 group;

    public GroupChipClickListener(TabMenuHost host, boolean selected, ContentInfo2 group) {
        this.host = host;
        this.selected = selected;
        this.group = group;
    }

    @Override
    public final void onClick(View view) {
        host.selectGroup(selected ? null : group.id);
    }
}
