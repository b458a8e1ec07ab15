package com.jp.adblock.obfuscated;

import android.os.Bundle;

/**
 * Owner of restorable state; restorer puts a saved bundle back.
 */
public final class StateOwner {
    public final Restorer restorer;

    public StateOwner(Restorer restorer) {
        this.restorer = restorer;
    }

    public interface Restorer {
        void restore(Bundle savedState);
    }
}
