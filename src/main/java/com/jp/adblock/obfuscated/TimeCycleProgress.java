/*
 * Applies a time-cycle value to a view as progress. A MotionLayout gets setProgress directly. Any
 * other view is driven through a public setProgress(float) found by reflection. The result is the
 * inherited keepRunning, except that false is returned once that method is known to be missing.
 */
package com.jp.adblock.obfuscated;

import android.util.Log;
import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class TimeCycleProgress extends ViewCycleBase {
    public boolean methodUnavailable;

    public TimeCycleProgress() {
    }

    @Override
    public final boolean applyProgress(float phase, long totalTime, View view, AnimationState2 currentState) {
        if (view instanceof MotionLayout motionLayout) {

            float value = computeValue(phase, totalTime, view, currentState);
            motionLayout.setProgress(value);
        } else {
            // Once a lookup has failed, the flag stays set and later calls return false at once
            // without reflection.
            if (methodUnavailable) {
                return false;
            }

            // Other views are driven through a reflective setProgress(float) if they have one.
            Method setProgressMethod = null;
            try {
                Class<?> viewClass = view.getClass();
                // getMethod sees only public methods, inherited ones included. The Method is not
                // kept, so the lookup repeats on every call for views that are not MotionLayouts.
                setProgressMethod = viewClass.getMethod("setProgress", Float.TYPE);
            } catch (NoSuchMethodException e) {
                // The call that first finds the method missing still returns keepRunning; only
                // later calls return false.
                methodUnavailable = true;
            }

            if (setProgressMethod != null) {
                try {
                    // The value is computed only when the method exists; failures inside invoke
                    // are logged under ViewTimeCycle, and keepRunning is still returned.
                    float progress = computeValue(phase, totalTime, view, currentState);
                    setProgressMethod.invoke(view, progress);
                } catch (IllegalAccessException ex) {
                    Log.e("ViewTimeCycle", "unable to setProgress", ex);
                } catch (InvocationTargetException e) {
                    Log.e("ViewTimeCycle", "unable to setProgress", e);
                }
            }
        }
        return keepRunning;
    }
}
