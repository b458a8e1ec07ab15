/*
 * A transition listener with two modes chosen by the constructor. With a host node it runs the
 * host's animators when a transition ends. With no arguments it counts down over a
 * TransitionGroup, starting the group once and ending it when the last child finishes. In both
 * modes the listener detaches from each transition that ends.
 */
package com.jp.adblock.obfuscated;

public final class TransitionCounterListener extends TransitionCallbacks {
    public final int mode;
    /**
     * Left null by the no-arg constructor; a TransitionGroup must be assigned before any callback
     * in that mode, since both callbacks cast and dereference it.
     */
    public TransitionNode host;

    public TransitionCounterListener() {
        super();
        this.mode = 1;
    }

    public TransitionCounterListener(TransitionNode host) {
        super();
        this.mode = 0;
        this.host = host;
    }

    @Override
    public final void endTransition(TransitionNode transition) {
        switch (this.mode) {
            case 0:
                this.host.runAnimators();
                transition.removeListener(this);
                return;
            default:
                TransitionGroup group = (TransitionGroup) this.host;
                // Example: with remaining 2, the first end leaves 1 and the second reaches 0,
                // resetting started so the group can start again and then calling end().
                int remaining = group.remaining - 1;
                group.remaining = remaining;
                if (remaining == 0) {
                    group.started = false;
                    group.end();
                }
                transition.removeListener(this);
                return;
        }
    }

    @Override
    public void startTransition(TransitionNode transition) {
        switch (this.mode) {
            case 1:
                TransitionGroup group = (TransitionGroup) this.host;
                // started makes group.start() run once however many children begin; mode 0 ignores
                // starts.
                if (!group.started) {
                    group.start();
                    group.started = true;
                    break;
                }
                break;
        }
    }
}
