package com.jp.adblock.obfuscated;

import android.os.Bundle;

/**
 * Saved state waiting to be handed back to its owner. DispatchRunnable kind 12 restores it and
 * drops it, so it is applied once.
 */
public final class SavedStateHolder {
    public final StateOwner stateOwner;
    public Bundle savedState;

    public SavedStateHolder(StateOwner stateOwner, Bundle savedState) {
        this.stateOwner = stateOwner;
        this.savedState = savedState;
    }
}
