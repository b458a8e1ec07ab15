package com.jp.adblock.obfuscated;

/**
 * A view that shows whether the ad-block engine is loading. pending is true while a load is
 * wanted but not yet started; refresh redraws the view from the current state.
 */
public abstract class LoaderState {
    /** The activity that owns the view; its lifecycle scope runs the load. */
    public final Object activity;
    public boolean pending;
    /** True while LoadCoroutine waits for the engine. */
    public boolean loading;

    protected LoaderState(Object activity) {
        this.activity = activity;
    }

    public abstract void refresh();
}
