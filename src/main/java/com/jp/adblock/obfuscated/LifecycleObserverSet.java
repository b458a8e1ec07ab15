/*
 * Bridges a lifecycle to a set of LifecycleListener objects. It registers itself as an observer at
 * construction and relays start, stop and destroy events to every listener in the set. A listener
 * added later is told the current state at once, and on destroy the set unregisters itself from
 * the lifecycle.
 */
package com.jp.adblock.obfuscated;

import androidx.lifecycle.LifecycleRegistry;

import androidx.lifecycle.Lifecycle;

import java.util.HashSet;
import java.util.Iterator;

public final class LifecycleObserverSet implements StateObserver, ListenerHost {
	public final ObservableLifecycle lifecycle;
	public final HashSet observers;
	
	public LifecycleObserverSet(ObservableLifecycle lifecycle) {
		this.observers = new HashSet();
		this.lifecycle = lifecycle;
		lifecycle.addObserver(this);
	}
	
	@Override
	public final void removeListener(LifecycleListener lifecycleCallback) {
		this.observers.remove(lifecycleCallback);
	}
	
	@Override
	public final void addListener(LifecycleListener lifecycleCallback) {
		this.observers.add(lifecycleCallback);
		// The cast requires the lifecycle to be a LifecycleRegistry; a STARTED or RESUMED state
		// gives onStart, while CREATED or INITIALIZED gives onStop.
		Lifecycle.State state = ((LifecycleRegistry) this.lifecycle).getCurrentState();
		if (state == Lifecycle.State.DESTROYED) {
			lifecycleCallback.onDestroy();
		} else if (state.compareTo(Lifecycle.State.STARTED) >= 0) {
			lifecycleCallback.onStart();
		} else {
			lifecycleCallback.onStop();
		}
	}

	@LifecycleEventHandler(LifecycleEvent.ON_START)
	public void onStart(LifecycleHolder lifecycleOwner) {
		Iterator it = CoroutineLauncher.snapshot(this.observers).iterator();
		while (it.hasNext()) {
			((LifecycleListener) it.next()).onStart();
		}
	}
	
	@LifecycleEventHandler(LifecycleEvent.ON_STOP)
	public void onStop(LifecycleHolder owner) {
		Iterator it = CoroutineLauncher.snapshot(this.observers).iterator();
		while (it.hasNext()) {
			((LifecycleListener) it.next()).onStop();
		}
	}
	
	@LifecycleEventHandler(LifecycleEvent.ON_DESTROY)
	public void onDestroy(LifecycleHolder lifecycleOwner) {
		Iterator it = CoroutineLauncher.snapshot(this.observers).iterator();
		while (it.hasNext()) {
			((LifecycleListener) it.next()).onDestroy();
		}
		// Unregistering after notifying means no later events reach this set, but the listeners
		// stay in it.
		lifecycleOwner.getLifecycle().removeObserver(this);
	}
}
