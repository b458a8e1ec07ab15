/*
 * Tree whose children are either leaf items or nested ItemTree nodes; collectItems flattens it.
 */
package com.jp.adblock.obfuscated;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class ItemTree {
    public final HashMap index = new HashMap();
    public final ArrayList children = new ArrayList();

    public ItemTree() {
    }

    public final void collectItems(ArrayList arrayList) {
        Iterator it = this.children.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            // Nested trees are recursed into rather than added, so the output holds only leaves,
            // in depth-first order.
            if (next instanceof ItemTree) {
                ((ItemTree) next).collectItems(arrayList);
            } else {
                arrayList.add(next);
            }
        }
    }
}
