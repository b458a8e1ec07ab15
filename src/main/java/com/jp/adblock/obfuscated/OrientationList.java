package com.jp.adblock.obfuscated;

/**
 * Speed ramp of an edge auto-scroll. startTime, endTime and lastTime are animation-clock
 * milliseconds; endTime is -1 while the scroll runs. interpolate gives the ramp at a time: it
 * rises to 0.5 over rampUp ms after the start and, once stopped, runs from 1 - progress to 1 over
 * duration ms. scale is the speed in pixels per ms.
 */
public final class OrientationList {
    public long startTime = Long.MIN_VALUE;
    public long endTime = 0L;
    public long lastTime = 0L;
    public float progress;
    public int duration;
    public int rampUp;
    public float scale;

    public OrientationList(int rampUp, int duration, float scale) {
        this.rampUp = rampUp;
        this.duration = duration;
        this.scale = scale;
    }

    public float interpolate(long time) {
        if (time < startTime) {
            return 0.0f;
        }
        if (endTime < 0 || time < endTime) {
            long elapsed = time - startTime;
            return 0.5f * clamp(rampUp <= 0 ? 1.0f : elapsed / (float) rampUp);
        }
        long sinceEnd = time - endTime;
        return (1.0f - progress) + progress * clamp(duration <= 0 ? 1.0f : sinceEnd / (float) duration);
    }

    private static float clamp(float value) {
        return value < 0.0f ? 0.0f : Math.min(value, 1.0f);
    }
}
