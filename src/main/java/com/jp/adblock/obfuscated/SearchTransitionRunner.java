/*
 * Runs a batch of search-view show or hide transitions once. start first applies each task's setup
 * (show or hide state), then counts what it must wait for: each show target plus one combined
 * animator set. When nothing is pending it runs every task at once and clears running; otherwise
 * it attaches one shared TransitionListener to each target, begins each target and plays all
 * animators together. running blocks a second start while a batch is under way.
 */
package com.jp.adblock.obfuscated;

import android.animation.AnimatorSet;
import android.view.View;

import com.google.android.material.search.SearchBar;

import java.util.ArrayList;

public final class SearchTransitionRunner {
    /**
     * All entries play together as one AnimatorSet and count as a single pending item.
     */
    public final ArrayList animators;
    public final ArrayList showTargets;
    /**
     * Number of show targets, plus 1 when there are any animators: 2 targets plus animators gives
     * 3.
     */
    public int pendingCount;

    public final ArrayList transitions;

    /**
     * Set by start; within start it is reset only on the path where nothing is pending.
     */
    public boolean running;

    public SearchTransitionRunner() {
        this.animators = new ArrayList();
        this.showTargets = new ArrayList();
        this.transitions = new ArrayList();
        this.pendingCount = 0;
        this.running = false;
    }

    public final void start() {
        SearchViewHolder searchViewHolder;
        if (!this.running) {
            this.running = true;
            ArrayList arrayList = this.transitions;
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                SearchTransitionTask searchTransitionTask = (SearchTransitionTask) arrayList.get(i);
                // Code 0 prepares a show: it marks the view as transitioning, makes the content
                // visible and hides the search bar's centre view with alpha 0. Any other code
                // clears transitioning and sets HIDING.
                switch (searchTransitionTask.applyTransition) {
                    case 0:
                        searchViewHolder = searchTransitionTask.holder;
                        searchViewHolder.transitionController.setTransitioning(true);
                        searchViewHolder.content.setVisibility(0);
                        SearchBar searchBar = searchViewHolder.searchBar;
                        searchBar.h0.getClass();
                        View childAt = searchBar.getCenterView();
                        if (childAt != null) {
                            childAt.setAlpha(0.0f);
                        }
                        break;
                    default:
                        searchViewHolder = searchTransitionTask.holder;
                        searchViewHolder.transitionController.setTransitioning(false);
                        searchViewHolder.searchView.setTransitionState(TransitionState.HIDING);
                        break;
                }
            }
            ArrayList arrayList2 = this.showTargets;
            this.pendingCount = arrayList2.size();
            if (!this.animators.isEmpty()) {
                this.pendingCount = arrayList2.size() + 1;
            }
            // With no targets and no animators, every task's run is called right here,
            // synchronously.
            if (this.pendingCount == 0) {
                int size2 = arrayList.size();
                for (int i2 = 0; i2 < size2; i2++) {
                    ((SearchTransitionTask) arrayList.get(i2)).run();
                }
                this.running = false;
                return;
            }
            // One listener serves every target; the contains check keeps a target from getting it
            // twice.
            TransitionListener transitionListener = new TransitionListener(this);
            int size3 = arrayList2.size();
            for (int i3 = 0; i3 < size3; i3++) {
                TransitionTarget eligibleForTransition = (TransitionTarget) arrayList2.get(i3);
                ArrayList arrayList3 = eligibleForTransition.listeners;
                if (!arrayList3.contains(transitionListener)) {
                    arrayList3.add(transitionListener);
                }
                eligibleForTransition.begin();
            }
            if (!this.animators.isEmpty()) {
                AnimatorSet animatorSet = new AnimatorSet();
                // The animators are passed as a copy, so later changes to the list leave the
                // running set alone.
                AnimatorSets.playTogether(animatorSet, new ArrayList(this.animators));
                animatorSet.addListener(new MultiAnimatorListener(2, this));
                animatorSet.start();
            }
        }
    }
}
