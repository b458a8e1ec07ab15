/*
 * When a transition ends, removes it from the list of running transitions kept under its scene
 * root, then unregisters itself from that transition.
 */
package com.jp.adblock.obfuscated;

import android.view.ViewGroup;

import java.util.ArrayList;

public final class TransitionCleanupListener extends TransitionListenerBase {
    public final TransitionStarter scene;
    public final IndexedArrayMap runningTransitions;

    public TransitionCleanupListener(TransitionStarter scene, IndexedArrayMap runningTransitions) {
        this.scene = scene;
        this.runningTransitions = runningTransitions;
    }

    @Override
    public final void onTransitionEnd(TransitionBase transition) {
        ViewGroup sceneRoot = this.scene.sceneRoot;
        IndexedArrayMap map = this.runningTransitions;
        // Looks up the list for the scene root this listener was created with, not the one the
        // ending transition reports.
        ArrayList transitions = (ArrayList) map.get(sceneRoot);
        transitions.remove(transition);
        // Unregistering stops a reused transition from running this cleanup again on a later end.
        transition.removeListener(this);
    }
}
