/*
 * Node of a circular doubly linked list; a new node links to itself both ways, forming a one-node
 * ring.
 */
package com.jp.adblock.obfuscated;

import java.util.ArrayList;

public final class ListNode2 {
    public final Object value;
    public ListNode2 next = this;
    public ListNode2 prev = this;
    public ArrayList items;

    public ListNode2(PoolKey value) {
        this.value = value;
    }
}
