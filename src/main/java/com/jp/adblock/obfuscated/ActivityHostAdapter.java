/*
 * Adapts an Activity to the fragment host interfaces, so view lookup, attach callbacks, lifecycle,
 * saved state and view models all delegate to it. The activity, context and host fields all hold
 * that one Activity.
 */
package com.jp.adblock.obfuscated;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.Window;

public final class ActivityHostAdapter extends AppHelpers
        implements FragmentHostCallbacks, LifecycleAware, SavedStateOwner, ViewModelOwner {
    public final Activity activity;
    public final Activity context;
    public final Handler handler;
    public final FragmentStore fragmentStore;
    public final Activity host;

    public ActivityHostAdapter(Activity activity) {
        this.activity = activity;

        this.context = activity;

        // Handler() with no arguments binds to the constructing thread's Looper, so the adapter
        // must be built on a thread that has one.
        Handler handler = new Handler();

        this.fragmentStore = new FragmentStore();

        this.host = activity;


        this.handler = handler;
    }

    @Override
    public final View findChildView(int id) {
        return this.activity.findViewById(id);
    }

    @Override
    public final boolean isActive() {
        Window window = this.activity.getWindow();
        // peekDecorView does not create the decor view, so this only reports whether the window
        // already has one.
        return window != null && window.peekDecorView() != null;
    }

    @Override
    public final void onAttachFragment(Fragment fragment) {
        this.activity.onAttachFragment(fragment);
    }

    @Override
    public final LifecycleOwner getLifecycle() {
        return this.activity.mFragmentLifecycleRegistry;
    }

    @Override
    public final SavedStateRegistry getSavedStateRegistry() {
        return this.activity.getSavedStateRegistry();
    }

    @Override
    public final ViewModelStore getViewModelStore() {
        return this.activity.getViewModelStore();
    }
}
