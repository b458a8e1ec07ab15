/*
 * Iterator with two modes chosen by the constructor. Mode 0 passes each element of a TreeWalker's
 * sequence through that walker's mapper. Mode 1 walks a view hierarchy depth first, returning each
 * view before its children. Mode 1 keeps a stack of suspended parent iterators in source and a
 * current iterator over the level being visited. Neither mode supports removal.
 */
package com.jp.adblock.obfuscated;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

import androidx.core.view.ViewGroupKt;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class ViewTreeIterator implements Iterator, KMappedMarker {
    /**
     * The iterator being drawn from. In mode 1 it is replaced when descending into a ViewGroup or
     * climbing back up.
     */
    public Iterator current;
    /**
     * The TreeWalker in mode 0; in mode 1, the stack of suspended parent iterators, innermost
     * last.
     */
    public final Object source;
    public final int kind;

    public ViewTreeIterator(TreeWalker treeWalker) {
        this.kind = 0;
        this.source = treeWalker;
        this.current = ((ItemSequence) treeWalker.source).iterator();
    }

    public ViewTreeIterator(Iterator iterator) {
        this.kind = 1;
        iterator.getClass();
        // The given iterator supplies the top-level views, and the stack starts empty.
        this.source = new ArrayList();
        this.current = iterator;
    }

    public final boolean hasNext() {
        switch (this.kind) {
            case 0:
                return this.current.hasNext();
            default:
                return this.current.hasNext();
        }
    }

    public final Object next() {
        ViewGroup viewGroup;
        switch (this.kind) {
            case 0:
                return ((Mapper) ((TreeWalker) this.source).order).map(this.current.next());
            default:
                Object next = this.current.next();
                ArrayList arrayList = (ArrayList) this.source;
                View view = (View) next;
                view.getClass();
                Iterator iterator = null;
                if (view instanceof ViewGroup) {
                    viewGroup = (ViewGroup) view;
                } else {
                    viewGroup = null;
                }
                if (viewGroup != null) {
                    iterator = ViewGroupKt.iterator(viewGroup);
                }
                // A ViewGroup with children is descended into, and the parent iterator is pushed
                // so the walk can resume there. For a leaf or empty group, saved iterators are
                // popped until one has elements left or the stack is empty, so hasNext covers the
                // whole remaining tree. For example, roots A (children a1, a2) and B yield A, a1,
                // a2, B: after a2 the root iterator is restored for B.
                if (iterator == null || !iterator.hasNext()) {
                    // Climb back up to the nearest parent that still has children left
                    while (!this.current.hasNext() && !arrayList.isEmpty()) {
                        this.current = (Iterator) CollectionUtils.last(arrayList);
                        if (!arrayList.isEmpty()) {
                            arrayList.remove(arrayList.size() - 1);
                        } else {
                            throw new NoSuchElementException("List is empty.");
                        }
                    }
                } else {
                    arrayList.add(this.current);
                    this.current = iterator;
                }
                return next;
        }
    }

    public final void remove() {
        switch (this.kind) {
            case 0:
                // Removal is refused in both modes.
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
