/*
 * Keeps listeners for each integer id as weak references in a HashSet, so registering does not
 * keep a listener reachable. listeners must be assigned before addListener is called; the set for
 * an id is created on first use.
 */
package com.jp.adblock.obfuscated;

import androidx.constraintlayout.widget.SharedValues;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;

public final class WeakListenerRegistry {
    public HashMap listeners;

    public final void addListener(int id, SharedValues.SharedValuesListener listener) {
        HashMap hashMap = this.listeners;
        // id is autoboxed to an Integer key.
        HashSet hashSet = (HashSet)hashMap.get(id);
        if (hashSet == null) {
            hashSet = new HashSet();
            hashMap.put(id, hashSet);
        }

        // WeakReference keeps identity equality, so adding the same listener twice stores two
        // entries.
        hashSet.add(new WeakReference(listener));
    }
}
