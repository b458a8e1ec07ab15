package com.jp.adblock.obfuscated;

import com.google.android.material.listitem.ListItemLayout;

/**
 * Pending position update of a list item layout. postAction applies x and y once the layout is
 * free; posted is true while it waits in the queue.
 */
public final class LayoutPostState {
    public final ListItemLayout layout;
    public final Runnable postAction;
    public boolean posted;
    public int x;
    public int y;

    public LayoutPostState(ListItemLayout layout) {
        this.layout = layout;
        this.postAction = new DispatchRunnable(13, this);
    }
}
