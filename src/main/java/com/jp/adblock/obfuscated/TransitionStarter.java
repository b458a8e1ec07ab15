/*
 * Starts a pending ViewTransition on a scene root just before the next frame draws, or pauses and
 * stops it if the root leaves its window first. Both fields must be set before either callback
 * runs, since neither method checks them. onPreDraw and onViewDetachedFromWindow each unregister
 * both listeners, so only one of them does its work. onPreDraw records the transition in
 * TransitionRegistry's running list for the root, pairs the captured start and end values view by
 * view, drops older animators that now conflict, then creates and runs the new animators.
 */
package com.jp.adblock.obfuscated;

import android.animation.Animator;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowId;

import java.util.ArrayList;

public final class TransitionStarter implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {
    public ViewTransition transition;
    public ViewGroup sceneRoot;

    @Override
    public final boolean onPreDraw() {
        ViewGroup viewGroup = sceneRoot;
        ViewTransition transitionInstance = transition;

        // Unregistering first makes this a one-shot listener, even when the method returns early
        // below.
        viewGroup.getViewTreeObserver().removeOnPreDrawListener(this);
        viewGroup.removeOnAttachStateChangeListener(this);

        // If the root is not in pendingRoots, for example after onViewDetachedFromWindow removed
        // it, nothing starts and returning true lets the frame draw.
        if (!TransitionRegistry.pendingRoots.remove(viewGroup)) {
            return true;
        }

        IndexedHashMap runningTransitions = TransitionRegistry.getRunningTransitions();
        ArrayList<ViewTransition> currentTransitions = (ArrayList<ViewTransition>) runningTransitions.get(viewGroup);
        ArrayList<ViewTransition> previousRunningTransitions = null;

        if (currentTransitions == null) {
            currentTransitions = new ArrayList<ViewTransition>();
            runningTransitions.put(viewGroup, currentTransitions);
        } else if (currentTransitions.size() > 0) {
            // The copy is taken before the new transition is added, so the pause loop below
            // reaches only transitions already running on this root.
            previousRunningTransitions = new ArrayList<ViewTransition>(currentTransitions);
        }

        currentTransitions.add(transitionInstance);
        transitionInstance.addListener(new TransitionCleanupListener(this, runningTransitions));
        transitionInstance.captureValues(viewGroup, false);

        if (previousRunningTransitions != null) {
            int previousCount = previousRunningTransitions.size();
            for (int i = 0; i < previousCount; i++) {
                previousRunningTransitions.get(i).pause(viewGroup);
            }
        }

        // Fresh lists for this run. Every add puts one entry into each list, so index i of both
        // lists describes the same pair, with null on a side that has no match.
        transitionInstance.startValuesList = new ArrayList<>();
        transitionInstance.endValuesList = new ArrayList<>();

        CapturedValues sceneRootStart = transitionInstance.startValues;
        CapturedValues sceneRootEnd = transitionInstance.endValues;
        // Matching works on these new maps and removes each entry once it is paired, so whatever
        // remains afterwards is unmatched.
        IndexedHashMap unmatchedStart = new IndexedHashMap((IndexedHashMap) sceneRootStart.viewValues);
        IndexedHashMap unmatchedEnd = new IndexedHashMap((IndexedHashMap) sceneRootEnd.viewValues);

        // Passes run in the order listed in matchOrder. A view paired by an earlier pass is gone
        // from the unmatched maps, so a later pass cannot pair it again.
        for (int matchOrder : transitionInstance.matchOrder) {
            switch (matchOrder) {
                case 1:
                    // Pass 1 pairs a view with itself when it is present on both sides. The loop
                    // runs backwards because removeAt shifts the later indexes.
                    for (int i = unmatchedStart.count - 1; i >= 0; i--) {
                        View startView = (View) unmatchedStart.keyAt(i);
                        if (startView != null && transitionInstance.isValidTarget(startView)) {
                            ViewValues endValues = (ViewValues) unmatchedEnd.remove(startView);
                            if (endValues != null && transitionInstance.isValidTarget(endValues.view)) {
                                ViewValues startValues = (ViewValues) unmatchedStart.removeAt(i);
                                transitionInstance.startValuesList.add(startValues);
                                transitionInstance.endValuesList.add(endValues);
                            }
                        }
                    }
                    break;
                case 2:
                    // Pass 2 pairs possibly different start and end views that share a key in
                    // namedViews, and only when both still have unmatched values.
                    IndexedMap startItemIds = (IndexedHashMap) sceneRootStart.namedViews;
                    IndexedMap endItemIds = (IndexedHashMap) sceneRootEnd.namedViews;
                    int startItemIdsCount = startItemIds.count;
                    for (int j = 0; j < startItemIdsCount; j++) {
                        View startView = (View) startItemIds.valueAt(j);
                        if (startView != null && transitionInstance.isValidTarget(startView)) {
                            View endView = (View) endItemIds.get(startItemIds.keyAt(j));
                            if (endView != null && transitionInstance.isValidTarget(endView)) {
                                ViewValues startValues = (ViewValues) unmatchedStart.get(startView);
                                ViewValues endValues = (ViewValues) unmatchedEnd.get(endView);
                                if (startValues != null && endValues != null) {
                                    transitionInstance.startValuesList.add(startValues);
                                    transitionInstance.endValuesList.add(endValues);
                                    unmatchedStart.remove(startView);
                                    unmatchedEnd.remove(endView);
                                }
                            }
                        }
                    }
                    break;
                case 3:
                    // Pass 3 does the same through the int keys of idViews.
                    SparseArray<View> startItemIds2 = (SparseArray<View>) sceneRootStart.idViews;
                    SparseArray<View> endItemIds2 = (SparseArray<View>) sceneRootEnd.idViews;
                    int startItemIdsCount2 = startItemIds2.size();
                    for (int j = 0; j < startItemIdsCount2; j++) {
                        View startView = startItemIds2.valueAt(j);
                        if (startView != null && transitionInstance.isValidTarget(startView)) {
                            View endView = endItemIds2.get(startItemIds2.keyAt(j));
                            if (endView != null && transitionInstance.isValidTarget(endView)) {
                                ViewValues startValues = (ViewValues) unmatchedStart.get(startView);
                                ViewValues endValues = (ViewValues) unmatchedEnd.get(endView);
                                if (startValues != null && endValues != null) {
                                    transitionInstance.startValuesList.add(startValues);
                                    transitionInstance.endValuesList.add(endValues);
                                    unmatchedStart.remove(startView);
                                    unmatchedEnd.remove(endView);
                                }
                            }
                        }
                    }
                    break;
                case 4:
                    // Pass 4 does the same through the long keys of itemIdViews.
                    LongKeyedMap startItemIds4 = (LongKeyedMap) sceneRootStart.itemIdViews;
                    LongKeyedMap endItemIds4 = (LongKeyedMap) sceneRootEnd.itemIdViews;
                    int startItemIdsCount4 = startItemIds4.size();
                    for (int i = 0; i < startItemIdsCount4; i++) {
                        View startView = (View) startItemIds4.valueAt(i);
                        if (startView != null && transitionInstance.isValidTarget(startView)) {
                            View endView = (View) endItemIds4.get(startItemIds4.keyAt(i));
                            if (endView != null && transitionInstance.isValidTarget(endView)) {
                                ViewValues startValues = (ViewValues) unmatchedStart.get(startView);
                                ViewValues endValues = (ViewValues) unmatchedEnd.get(endView);
                                if (startValues != null && endValues != null) {
                                    transitionInstance.startValuesList.add(startValues);
                                    transitionInstance.endValuesList.add(endValues);
                                    unmatchedStart.remove(startView);
                                    unmatchedEnd.remove(endView);
                                }
                            }
                        }
                    }
                    break;
            }
        }

        // Leftover start views become (start, null) pairs and leftover end views (null, end)
        // pairs. Example: start {A, B} and end {A, C} with matchOrder {1} yield (A, A), (B, null),
        // (null, C).
        for (int i = 0; i < unmatchedStart.count; i++) {
            ViewValues startValues = (ViewValues) unmatchedStart.valueAt(i);
            if (transitionInstance.isValidTarget(startValues.view)) {
                transitionInstance.startValuesList.add(startValues);
                transitionInstance.endValuesList.add(null);
            }
        }

        for (int i = 0; i < unmatchedEnd.count; i++) {
            ViewValues endValues = (ViewValues) unmatchedEnd.valueAt(i);
            if (transitionInstance.isValidTarget(endValues.view)) {
                transitionInstance.endValuesList.add(endValues);
                transitionInstance.startValuesList.add(null);
            }
        }

        IndexedMap runningAnimators = ViewTransition.getRunningAnimators();
        int numOldAnims = runningAnimators.count;
        WindowId windowId = viewGroup.getWindowId();
        // The loop runs backwards because entries can be removed while iterating. Only animators
        // whose recorded view is in this root's window are considered.
        for (int i = numOldAnims - 1; i >= 0; i--) {
            Animator anim = (Animator) runningAnimators.keyAt(i);
            if (anim != null) {
                AnimationRecord info = (AnimationRecord) runningAnimators.get(anim);
                if (info != null) {
                    View view = info.view;
                    if (view != null && windowId.equals(info.windowId)) {
                        ViewValues oldValues = info.values;
                        ViewValues newStartValues = transitionInstance.getTransitionValues(view, true);
                        ViewValues newEndValues = transitionInstance.getMatchedValues(view, true);
                        // If the new transition holds neither kind of values for the view, its end
                        // values are looked up directly in endValues.viewValues.
                        if (newStartValues == null && newEndValues == null) {
                            newEndValues = (ViewValues) ((IndexedHashMap) transitionInstance.endValues.viewValues).get(view);
                        }
                        // An older animator is dropped when its own transition reports that going
                        // from its old values to the new end values requires a transition. A
                        // started or running animator is cancelled, and an idle one is only
                        // removed from the map.
                        if ((newStartValues != null || newEndValues != null) && info.transition.isTransitionRequired(oldValues, newEndValues)) {
                            // null check only; the result is unused
                            info.transition.getRoot().getClass();
                            if (anim.isRunning() || anim.isStarted()) {
                                anim.cancel();
                            } else {
                                runningAnimators.remove(anim);
                            }
                        }
                    }
                }
            }
        }

        // Animators are built from the paired lists and started, and returning true lets the
        // current frame draw.
        transitionInstance.createAnimators(viewGroup, transitionInstance.startValues, transitionInstance.endValues, transitionInstance.startValuesList, transitionInstance.endValuesList);
        transitionInstance.runAnimators();

        return true;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {}

    @Override
    public final void onViewDetachedFromWindow(View view) {
        // Removing the root from pendingRoots below makes onPreDraw return early if it is still
        // reached.
        ViewGroup viewGroup = sceneRoot;

        viewGroup.getViewTreeObserver().removeOnPreDrawListener(this);
        viewGroup.removeOnAttachStateChangeListener(this);

        TransitionRegistry.pendingRoots.remove(viewGroup);
        IndexedHashMap runningTransitions = TransitionRegistry.getRunningTransitions();
        ArrayList<ViewTransition> currentTransitions = (ArrayList<ViewTransition>) runningTransitions.get(viewGroup);

        // Every transition recorded for this root is paused, then this transition is stopped with
        // true.
        if (currentTransitions != null && currentTransitions.size() > 0) {
            int currentCount = currentTransitions.size();
            for (int i = 0; i < currentCount; i++) {
                currentTransitions.get(i).pause(viewGroup);
            }
        }
        transition.stop(true);
    }
}
