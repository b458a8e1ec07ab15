/*
 * Holds a view with a values map and a list c. Two instances are equal when they reference the
 * same view object and their maps are equal; hashCode combines the view's hash times 31 with the
 * map's hash to match.
 */
package com.jp.adblock.obfuscated;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public final class TransitionValues {
    public final HashMap values = new HashMap();
    public final ArrayList c = new ArrayList();
    public final View view;

    public TransitionValues(View view) {
        this.view = view;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof TransitionValues)) {
            return false;
        }
        TransitionValues forTest = (TransitionValues) obj;
        return this.view == forTest.view && this.values.equals(forTest.values);
    }

    @Override
    public final int hashCode() {
        int ret = this.view.hashCode() * 31;
        int i = ret + this.values.hashCode();
        return i;
    }

    @Override
    public final String toString() {
        // The header shows hashCode() in hex, followed by the view and then one indented line per
        // map key.
        String output = "TransitionValues@" + Integer.toHexString(hashCode()) + ":\n";
        String result = (output + "    view = " + this.view + "\n").concat("    values:");
        for (String key : (Set<String>) this.values.keySet()) {
            result = result + "    " + key + ": " + values.get(key) + "\n";
        }
        return result;
    }
}
