/*
 * A singly linked node holding only a next reference, with one shared EMPTY instance.
 */
package com.jp.adblock.obfuscated;

public final class ListNode {
    public static final ListNode EMPTY = new ListNode();
    public ListNode next;
}
