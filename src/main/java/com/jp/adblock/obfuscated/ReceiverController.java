/*
 * Gathers several unrelated helpers that each read host and state as one specific type. Broadcast
 * registration uses a ReceiverHost and an ActionReceiver, create uses a Context and a Class, menu
 * wrapping uses a Context and an ArrayMap cache, and the visibility methods use a
 * VisibilityTracker and a CancellationSignal. Each method casts its slots on entry, so a slot
 * holding a different type throws ClassCastException. The abstract lifecycle methods and
 * createIntentFilter are left to subclasses, and registerReceiver relies on createIntentFilter.
 */
package com.jp.adblock.obfuscated;

import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.collection.ArrayMap;
import androidx.core.internal.view.SupportMenuItem;
import androidx.core.os.CancellationSignal;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;
import com.bumptech.glide.load.model.ModelLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Set;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/** Base class whose two untyped slots hold different objects depending on the constructor used. */
public abstract class ReceiverController implements RequestFactory {
    public Object host;
    public Object state;

    /**
     * host becomes a list of size new DataEntry objects and state stays null; a size of zero or
     * less gives an empty list.
     */
    public ReceiverController(int size) {
        this.host = new ArrayList<DataEntry>();
        for (int i = 0; i < size; i++) {
            ((ArrayList) this.host).add(new DataEntry());
        }
    }

    public ReceiverController(Context context) {
        this.state = context;
    }

    public ReceiverController(ReceiverHost receiverHost) {
        this.host = receiverHost;
    }

    public ReceiverController(Object state, Object host) {
        this.state = state;
        this.host = host;
    }

    @Override
    public ModelLoader create(MultiModelLoaderFactory multiFactory) {
        // host must hold the Class of the produced data and state a Context; loaders for File and
        // Uri models of that class are built and combined into a FileUriLoader.
        Class<?> cls = (Class) this.host;
        return new FileUriLoader((Context) this.state, multiFactory.build(File.class, cls), multiFactory.build(Uri.class, cls), cls);
    }

    /**
     * For count 30, totalCount 10 and size 40 this is (30 - 10) / 40 = 0.5, passed to
     * Preconditions.clamp with bounds 0 and 1.
     */
    public static float computeFraction(int count, int totalCount, int size) {
        return Preconditions.clamp((float) (count - totalCount) / ((float) size), 0.0f, 1.0f);
    }

    public abstract IntentFilter createIntentFilter();

    public abstract int getSourceType();

    public abstract void onDestroy();

    public abstract void onPause();

    public abstract void onRelease();

    public abstract void onResume();

    public abstract void onStart();

    public abstract void onStop();

    public abstract void setCallback(Animatable2Compat.AnimationCallback viewDrawableCallback);

    public void registerReceiver() {
        // Unregistering first drops any earlier receiver, so repeated calls never stack
        // registrations.
        unregisterReceiver();
        IntentFilter createIntentFilter = createIntentFilter();
        // An empty filter registers nothing, and state stays null after the unregister above.
        if (createIntentFilter.countActions() != 0) {
            if (this.state == null) {
                // A receiver is created only when none exists; the unregister above has just
                // cleared state, so each registration gets a new ActionReceiver.
                this.state = new ActionReceiver(0, this);
            }
            ((ReceiverHost) this.host).context.registerReceiver((ActionReceiver) this.state, createIntentFilter);
        }
    }

    public void unregisterReceiver() {
        ActionReceiver actionReceiver = (ActionReceiver) this.state;
        if (actionReceiver != null) {
            try {
                ((ReceiverHost) this.host).context.unregisterReceiver(actionReceiver);
            } catch (IllegalArgumentException unused) {
                // The receiver was not registered.
            }
            // state is cleared even when unregistering threw, so the next registerReceiver builds
            // a new receiver.
            this.state = null;
        }
    }

    /**
     * Only SupportMenuItem instances are wrapped; others are returned as they are.
     */
    public MenuItem wrapMenuItem(MenuItem menuItem) {
        if (!(menuItem instanceof SupportMenuItem)) {
            return menuItem;
        }
        SupportMenuItem compatMenuItem = (SupportMenuItem) menuItem;
        // The cache is created on first use, so host must be null or an ArrayMap here.
        if (((ArrayMap) this.host) == null) {
            this.host = new ArrayMap(0);
        }
        // Repeated calls for the same item return the same wrapper from the cache.
        MenuItem menuItem2 = (MenuItem) ((ArrayMap) this.host).get(compatMenuItem);
        if (menuItem2 != null) {
            return menuItem2;
        }
        // state must hold the Context for the wrapper.
        MenuItem menuItem3 = new MenuItemWrapperICS((Context) this.state, compatMenuItem);
        ((ArrayMap) this.host).put(compatMenuItem, menuItem3);
        return menuItem3;
    }

    /**
     * Maps the view's visibility to a state (2 visible, 3 gone, 4 invisible or fully transparent)
     * and compares it with the tracker's target state.
     */
    public boolean isVisibleState() {
        VisibilityTracker visibilityTracker = (VisibilityTracker) this.state;
        View view = visibilityTracker.owner.view;
        // Stays 4 for a VISIBLE view with alpha 0 and for INVISIBLE (4).
        int currentState = 4;
        if (view.getAlpha() != 0.0f || view.getVisibility() != 0) {
            int visibility = view.getVisibility();
            if (visibility == 0) {
                currentState = 2;
            } else if (visibility != 4) {
                if (visibility == 8) {
                    currentState = 3;
                } else {
                    // Any visibility other than 0, 4 or 8 is reported and treated as a mismatch.
                    Logger2.reportError("Unknown visibility " + visibility);
                    return false;
                }
            }
        }
        int targetState = visibilityTracker.targetState;
        // States other than 2 count as matching each other: current 3 with target 4 gives true,
        // current 2 with target 3 gives false.
        return currentState == targetState || currentState != 2 && targetState != 2;
    }

    /**
     * complete() runs only when this call removes the listener and leaves the set empty; an absent
     * listener changes nothing.
     */
    public void removeListener() {
        VisibilityTracker visibilityTracker = (VisibilityTracker) this.state;
        CancellationSignal changeListener = (CancellationSignal) this.host;
        Set set = visibilityTracker.listeners;
        if (set.remove(changeListener) && set.isEmpty()) {
            visibilityTracker.complete();
        }
    }
}
