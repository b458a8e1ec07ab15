package com.jp.adblock.obfuscated;

import java.util.concurrent.Executor;

/**
 * A node in a queue of executor-callback pairs.
 */
public final class ExecutorCallbackNode {

    /**
     * An empty node in the queue.
     */
    public static final ExecutorCallbackNode EMPTY_NODE = new ExecutorCallbackNode(null, null);

    /**
     * The runnable to be executed.
     */
    public final Runnable runnable;

    /**
     * The executor to run the runnable on.
     */
    public final Executor executor;

    /**
     * The reference to the next node in the list
     */
    public ExecutorCallbackNode next;

    /**
     * Both arguments may be null, as in EMPTY_NODE. next starts null and is set when the node is
     * linked.
     */
    public ExecutorCallbackNode(Runnable runnable, Executor executor) {
        this.runnable = runnable;
        this.executor = executor;
    }
}
