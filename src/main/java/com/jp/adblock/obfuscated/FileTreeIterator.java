/*
 * Provides a lazy iterator in two modes: one passes through a wrapped iterator's elements but
 * skips any already seen, and the other walks a file tree depth-first using a stack of
 * per-directory nodes. Both modes share one state machine: hasNext and next call computeNext,
 * which stores the upcoming element in nextValue and sets state to 1 for ready or 2 for done. next
 * returns the cached value and resets state to 0, so each element is computed once whether or not
 * hasNext was called first. State 3 marks a computation in progress; if computeNext throws, it
 * stays at 3 and later hasNext calls report an illegal state.
 */
package com.jp.adblock.obfuscated;

import java.io.File;
import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class FileTreeIterator implements Iterator, KMappedMarker {
    /**
     * 0 selects the duplicate-skipping mode and 1 the tree walk; computeNext treats every non-zero
     * value as the walk.
     */
    public final int mode;

    /**
     * Holds the HashSet of seen elements in mode 0 and the TreeWalker in mode 1.
     */
    public final Object source;

    /**
     * Holds the wrapped iterator in mode 0 and the stack of FileBase nodes in mode 1.
     */
    public final Object pending;

    public Object nextValue;

    // 0 = not computed, 1 = value ready, 2 = done, 3 = computing / failed
    public int state;

    // -------------------------------------------------------------------------
    // Constructor for iterators that skip repeated elements
    // -------------------------------------------------------------------------
    public FileTreeIterator(final Iterator iterator, final FunctionDispatcher dispatcher) {
        this.mode = 0;
        Objects.requireNonNull(iterator);
        this.pending = iterator;
        // The set grows with every distinct element returned, so memory use is proportional to the
        // number of distinct elements.
        this.source = new HashSet();
    }

    // -------------------------------------------------------------------------
    // Constructor for file tree walks
    // -------------------------------------------------------------------------
    public FileTreeIterator(final TreeWalker walker) {
        this.mode = 1;
        this.source = walker;
        final ArrayDeque<FileBase> stack = new ArrayDeque<>();
        this.pending = stack;

        final File root = (File) walker.source;
        final boolean isDir = root.isDirectory();
        if (isDir) {
            stack.push(this.createNode(root));
        } else if (root.isFile()) {
            // A plain file root gets a single node instead of a directory node, so only that file
            // can be produced.
            stack.push(new FileEntryNode((File) Objects.requireNonNull(root)));
        } else {
            // State 2 = done
            this.state = 2;
        }
    }

    // -------------------------------------------------------------------------
    // Build the right FileNode subclass for directory traversal
    // -------------------------------------------------------------------------
    public FileNode createNode(final File dir) {
        // The walker's order ordinal picks the node class, so every directory pushed during the
        // walk uses the same order as the root.
        final int orderOrdinal = ((WalkOrder) ((TreeWalker) this.source).order).ordinal();
        if (orderOrdinal == 0) {
            return new TopDownNode((File) Objects.requireNonNull(dir));
        } else if (orderOrdinal == 1) {
            return new DirectoryFileIterator((File) Objects.requireNonNull(dir));
        } else {
            // Any ordinal other than 0 or 1 reaches this throw, so the null return is never used
            // by callers.
            Errors.throwUnsupported();
            return null;
        }
    }

    // -------------------------------------------------------------------------
    // Compute next value and update state
    // -------------------------------------------------------------------------
    public final void computeNext() {
        if (this.mode == 0) {
            // Distinct-element mode
            final Iterator delegate = (Iterator) this.pending;
            while (delegate.hasNext()) {
                final Object candidate = delegate.next();
                final HashSet seen = (HashSet) this.source;
                // add returns false for an element already in the set, so a source yielding a, b,
                // a, c produces a, b, c.
                if (seen.add(candidate)) {
                    this.nextValue = candidate;
                    this.state = 1;
                    return;
                }
            }
            // Reached only when the wrapped iterator is exhausted without a new element.
            this.state = 2;
        } else {
            // Directory walker mode
            final ArrayDeque<FileBase> stack2 = (ArrayDeque<FileBase>) this.pending;
            File nextFile = null;

            while (true) {
                // Always works on the top node, so a pushed subdirectory is drained completely
                // before its parent continues.
                final FileBase currentNode = stack2.peek();
                if (currentNode == null) {
                    // Stack is empty — iteration complete
                    nextFile = null;
                    break;
                }
                nextFile = currentNode.nextFile();
                // A null from the node means it has nothing left, so it is popped and the loop
                // resumes with its parent.
                if (nextFile == null) {
                    // Node exhausted, remove it
                    stack2.pop();
                } else {
                    // Compare nextFile with the node's own path
                    final File nodePath = currentNode.root;
                    // A node returning its own root emits the directory itself, and a
                    // non-directory is emitted directly; any other directory is descended into
                    // instead.
                    if (nextFile.equals(nodePath) || !nextFile.isDirectory()) {
                        // Found a file to emit
                        break;
                    }
                    // If the stack has reached Integer.MAX_VALUE entries, the subdirectory is
                    // emitted as it is instead of getting a node of its own.
                    if (stack2.size() >= Integer.MAX_VALUE) {
                        break;
                    }
                    // Push a child node for the subdirectory
                    stack2.push(this.createNode(nextFile));
                }
            }

            // nextFile is null only when the stack ran empty, which ends the walk for good.
            if (nextFile != null) {
                this.nextValue = nextFile;
                this.state = 1;
            } else {
                this.state = 2;
            }
        }
    }

    // -------------------------------------------------------------------------
    // Iterator interface — hasNext
    // -------------------------------------------------------------------------
    @Override
    public final boolean hasNext() {
        final int currentState = this.state;
        if (currentState == 0) {
            // Not yet computed — start computing
            this.state = 3;
            // state is set to 3 before this call, so if computeNext throws, the iterator is left
            // marked as failed instead of not computed.
            this.computeNext();
            return this.state == 1;
        } else if (currentState == 1) {
            return true;
        } else if (currentState == 2) {
            return false;
        } else {
            // Reached when an earlier computation threw and left state at 3.
            Logger2.illegalState("hasNext called when the iterator is in the FAILED state.");
            return false;
        }
    }

    // -------------------------------------------------------------------------
    // Iterator interface — next
    // -------------------------------------------------------------------------
    @Override
    public final Object next() {
        final int currentState = this.state;
        if (currentState == 1) {
            // Resetting to 0 makes the following hasNext or next compute a new element instead of
            // returning this one again.
            this.state = 0;
            return this.nextValue;
        } else if (currentState == 2) {
            Errors.throwNoSuchElement();
            return null;
        } else {
            // Covers state 0, when next is called without hasNext, and state 3, in which case the
            // computation is simply retried.
            this.state = 3;
            this.computeNext();
            if (this.state == 1) {
                this.state = 0;
                return this.nextValue;
            }
            Errors.throwNoSuchElement();
            return null;
        }
    }

    // -------------------------------------------------------------------------
    // Iterator interface — remove
    // -------------------------------------------------------------------------
    @Override
    public final void remove() {
        // Both modes are read-only, so removal always throws.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
