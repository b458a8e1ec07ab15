/*
 * Draws one straight edge into an EdgePath and can cut a rounded cradle into it around a
 * horizontal centre. applyOpacity works out the cradle and corner radii from the public size
 * fields. It then emits, left to right, a line, an outward corner arc, one or two inward cradle
 * arcs, a mirrored corner arc and a closing line. The fields must be set before drawing, and a
 * cradleSizeOverride of -1 picks the plain circular cradle.
 */
package com.jp.adblock.obfuscated;

public final class CradleShape extends ReaderModeUtils implements Cloneable {
  public float cornerSize;
  public float edgeOffset;
  public float cradleVerticalOffset;
  public float startOffset;
  public float cradleSize;
  /**
   * -1 means no override. Any other value is scaled by the third drawing argument and sizes the
   * two arcs of the rounded cradle.
   */
  public float cradleSizeOverride;

  public final void setCradleVerticalOffset(float cradleVerticalOffset) {
    if (cradleVerticalOffset < 0) {
      CollectionFactory.throwIllegalArgumentMessage("cradleVerticalOffset must be positive.");
      return;
    }
    this.cradleVerticalOffset = cradleVerticalOffset;
  }

  @Override
  public final void applyOpacity(float topEdgeOffset, float left, float right, EdgePath bounds) {
    // With no cradle the edge is one straight line to the end x given as the first argument.
    if (cradleSize == 0) {
      bounds.lineTo(topEdgeOffset, 0);
      return;
    }
    // The radius includes the gap on both sides: cradleSize 56 and edgeOffset 4 give (56 + 8) / 2
    // = 32.
    float cradleRadius = (cradleSize + edgeOffset * 2) / 2;
    float opacityCornerRadius = cornerSize * right;
    float horizontalOffset = left + startOffset;
    float verticalOffset = StringFormatter.interpolate(1, right, cradleRadius, cradleVerticalOffset * right);
    float fabOffsetEndMode = verticalOffset / cradleRadius;
    // Once the offset reaches the radius the cradle would lie entirely off the edge, so a straight
    // line is drawn instead.
    if (fabOffsetEndMode >= 1) {
      bounds.lineTo(topEdgeOffset, 0);
      return;
    }
    float roundedCornerRadiusScaled = cradleSizeOverride * right;
    // An override that is half the cradle size, within 0.1, also counts as circular. Any other
    // override zeroes the vertical offset and adds 1.75 degrees to the corner sweep.
    boolean showEdgeCradle =
        cradleSizeOverride == -1 || Math.abs(cradleSizeOverride * 2 - cradleSize) < 0.1F;
    float inwardCornerSweep = showEdgeCradle ? 0 : 1.75F;
    if (!showEdgeCradle) {
      verticalOffset = 0;
    }

    // This is the horizontal distance from the cradle centre to each corner circle's centre, with
    // the line joining the two centres as the hypotenuse. For example, radius 32, corner radius 8
    // and offset 0 give sqrt(40^2 - 8^2) = sqrt(1536) ≈ 39.2. The corner angle is then atan(39.2 /
    // 8) ≈ 78.5 degrees and the sweep about 11.5.
    float outwardLeftCornerRightFromHorizontalOffsetX =
        (float) Math.sqrt((cradleRadius + opacityCornerRadius) * (cradleRadius + opacityCornerRadius) - (verticalOffset + opacityCornerRadius) * (verticalOffset + opacityCornerRadius));
    float outwardLeftCurveRightCircleOffsetX =
        horizontalOffset - outwardLeftCornerRightFromHorizontalOffsetX;
    float outwardRightCurveLeftCircleOffsetX =
        horizontalOffset + outwardLeftCornerRightFromHorizontalOffsetX;

    float outwardCornerAngle = (float) Math.toDegrees(Math.atan(outwardLeftCornerRightFromHorizontalOffsetX / (verticalOffset + opacityCornerRadius)));
    float outwardCornerSweep = 90 - outwardCornerAngle + inwardCornerSweep;

    bounds.lineTo(outwardLeftCurveRightCircleOffsetX, 0);

    // The left corner starts at 270 degrees, the top of its circle at y = 0, and turns through
    // outwardCornerAngle toward the cradle.
    bounds.addArc(outwardLeftCurveRightCircleOffsetX - opacityCornerRadius, 0,
        outwardLeftCurveRightCircleOffsetX + opacityCornerRadius, opacityCornerRadius * 2,
        270,
        outwardCornerAngle);

    if (showEdgeCradle) {
      float topLeftInwardCurveRightCircleOffsetX = horizontalOffset - cradleRadius;
      float topLeftInwardCurveLeftCircleOffsetX = horizontalOffset + cradleRadius;
      float topLeftInwardCurveTopCircleOffsetY = -cradleRadius - verticalOffset;
      float topLeftInwardCurveBottomCircleOffsetY = cradleRadius - verticalOffset;
      float topLeftInwardCurveStartAngle = 180 - outwardCornerSweep;
      // The sweep is negative, for example 2 × 11.5 − 180 ≈ −157, so the arc runs from the left
      // join through the bottom of the circle to the right join.
      float topLeftInwardCurveSweepAngle = outwardCornerSweep * 2 - 180;

      bounds.addArc(topLeftInwardCurveRightCircleOffsetX,
          topLeftInwardCurveTopCircleOffsetY,
          topLeftInwardCurveLeftCircleOffsetX,
          topLeftInwardCurveBottomCircleOffsetY,
          topLeftInwardCurveStartAngle,
          topLeftInwardCurveSweepAngle);
    } else {
      float startAngle = 180 - outwardCornerSweep;
      float sweepAngle = outwardCornerSweep * 2 - 180;
      float topEdgeStartAngle = startAngle;
      // The rounded variant splits the cradle into a left arc with half the sweep, a straight
      // segment and a right arc starting at 90 degrees. Their boxes are sized from the scaled
      // override and edgeOffset.
      float topEdgeSweepAngle = sweepAngle / 2;
      float topLeftInwardEdgeCurveRightCircleOffsetX = horizontalOffset - cradleRadius;
      float topLeftInwardEdgeCurveLeftCircleOffsetX = edgeOffset + roundedCornerRadiusScaled * 2 + topLeftInwardEdgeCurveRightCircleOffsetX;
      float topLeftInwardEdgeCurveTopCircleOffsetY = -(roundedCornerRadiusScaled + edgeOffset);
      float topLeftInwardEdgeCurveBottomCircleOffsetY = edgeOffset + roundedCornerRadiusScaled;
      bounds.addArc(topLeftInwardEdgeCurveRightCircleOffsetX,
          topLeftInwardEdgeCurveTopCircleOffsetY,
          topLeftInwardEdgeCurveLeftCircleOffsetX,
          topLeftInwardEdgeCurveBottomCircleOffsetY,
          topEdgeStartAngle,
          topEdgeSweepAngle);
      float topEdgeEdgeOffset = horizontalOffset + cradleRadius;
      bounds.lineTo(topEdgeEdgeOffset - (edgeOffset / 2 + roundedCornerRadiusScaled), edgeOffset + roundedCornerRadiusScaled);

      float inwardRightCurveRightFromHorizontalOffsetX = topEdgeEdgeOffset;
      float inwardRightCurveTopCircleOffsetY = -(roundedCornerRadiusScaled + edgeOffset);
      float inwardRightCurveBottomCircleOffsetY = edgeOffset + roundedCornerRadiusScaled;
      float inwardRightCurveStartAngle = 90;
      float inwardRightCurveSweepAngle = outwardCornerSweep + -90;
      float inwardRightCurveLeftFromEdgeOffsetX = inwardRightCurveRightFromHorizontalOffsetX - (roundedCornerRadiusScaled * 2 + edgeOffset);
      bounds.addArc(inwardRightCurveLeftFromEdgeOffsetX,
          inwardRightCurveTopCircleOffsetY,
          inwardRightCurveRightFromHorizontalOffsetX,
          inwardRightCurveBottomCircleOffsetY,
          inwardRightCurveStartAngle,
          inwardRightCurveSweepAngle);
    }

    // The right corner mirrors the left one and ends at 270 degrees, so the path is back at y = 0
    // before the closing line.
    float startAngle2 = 270 - outwardCornerAngle;
    float sweepAngle2 = outwardCornerAngle;

    float topRightOutwardCurveLeftCircleOffsetX = outwardRightCurveLeftCircleOffsetX - opacityCornerRadius;
    float topRightOutwardCurveRightCircleOffsetX = outwardRightCurveLeftCircleOffsetX + opacityCornerRadius;
    float topRightOutwardCurveBottomCircleOffsetY = opacityCornerRadius * 2;
    bounds.addArc(topRightOutwardCurveLeftCircleOffsetX, 0, topRightOutwardCurveRightCircleOffsetX, topRightOutwardCurveBottomCircleOffsetY, startAngle2, sweepAngle2);
    bounds.lineTo(topEdgeOffset, 0);
  }

  public CradleShape(int value) {
    super(value);
  }
}
