package com.jp.adblock.obfuscated;

import android.animation.ValueAnimator;

/**
 * A value animated by a spring, stepped once per frame by DispatchRunnable kind 0. target holds a
 * new final position to switch to (Float.MAX_VALUE: none); reset snaps to the final position on
 * the next frame; lastTime is the previous frame time (0 before the first frame).
 */
public final class SpringMotion implements FrameListener {
    private static final Defaults DEFAULTS = new Defaults();

    public final SpringModel spring;
    public final Listener listener;
    public float position;
    public float velocity;
    public float target = Float.MAX_VALUE;
    public long lastTime;
    public boolean reset;
    public boolean active;

    public SpringMotion(SpringModel spring, float position, Listener listener) {
        this.spring = spring;
        this.position = position;
        this.listener = listener;
    }

    /** Settings shared by all spring motions. stepScale is the system animation duration scale. */
    public static Defaults defaults() {
        DEFAULTS.stepScale = ValueAnimator.getDurationScale();
        return DEFAULTS;
    }

    public void dispatchPosition(float value) {
        listener.onUpdate(this, value);
    }

    public void setActive(boolean active) {
        if (this.active == active) {
            return;
        }
        this.active = active;
        if (!active) {
            lastTime = 0L;
            velocity = 0.0f;
        }
        listener.onActiveChanged(this, active);
    }

    public static final class Defaults {
        public float stepScale = 1.0f;
    }

    public interface Listener {
        void onUpdate(SpringMotion motion, float value);

        void onActiveChanged(SpringMotion motion, boolean active);
    }
}
