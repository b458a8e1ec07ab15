/*
 * A curve whose output never depends on the coordinate: every getPos overload gives back the
 * stored values, and every slope is zero.
 */
package com.jp.adblock.obfuscated;

public final class ConstantCurve extends FeatureFlags {
    /**
     * The single time stamp that getTimeStamps reports.
     */
    public double value;
    public double[] values;

    @Override
    public final double[] getTimeStamps() {
        return new double[]{this.value};
    }

    @Override
    public final double getPos(double d) {
        return this.values[0];
    }

    @Override
    public final void getPos(double coord, double[] v) {
        // Copies all of values into v, so v must be at least as long as values.
        double[] current = this.values;
        System.arraycopy(current, 0, v, 0, current.length);
    }

    @Override
    public final void getPos(double coord, float[] v) {
        // Narrows each double to a float. v must hold values.length entries, or an
        // ArrayIndexOutOfBoundsException is thrown.
        int i = 0;
        while (true) {
            double[] current = this.values;
            if (i >= current.length) {
                return;
            }
            v[i] = (float) current[i];
            i++;
        }
    }

    @Override
    public final double getSlope(double coord) {
        return 0.0d;
    }

    @Override
    public final void getSlope(double d, double[] slopes) {
        for (int i = 0; i < this.values.length; i++) {
            slopes[i] = 0.0d;
        }
    }
}
