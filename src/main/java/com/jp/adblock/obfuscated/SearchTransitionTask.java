/*
 * Finishes a SearchView transition for a holder: it notifies the transition listener, sets the
 * final TransitionState and releases the holder's current runner. The hide path also sets the
 * background view to GONE and may clear the edit text's focus.
 */
package com.jp.adblock.obfuscated;

import android.view.View;

import com.google.android.material.search.SearchView;

public final class SearchTransitionTask {
    public final SearchViewHolder holder;
    public final SearchTransitionRunner target;
    public final int applyTransition;

    public SearchTransitionTask(final SearchViewHolder holder,
                                final SearchTransitionRunner target, final int applyTransition) {
        this.applyTransition = applyTransition;
        this.holder = holder;
        this.target = target;
    }

    // 0 finishes showing the search view, any other value finishes hiding it.
    public final void run() {
        switch (applyTransition) {
            case 0: {
                final SearchViewHolder h = this.holder;
                final SearchTransitionRunner t = this.target;

                // The listener receives true before the state changes to SHOWN, and false before
                // HIDDEN in the hide path.
                h.transitionListener.onTransition(true);

                final SearchView searchView = h.searchView;

                if (!searchView.g()) {
                    searchView.i();
                }

                searchView.setTransitionState(TransitionState.SHOWN);

                // The runner is cleared only if it is still this task's target, so a newer
                // transition started meanwhile keeps its runner.
                if (h.currentRunner == t) {
                    h.currentRunner = null;
                }
                break;
            }

            default:
                final SearchViewHolder h = this.holder;
                final SearchTransitionRunner t = this.target;

                h.transitionListener.onTransition(false);
                h.backgroundView.setVisibility(View.GONE);

                final SearchView searchView = h.searchView;

                if (!searchView.g()) {
                    h.editText.clearFocus();
                }

                searchView.setTransitionState(TransitionState.HIDDEN);

                if (h.currentRunner == t) {
                    h.currentRunner = null;
                }
                break;
        }
    }
}
