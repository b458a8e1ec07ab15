/*
 * Builds a saved-state Bundle in one of four ways chosen by kind. Kind 0 moves a CompatActivity's
 * fragment lifecycle to ON_STOP and returns an empty Bundle, and kinds 1 and 2 delegate to
 * BaseActivity.saveState and StateSaver.saveAllState. Any other kind writes into a
 * SavedStateBundleFactory's values under their keys: first each observable flow's current state,
 * then each nested provider's bundle. It then turns every key/value pair in values into one
 * Bundle.
 */
package com.jp.adblock.obfuscated;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.Pair;

public final class SwitchingBundleProvider implements BundleProvider {
    public final int kind;
    public final Object source;

    public SwitchingBundleProvider(int i, Object obj) {
        this.kind = i;
        this.source = obj;
    }

    @Override
    public final Bundle toBundle() {
        int i = this.kind;
        Object obj = this.source;
        switch (i) {
            case 0:
                CompatActivity activity = (CompatActivity) obj;
                // Fragments are marked created before the ON_STOP event is sent to the fragment
                // lifecycle registry.
                activity.markFragmentsCreated();
                activity.mFragmentLifecycleRegistry.handleLifecycleEvent(LifecycleEvent.ON_STOP);
                return new Bundle();
            case 1:
                return BaseActivity.saveState((BaseActivity) obj);
            case 2:
                return ((StateSaver) obj).saveAllState();
            default:
                SavedStateBundleFactory factory = (SavedStateBundleFactory) obj;
                for (Object element : MapUtils.toMap((LinkedHashMap) factory.flows).entrySet()) {
                    Map.Entry entry = (Map.Entry) element;
                    String str = (String) entry.getKey();
                    factory.set(((ObservableState) entry.getValue()).readState(), str);
                }
                // Providers are written after flows, so when a key appears in both, the provider's
                // call to set comes last.
                for (Object element : MapUtils.toMap((LinkedHashMap) factory.providers).entrySet()) {
                    Map.Entry entry2 = (Map.Entry) element;
                    String str2 = (String) entry2.getKey();
                    factory.set(((BundleProvider) entry2.getValue()).toBundle(), str2);
                }
                LinkedHashMap values = (LinkedHashMap) factory.values;
                Pair[] destination;
                // An empty map gives a zero-length array, so bundleOf receives no pairs.
                if (values.isEmpty()) {
                    destination = new Pair[0];
                } else {
                    ArrayList list = new ArrayList(values.size());
                    for (Object element : values.entrySet()) {
                        Map.Entry entry3 = (Map.Entry) element;
                        String key = (String) entry3.getKey();
                        Object value = entry3.getValue();
                        list.add(new Pair(key, value));
                    }
                    destination = (Pair[]) list.toArray(new Pair[0]);
                }
                // copyOf with the same length passes a new array holding the same pairs.
                return DensityUtils.bundleOf(Arrays.copyOf(destination, destination.length));
        }
    }
}
