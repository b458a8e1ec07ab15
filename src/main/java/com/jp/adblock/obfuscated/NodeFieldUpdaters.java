/*
 * Holds five reflective field updaters and uses them for the atomic operations IntrinsicsKt
 * declares on Node and NodeLink objects. The three compare-and-set methods share one retry loop,
 * and setThread and setPrev write with lazySet.
 */
package com.jp.adblock.obfuscated;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class NodeFieldUpdaters extends IntrinsicsKt {
    public final AtomicReferenceFieldUpdater prevUpdater;
    public final AtomicReferenceFieldUpdater headUpdater;
    public final AtomicReferenceFieldUpdater stateUpdater;
    public final AtomicReferenceFieldUpdater valueUpdater;
    public final AtomicReferenceFieldUpdater threadUpdater;

    /**
     * Argument order differs from field order: the first updater becomes threadUpdater, and the
     * rest go to prev, head, state and value.
     */
    public NodeFieldUpdaters(AtomicReferenceFieldUpdater atomicReferenceFieldUpdater,
                             AtomicReferenceFieldUpdater atomicReferenceFieldUpdater2,
                             AtomicReferenceFieldUpdater atomicReferenceFieldUpdater3,
                             AtomicReferenceFieldUpdater atomicReferenceFieldUpdater4,
                             AtomicReferenceFieldUpdater atomicReferenceFieldUpdater5) {
        this.threadUpdater = atomicReferenceFieldUpdater;
        this.prevUpdater = atomicReferenceFieldUpdater2;
        this.headUpdater = atomicReferenceFieldUpdater3;
        this.stateUpdater = atomicReferenceFieldUpdater4;
        this.valueUpdater = atomicReferenceFieldUpdater5;
    }

    /**
     * Swaps the state field from listNode to ListNode.EMPTY, retrying a failed compareAndSet while
     * the field still holds listNode, so false means the field now holds something else.
     */
    @Override
    public final boolean casState(Node node, ListNode listNode) {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater;
        do {
            atomicReferenceFieldUpdater = this.stateUpdater;
            if (atomicReferenceFieldUpdater.compareAndSet(node, listNode, ListNode.EMPTY)) {
                return true;
            }
        } while (atomicReferenceFieldUpdater.get(node) == listNode);
        return false;
    }

    /**
     * Same retry rule: true means the value moved from obj to obj2, false only that the field no
     * longer is obj.
     */
    @Override
    public final boolean casValue(Node node, Object obj, Object obj2) {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater;
        do {
            atomicReferenceFieldUpdater = this.valueUpdater;
            if (atomicReferenceFieldUpdater.compareAndSet(node, obj, obj2)) {
                return true;
            }
        } while (atomicReferenceFieldUpdater.get(node) == obj);
        return false;
    }

    @Override
    public final void setThread(NodeLink nodeLink, Thread thread) {
        // lazySet is not reordered with earlier writes but may reach other threads later than a
        // volatile store would.
        this.threadUpdater.lazySet(nodeLink, thread);
    }

    /**
     * Moves the head link from nodeLink to nodeLink2 with the same retry-while-unchanged loop.
     */
    @Override
    public final boolean casHead(Node node, NodeLink nodeLink, NodeLink nodeLink2) {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater;
        do {
            atomicReferenceFieldUpdater = this.headUpdater;
            if (atomicReferenceFieldUpdater.compareAndSet(node, nodeLink, nodeLink2)) {
                return true;
            }
        } while (atomicReferenceFieldUpdater.get(node) == nodeLink);
        return false;
    }

    @Override
    public final void setPrev(NodeLink nodeLink, NodeLink nodeLink2) {
        this.prevUpdater.lazySet(nodeLink, nodeLink2);
    }
}
