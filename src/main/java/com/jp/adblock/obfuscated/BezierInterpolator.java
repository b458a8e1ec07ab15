package com.jp.adblock.obfuscated;

/**
 * Cubic Bezier curve with control points (0,0),(x1,y1),(x2,y2),(1,1).
 * Parses "cubic-bezier(x1,y1,x2,y2)", finds the t for an input x by
 * binary search and interpolates the Bezier Y there.
 */
public final class BezierInterpolator extends Logger3 {
	/**
	 * X of the first control point.
	 */
	public final double x1;
	/**
	 * Y of the first control point.
	 */
	public final double y1;
	/**
	 * X of the second control point.
	 */
	public final double x2;
	/**
	 * Y of the second control point.
	 */
	public final double y2;

	/**
	 * Parses the cubic-bezier parameters from the string `spec`.
	 */
	public BezierInterpolator(final String spec) {
		// Expects four numbers between '(' and ')', separated by commas, e.g. "cubic-bezier(0.25,
		// 0.1, 0.25, 1)". A missing comma or paren makes substring throw, and a non-number makes
		// parseDouble throw.
		this.spec = spec;
		int openParen = spec.indexOf('(');
		int firstComma = spec.indexOf(',', openParen);
		this.x1 = Double.parseDouble(spec.substring(openParen + 1, firstComma).trim());
		int secondComma = spec.indexOf(',', firstComma + 1);
		this.y1 = Double.parseDouble(spec.substring(firstComma + 1, secondComma).trim());
		int thirdComma = spec.indexOf(',', secondComma + 1);
		this.x2 = Double.parseDouble(spec.substring(secondComma + 1, thirdComma).trim());
		this.y2 = Double.parseDouble(spec.substring(thirdComma + 1, spec.indexOf(')', thirdComma + 1)).trim());
	}

	/**
	 * Maps `value` along the Bezier curve via binary search on t,
	 * then interpolates the Y polynomial at that t.
	 */
	@Override
	public final double getValue(final double value) {
		// Inputs outside [0,1] are clamped to the curve's end points.
		if (value <= 0.0) {
			return 0.0;
		}
		if (value >= 1.0) {
			return 1.0;
		}
		// find t where bezierX(t) == value using binary search
		double t = 0.5;
		double step = 0.5;
		// The step halves from 0.5 down to 0.0078125 in six passes, leaving t within about 0.008.
		// This relies on bezierX rising with t, which holds when x1 and x2 lie in [0,1].
		while (step > 0.01) {
			double currentX = bezierX(t);
			step *= 0.5;
			if (currentX < value) {
				t += step;
			} else {
				t -= step;
			}
		}
		// linear interpolation between the two bracket points
		double tLow = t - step;
		double x0 = bezierX(tLow);
		double x1 = bezierX(t + step);
		double y0 = bezierY(tLow);
		double y1 = bezierY(t + step);
		return y0 + (value - x0) * (y1 - y0) / (x1 - x0);
	}

	/**
	 * Slope dy/dx near `value`, found with the same binary search on t.
	 */
	@Override
	public final double getDerivative(final double value) {
		double t = 0.5;
		double step = 0.5;
		// The finer stop of 0.0001 takes 13 halvings, with a final step near 0.00006. Inputs are
		// not clamped here.
		while (step > 0.0001) {
			double currentX = bezierX(t);
			step *= 0.5;
			if (currentX < value) {
				t += step;
			} else {
				t -= step;
			}
		}
		double tLow = t - step;
		double x0 = bezierX(tLow);
		double x1 = bezierX(t + step);
		double y0 = bezierY(tLow);
		double y1 = bezierY(t + step);
		return (y1 - y0) / (x1 - x0);
	}

	/**
	 * Bezier X coordinate = 3*(1-t)^2*t*x1 + 3*(1-t)*t^2*x2 + t^3.
	 */
	public final double bezierX(double t) {
		double mt = 1.0 - t;
		// oneMinusT holds 3*(1-t), not 1-t. For t=0.5 and x1=x2=0.25 this gives
		// 0.09375+0.09375+0.125=0.3125.
		double oneMinusT = 3.0 * mt;
		return oneMinusT * mt * t * this.x1
				+ oneMinusT * t * t * this.x2
				+ t * t * t;
	}

	/**
	 * Bezier Y coordinate = same Bernstein basis with y1 and y2 control points.
	 */
	public final double bezierY(double t) {
		double mt = 1.0 - t;
		double oneMinusT = 3.0 * mt;
		return oneMinusT * mt * t * this.y1
				+ oneMinusT * t * t * this.y2
				+ t * t * t;
	}
}
