package com.jp.adblock.obfuscated;

/**
 * Damped spring pulling toward finalPosition. stiffness is in 1/s^2, dampingRatio 1 is critical
 * damping. A motion counts as settled when its speed is under velocityThreshold (units per second)
 * and its distance under threshold.
 */
public final class SpringModel {
    public double finalPosition;
    public final double stiffness;
    public final double dampingRatio;
    public float threshold;
    public float velocityThreshold;

    public SpringModel(double finalPosition, double stiffness, double dampingRatio, float threshold) {
        if (stiffness <= 0) {
            throw new IllegalArgumentException("Spring stiffness constant must be positive.");
        }
        if (dampingRatio < 0) {
            throw new IllegalArgumentException("Damping ratio must be non-negative");
        }
        this.finalPosition = finalPosition;
        this.stiffness = stiffness;
        this.dampingRatio = dampingRatio;
        this.threshold = threshold;
        // A change under threshold within one 16 ms frame is as good as standing still.
        this.velocityThreshold = threshold * 62.5f;
    }

    /**
     * Solves the damped oscillator for deltaMillis from the given position and velocity (units
     * per second) and returns the new position and velocity.
     */
    public SpringState step(float position, float velocity, long deltaMillis) {
        double t = deltaMillis / 1000.0;
        double x0 = position - finalPosition;
        double v0 = velocity;
        double w0 = Math.sqrt(stiffness);
        double z = dampingRatio;
        double x;
        double v;
        if (z > 1.0) {
            double root = w0 * Math.sqrt(z * z - 1.0);
            double gMinus = -z * w0 - root;
            double gPlus = -z * w0 + root;
            double b = (gMinus * x0 - v0) / (gMinus - gPlus);
            double a = x0 - b;
            double eMinus = Math.exp(gMinus * t);
            double ePlus = Math.exp(gPlus * t);
            x = a * eMinus + b * ePlus;
            v = a * gMinus * eMinus + b * gPlus * ePlus;
        } else if (z == 1.0) {
            double a = x0;
            double b = v0 + w0 * x0;
            double e = Math.exp(-w0 * t);
            x = (a + b * t) * e;
            v = b * e - w0 * (a + b * t) * e;
        } else {
            double wd = w0 * Math.sqrt(1.0 - z * z);
            double c = x0;
            double d = (v0 + z * w0 * x0) / wd;
            double e = Math.exp(-z * w0 * t);
            double cos = Math.cos(wd * t);
            double sin = Math.sin(wd * t);
            x = e * (c * cos + d * sin);
            v = e * (-z * w0 * (c * cos + d * sin) + wd * (d * cos - c * sin));
        }
        return new SpringState((float) (x + finalPosition), (float) v);
    }
}
