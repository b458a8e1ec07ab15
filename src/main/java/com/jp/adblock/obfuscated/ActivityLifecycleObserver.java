/*
 * Binds a LiveDataStore observer to MainActivity's lifecycle. The observer counts as active while
 * the activity is started or resumed. It is removed from the store once the activity is destroyed,
 * and detach unhooks it from the lifecycle.
 */
package com.jp.adblock.obfuscated;

import androidx.lifecycle.LifecycleRegistry;

import androidx.lifecycle.Lifecycle;

import com.oh.bro.activity.MainActivity;

public final class ActivityLifecycleObserver extends ObserverWrapper implements ObserverHolder {
    public final LiveDataStore liveData;
    public final MainActivity activity;

    public ActivityLifecycleObserver(LiveDataStore liveData, MainActivity activity, ValueObserver observer) {
        super(liveData, observer);
        this.liveData = liveData;
        this.activity = activity;
    }

    @Override
    public final void detach() { activity.getLifecycle().removeObserver(this); }

    @Override
    public final boolean isOwnedBy(MainActivity activity) { return this.activity == activity; }

    @Override
    public final boolean isAtLeastStarted() {
        // Lifecycle.State is ordered DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED, so this is
        // true only for STARTED and RESUMED.
        return ((LifecycleRegistry) activity.getLifecycle()).getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, LifecycleEvent event) {
        LifecycleOwner owner = activity;
        Lifecycle.State current = ((LifecycleRegistry) owner.getLifecycle()).getCurrentState();
        if (current == Lifecycle.State.DESTROYED) { liveData.removeObserver(observer); return; }
        Lifecycle.State prev = null;
        // The state is read again after each activeStateChanged call, and the loop repeats until
        // it stops changing, so a transition set off inside that call is also reported.
        while (prev != current) { activeStateChanged(isAtLeastStarted()); prev = current; current = ((LifecycleRegistry) owner.getLifecycle()).getCurrentState(); }
    }
}
