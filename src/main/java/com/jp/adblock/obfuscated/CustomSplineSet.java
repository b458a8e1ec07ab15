/*
 * Interpolates a custom attribute that holds several values and applies the result to a view.
 * buildSpline turns the percent-keyed entries into sample rows and stores a fitted curve in
 * curveFit. setInterpolatedValue then reads that curve at a position, so buildSpline must run
 * first.
 */
package com.jp.adblock.obfuscated;

import android.util.SparseArray;
import android.view.View;

public final class CustomSplineSet extends AttributeSpline {
    /**
     * Scratch buffer used both while building the sample rows and when reading the curve.
     */
    public float[] currentValues;
    public SparseArray values;

    @Override
    public final void setPoint(int i, float f) {
        // Points come only from the values map, so single points are rejected.
        throw new RuntimeException("call of custom attribute setPoint");
    }

    @Override
    public final void setInterpolatedValue(View view, float f) {
        curveFit.getPosition(f, this.currentValues);
        // The first entry serves as the template for applying the interpolated values to the view.
        CommonUtils.applyValues((AttributeValue) this.values.valueAt(0), view, this.currentValues);
    }

    @Override
    public final void buildSpline(int i) {
        SparseArray points = this.values;
        int size = points.size();
        // Every sample row takes its width from the first entry.
        int valueCount = ((AttributeValue) points.valueAt(0)).valueCount();
        double[] times = new double[size];
        this.currentValues = new float[valueCount];
        double[][] samples = new double[size][valueCount];
        for (int i2 = 0; i2 < size; i2++) {
            int key = points.keyAt(i2);
            AttributeValue attribute = (AttributeValue) points.valueAt(i2);
            // Keys are percentages; positions run from 0 to 1.
            times[i2] = key * 0.01d;
            // Each entry writes into the shared buffer, which is then copied as doubles into its
            // own row.
            attribute.copyValues(this.currentValues);
            for (int i3 = 0; i3 < this.currentValues.length; i3++) {
                samples[i2][i3] = this.currentValues[i3];
            }
        }
        curveFit = FeatureFlags.create(i, times, samples);
    }
}
