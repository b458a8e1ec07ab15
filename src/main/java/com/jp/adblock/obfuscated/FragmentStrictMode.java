/*
 * Logs fragment StrictMode violations such as fragment reuse, and walks a fragment's parent chain
 * reporting flagged violations before returning the default policy.
 */
package com.jp.adblock.obfuscated;

import android.util.Log;

public abstract class FragmentStrictMode {
    public static final StrictModePolicy defaultPolicy = StrictModePolicy.instance;

    public static StrictModePolicy findPolicy(Fragment fragment) {
        // Visits the fragment and each ancestor through parent; a null start skips the loop, and
        // defaultPolicy is returned in every case.
        while (fragment != null) {
            if (fragment.hasViolation()) {
                fragment.reportViolation();
            }
            fragment = fragment.parent;
        }
        return defaultPolicy;
    }

    public static void logViolation(Violation violation) {
        boolean loggable = StateSaver.isLoggable(3);
        if (loggable) {
            Log.d("FragmentManager", "StrictMode violation in ".concat(violation.fragment.getClass().getName()), violation);
        }
    }

    public static final void reportFragmentReuse(Fragment fragment, String oldWho) {
        // getClass throws NullPointerException if oldWho is null, before anything is logged.
        oldWho.getClass();
        logViolation(new Violation(fragment, "Attempting to reuse fragment " + fragment + " with previous ID " + oldWho));
        findPolicy(fragment).getClass();
    }
}
