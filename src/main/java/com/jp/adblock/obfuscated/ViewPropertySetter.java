/*
 * Lets one class drive any of ten View opacity, elevation, rotation, scale or translation
 * properties, fixed by an id chosen at construction. Each call writes the value from the inherited
 * computeValue to that property and returns the inherited shouldContinue flag.
 */
package com.jp.adblock.obfuscated;

import android.view.View;

/** Sets the view property selected by {@link #propertyId} to the value computed for the given position and time. */
public final class ViewPropertySetter extends ValueAnimation {
    /**
     * 0 alpha, 1 elevation, 2 rotation, 3 rotationX, 4 rotationY, 5 scaleX, 6 scaleY, 7
     * translationX, 8 translationY; any other value selects translationZ.
     */
    public final int propertyId;

    public ViewPropertySetter(int propertyId) {
        this.propertyId = propertyId;
    }

    @Override
    public final boolean applyValue(float position, long time, View view, AnimationProperties animationProperties) {
        // Each branch calls computeValue once, and shouldContinue is read only after that call has
        // run.
        switch (this.propertyId) {
            case 0:
                view.setAlpha(computeValue(position, time, view, animationProperties));
                return shouldContinue;
            case 1:
                view.setElevation(computeValue(position, time, view, animationProperties));
                return shouldContinue;
            case 2:
                view.setRotation(computeValue(position, time, view, animationProperties));
                return shouldContinue;
            case 3:
                view.setRotationX(computeValue(position, time, view, animationProperties));
                return shouldContinue;
            case 4:
                view.setRotationY(computeValue(position, time, view, animationProperties));
                return shouldContinue;
            case 5:
                view.setScaleX(computeValue(position, time, view, animationProperties));
                return shouldContinue;
            case 6:
                view.setScaleY(computeValue(position, time, view, animationProperties));
                return shouldContinue;
            case 7:
                view.setTranslationX(computeValue(position, time, view, animationProperties));
                return shouldContinue;
            case 8:
                view.setTranslationY(computeValue(position, time, view, animationProperties));
                return shouldContinue;
            // Catches 9 and every out-of-range id, negatives included, so an unexpected id
            // animates translationZ with no error.
            default:
                view.setTranslationZ(computeValue(position, time, view, animationProperties));
                return shouldContinue;
        }
    }
}
