/*
 * Serves as an item sequence whose iterator is chosen by kind, with source and order passed on to
 * that iterator. Kinds 0, 1 and 3, and any value outside 0 to 3, return iterators built on this
 * walker. Kind 2 gathers and sorts the items first.
 */
package com.jp.adblock.obfuscated;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public final class TreeWalker implements ItemSequence {
    public final int kind;
    public final Object source;
    public final Object order;

    public TreeWalker(int kind, Object source, Object order) {
        this.kind = kind;
        this.source = source;
        this.order = order;
    }

    public TreeWalker(ItemSequence source, Mapper order) {
        this.kind = 4;
        // getClass throws NullPointerException for a null source.
        source.getClass();
        this.source = source;
        this.order = order;
    }

    public TreeWalker(File source) {
        this.kind = 0;
        source.getClass();
        this.source = source;
        // A file walk defaults to bottom-up order.
        this.order = FlowDirection.BOTTOM_UP;
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return new FileTreeIterator(this);
            case 1:
                return new SourceIterator(this);
            case 2:
                // Collects every item of the source, then sorts them.
                NodeSequence nodes = (NodeSequence) this.source;
                ArrayList list = new ArrayList();
                // The whole source is read before the first item is returned, and order is then
                // used as the comparator.
                NodeIterator nodeIterator = new NodeIterator(nodes);
                while (nodeIterator.hasNext()) {
                    list.add(nodeIterator.next());
                }
                ListOps.sort(list, (OrderComparator) this.order);
                return list.iterator();
            case 3:
                return new NodeIterator(this);
            default:
                return new ViewTreeIterator(this);
        }
    }
}
