package com.jp.adblock.obfuscated;

import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * One pending visibility change of a fragment's view. visibility is the final visibility to
 * apply, targetState the expected state (2 visible, 3 gone, 4 invisible). Each running effect
 * adds itself to listeners; when the last one is removed, complete() runs the completion
 * actions once.
 */
public final class VisibilityTracker {
    public final Fragment fragment;
    public final Owner owner;
    public final int visibility;
    public final int targetState;
    public final Set listeners = new LinkedHashSet();
    public final ArrayList<Runnable> completionActions = new ArrayList<>();
    public boolean completed;

    public VisibilityTracker(Fragment fragment, int visibility, int targetState) {
        this.fragment = fragment;
        this.owner = new Owner(fragment);
        this.visibility = visibility;
        this.targetState = targetState;
    }

    public void complete() {
        if (completed) {
            return;
        }
        completed = true;
        for (Runnable action : completionActions) {
            action.run();
        }
    }

    /** The fragment whose view the change applies to. */
    public static final class Owner {
        public final View view;

        Owner(Fragment fragment) {
            this.view = fragment.getView();
        }
    }

    @Override
    public String toString() {
        return "VisibilityTracker{fragment=" + fragment + ", visibility=" + visibility + ", targetState=" + targetState + "}";
    }
}
