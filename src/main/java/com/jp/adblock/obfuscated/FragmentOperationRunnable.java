/*
 * Runs one step for a fragment effect operation. Kind 0 applies the operation's final visibility
 * to the fragment's view, and any other kind removes the operation from the manager's pending and
 * running lists.
 */
package com.jp.adblock.obfuscated;

import android.view.View;

public final class FragmentOperationRunnable implements Runnable {
    public final int kind;
    public final EffectsController manager;
    public final VisibilityTracker operation;

    public FragmentOperationRunnable(EffectsController manager, VisibilityTracker operation,  int kind) {
        this.kind = kind;
        this.manager = manager;
        this.operation = operation;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        VisibilityTracker operation = this.operation;
        EffectsController manager = this.manager;
        switch (kind) {
            case 0:
                // Visibility is applied only while the operation is still pending; an operation
                // that has already been removed is left alone.
                if (manager.pendingOperations.contains(operation)) {
                         int finalState = operation.visibility;
                         View view = operation.fragment.mView;
                         // getClass() throws a NullPointerException here if the fragment has no
                         // view, before the state is applied.
                         view.getClass();
                        StringFormatter.apply(view, finalState);
                }
                return;
            default:

                manager.pendingOperations.remove(operation);
                manager.runningOperations.remove(operation);
                return;
        }
    }
}
