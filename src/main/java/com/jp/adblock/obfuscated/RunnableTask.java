/*
 * Adapts a plain Runnable to TimedTask: run delegates to the wrapped runnable, and the timeout and
 * pinned flag go straight to the superclass constructor.
 */
package com.jp.adblock.obfuscated;

/**
 * Task that wraps a Runnable.
 */
public final class RunnableTask extends TimedTask {
	public final Runnable runnable;

	public RunnableTask(Runnable runnable, long timeoutMs, boolean pinned) {
		super(timeoutMs, pinned);
		this.runnable = runnable;
	}

	@Override
	public final void run() {
		this.runnable.run();
	}

	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder("Task[");
		sb.append(this.runnable.getClass().getSimpleName());
		sb.append('@');
		sb.append(ExecutorHolder.identityHash(this.runnable));
		sb.append(", ");
		sb.append(this.length);
		sb.append(", ");
		// The label is chosen by keepAlive, inherited from TimedTask, and length is printed as
		// stored.
		sb.append(this.keepAlive ? "Blocking" : "Non-blocking");
		sb.append(']');
		return sb.toString();
	}
}
