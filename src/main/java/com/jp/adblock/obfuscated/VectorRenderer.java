/*
 * Draws a tree of vector groups and paths onto a Canvas scaled to a requested pixel size.
 * drawGroup recurses through the groups, composing each group's transform onto its parent's
 * matrix, and for each path builds a Path from its segments, trims it, then either clips with it
 * or fills and strokes it. The paths, final matrix, paints and PathMeasure are fields reused by
 * every draw, so draws on one instance must not overlap; the copy constructor gives a separate
 * instance with its own group tree and scratch objects.
 */
package com.jp.adblock.obfuscated;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.Shader;

import java.util.ArrayList;

public final class VectorRenderer {

    public static final Matrix IDENTITY_MATRIX = new Matrix();
    /**
     * Scratch matrix holding the group matrix followed by the output scale, rebuilt for each path.
     */
    public final Matrix finalMatrix = new Matrix();

    public final VectorGroup rootGroup;
    public float viewportWidth = 0;
    public float viewportHeight = 0;
    /**
     * Intrinsic size that the requested width and height are divided by to get the output scale.
     */
    public float baseWidth = 0;
    public float baseHeight = 0;
    /**
     * Alpha on a 0 to 255 scale; getAlpha and setAlpha convert to and from 0 to 1.
     */
    public int rootAlpha = 0xFF;

    public String name = null;
    public Boolean autoMirrored = null;
    /**
     * Named elements of this tree; the copy constructor fills it by passing it to the group copy
     * and adding this renderer under its own name.
     */
    public final TargetMap targetsByName = new TargetMap(0);

    public final Path fillPath;
    public final Path strokePath;

    public Paint fillPaint;
    public Paint strokePaint;
    public PathMeasure pathMeasure;

    public VectorRenderer() {
        this.rootGroup = new VectorGroup();
        this.fillPath = new Path();
        this.strokePath = new Path();
    }

    public VectorRenderer(VectorRenderer copy) {
        // Field initializers run before this body, so targetsByName already exists when it is
        // handed to the group copy.
        this.rootGroup = new VectorGroup(copy.rootGroup, targetsByName);
        this.fillPath = new Path(copy.fillPath);
        this.strokePath = new Path(copy.strokePath);
        this.viewportWidth = copy.viewportWidth;
        this.viewportHeight = copy.viewportHeight;
        this.baseWidth = copy.baseWidth;
        this.baseHeight = copy.baseHeight;
        this.rootAlpha = copy.rootAlpha;
        this.name = copy.name;
        if (copy.name != null) {
            targetsByName.put(copy.name, this);
        }
        this.autoMirrored = copy.autoMirrored;
    }

    public float getAlpha() {
        // 255 gives 1.0 and 128 gives about 0.502.
        return ((float) getRootAlpha()) / 255.0f;
    }

    public int getRootAlpha() {
        return rootAlpha;
    }

    public void setAlpha(float alpha) {
        // The cast truncates, so 0.5 becomes 127, not 128.
        setRootAlpha((int) (alpha * 255));
    }

    public void setRootAlpha(int alpha) {
        this.rootAlpha = alpha;
    }

    /**
     * Draws node's children in order for an output of w by h pixels; parentStack is the combined
     * matrix of all enclosing groups. The save and restore around the children keep clips set by
     * clip paths inside this group from reaching anything drawn after it.
     */
    public final void drawGroup(VectorGroup node, Matrix parentStack, Canvas canvas, int w, int h) {
        Matrix stackForChildren = node.matrix;
        ArrayList<VectorNode> children = node.children;

        // node.matrix is overwritten with the parent matrix then node's own transform, and child
        // groups receive it as their parent.
        stackForChildren.set(parentStack);
        stackForChildren.preConcat(node.transform);

        canvas.save();
        for (int i = 0; i < children.size(); i++) {
            VectorNode child = children.get(i);
            if (child instanceof VectorGroup) {
                drawGroup((VectorGroup) child, stackForChildren, canvas, w, h);
            } else if (child instanceof VectorPath) {
                VectorPath pathNode = (VectorPath) child;

                // Output scale per axis: drawing a 24 by 24 base at 48 by 48 gives 2 on both axes;
                // minScale, the smaller one, later scales the stroke width.
                final float widthScale = ((float) w) / baseWidth;
                final float heightScale = ((float) h) / baseHeight;
                final float minScale = Math.min(widthScale, heightScale);

                Matrix matrix = finalMatrix;
                matrix.set(stackForChildren);
                matrix.postScale(widthScale, heightScale);

                // Maps the unit vectors through the group matrix, ignoring translation, and
                // divides the absolute determinant by the longer mapped vector, which yields the
                // group's scale on its weaker axis. Scale 3 on x and 1 on y gives vectors of
                // length 1 and 3 and a determinant of magnitude 3, so strokeScale is 1.
                float[] mappedPoints = {0, 1, 1, 0};
                stackForChildren.mapVectors(mappedPoints);
                float scaleX = (float) Math.hypot(mappedPoints[0], mappedPoints[1]);
                float scaleY = (float) Math.hypot(mappedPoints[2], mappedPoints[3]);
                float cross = mappedPoints[0] * mappedPoints[3] - mappedPoints[1] * mappedPoints[2];
                float maxScale = Math.max(scaleX, scaleY);
                float strokeScale = maxScale > 0 ? (Math.abs(cross) / maxScale) : 0;

                // A zero strokeScale means the group matrix collapses the path to a line or point,
                // so the path is skipped for clip, fill and stroke alike.
                if (strokeScale == 0) {
                    continue;
                }

                // Despite the names, fillPath holds the untransformed path and strokePath the
                // transformed copy that is used for clip, fill and stroke.
                Path path = fillPath;
                path.reset();
                PathSegment[] pathData = pathNode.pathData;
                if (pathData != null) {
                    FeatureFlags.toPath(pathData, path);
                }
                Path fillPathOut = strokePath;
                fillPathOut.reset();

                // Clip paths draw nothing: fillType 0 picks winding and any other value even-odd,
                // and the clip stays in effect for the remaining children until the restore at the
                // end of this group.
                if (pathNode instanceof ClipPath) {
                    fillPathOut.setFillType(pathNode.fillType == 0
                            ? Path.FillType.WINDING
                            : Path.FillType.EVEN_ODD);
                    fillPathOut.addPath(path, matrix);
                    canvas.clipPath(fillPathOut);
                    continue;
                }

                FullPath fullPath = (FullPath) pathNode;
                float start = fullPath.trimPathStart;
                float end = fullPath.trimPathEnd;

                // Trim bounds are fractions of the path length, shifted by the offset and wrapped
                // with % 1. With start 0.2 and end 1 the end wraps to 0, so start exceeds end and
                // two pieces are kept, 0.2L to L and 0 to 0; start 0, end 0.5 and offset 0.75 give
                // 0.75L to L plus 0 to 0.25L.
                if (start != 0.0f || end != 1.0f) {
                    float offset = fullPath.trimPathOffset;
                    start = (start + offset) % 1.0f;
                    end = (end + offset) % 1.0f;

                    // Created on the first trimmed path and reused after that.
                    if (pathMeasure == null) {
                        pathMeasure = new PathMeasure();
                    }
                    pathMeasure.setPath(path, false);

                    float len = pathMeasure.getLength();
                    start = start * len;
                    end = end * len;
                    path.reset();
                    if (start > end) {
                        pathMeasure.getSegment(start, len, path, true);
                        pathMeasure.getSegment(0f, end, path, true);
                    } else {
                        pathMeasure.getSegment(start, end, path, true);
                    }
                    path.rLineTo(0, 0);
                }
                fillPathOut.addPath(path, matrix);

                ColorSpec fillSpec = fullPath.fillColorSpec;
                Shader fillShader = (Shader) fillSpec.shader;
                // Fill is drawn only when there is a shader or a colour that is not fully
                // transparent; the paint is created once and then reused.
                if (fillShader != null || fillSpec.color != Color.TRANSPARENT) {
                    if (fillPaint == null) {
                        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                        fillPaint.setStyle(Paint.Style.FILL);
                    }
                    Paint p = fillPaint;
                    if (fillShader != null) {
                        // The shader gets the same matrix as the path so its pattern follows the
                        // transform, and fillAlpha from 0 to 1 becomes the paint alpha from 0 to
                        // 255.
                        fillShader.setLocalMatrix(matrix);
                        p.setShader(fillShader);
                        p.setAlpha(Math.round(fullPath.fillAlpha * 255));
                    } else {
                        p.setShader(null);
                        p.setAlpha(0xFF);
                        // touches the drawable class so its statics are initialized
                        PorterDuff.Mode tintMode = VectorIconDrawable.defaultTintMode;
                        // A plain colour keeps its RGB and has its own alpha multiplied by
                        // fillAlpha: 0x80FF0000 with fillAlpha 0.5 becomes 0x40FF0000.
                        p.setColor(fillSpec.color & 0x00FFFFFF | (int) (Color.alpha(fillSpec.color) * fullPath.fillAlpha) << 24);
                    }
                    p.setColorFilter(null);
                    fillPathOut.setFillType(fullPath.fillType == 0
                            ? Path.FillType.WINDING
                            : Path.FillType.EVEN_ODD);
                    canvas.drawPath(fillPathOut, p);
                }

                ColorSpec strokeSpec = fullPath.strokeColorSpec;
                Shader strokeShader = (Shader) strokeSpec.shader;
                if (strokeShader != null || strokeSpec.color != Color.TRANSPARENT) {
                    if (strokePaint == null) {
                        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                        strokePaint.setStyle(Paint.Style.STROKE);
                    }
                    Paint p = strokePaint;
                    // Join and cap are set only when the path gives one; otherwise the shared
                    // paint keeps whatever the previously stroked path set.
                    Paint.Join join = fullPath.strokeJoin;
                    if (join != null) {
                        p.setStrokeJoin(join);
                    }
                    Paint.Cap cap = fullPath.strokeCap;
                    if (cap != null) {
                        p.setStrokeCap(cap);
                    }
                    p.setStrokeMiter(fullPath.strokeMiterLimit);
                    if (strokeShader != null) {
                        strokeShader.setLocalMatrix(matrix);
                        p.setShader(strokeShader);
                        p.setAlpha(Math.round(fullPath.strokeAlpha * 255));
                    } else {
                        p.setShader(null);
                        p.setAlpha(0xFF);
                        // touches the drawable class so its statics are initialized
                        PorterDuff.Mode tintMode = VectorIconDrawable.defaultTintMode;
                        p.setColor(strokeSpec.color & 0x00FFFFFF | (int) (Color.alpha(strokeSpec.color) * fullPath.strokeAlpha) << 24);
                    }
                    p.setColorFilter(null);
                    // Stroke width scales with the smaller output axis and the group's weaker
                    // axis: width 2, minScale 2 and strokeScale 1 give 4.
                    p.setStrokeWidth(fullPath.strokeWidth * (minScale * strokeScale));
                    canvas.drawPath(fillPathOut, p);
                }
            }
        }

        canvas.restore();
    }
}
