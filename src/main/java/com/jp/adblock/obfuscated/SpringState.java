package com.jp.adblock.obfuscated;

/**
 * Position and velocity of a spring after one step.
 */
public final class SpringState {
    public final float value;
    public final float velocity;

    public SpringState(float value, float velocity) {
        this.value = value;
        this.velocity = velocity;
    }
}
