package com.jp.adblock.obfuscated;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;

import androidx.core.view.WindowCompat;
import androidx.graphics.shapes.Cubic;
import androidx.graphics.shapes.PointTransformer;

import java.util.List;

import kotlin.collections.SlidingWindowKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.internal.DispatchedContinuationKt;

/**
 * Static helpers: null-safe equality and lateinit checks (Kotlin intrinsics), styled message
 * toasts, window and coroutine shortcuts, and the point packing used by the shape code (x in the
 * high 32 bits, y in the low 32 bits, both as raw float bits).
 */
public final class ObjectUtils {
    private ObjectUtils() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean equals(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean equal(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean isEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /**
     * The three lateinit checks always throw UninitializedPropertyAccessException naming the
     * property.
     */
    public static void throwUninitializedProperty(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void requireInitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /**
     * Shows a styled toast of the given kind (1 error, 2 info, 3 warning, 4 success) on the main
     * thread. From another thread the toast is posted to the main looper.
     */
    public static void showMessage(int kind, Context context, String message) {
        DispatchTask task = new DispatchTask(kind, context, message);
        Looper mainLooper = Looper.getMainLooper();
        if (Looper.myLooper() == mainLooper) {
            task.run();
        } else {
            new Handler(mainLooper).post(task);
        }
    }

    public static void showToast(int kind, Context context, String message) {
        showMessage(kind, context, message);
    }

    /**
     * Throws IllegalArgumentException unless both the window size and the step are positive.
     */
    public static void checkWindowSize(int size, int step) {
        SlidingWindowKt.checkWindowSizeStep(size, step);
    }

    public static void setDecorFitsSystemWindows(Window window, boolean decorFitsSystemWindows) {
        WindowCompat.setDecorFitsSystemWindows(window, decorFitsSystemWindows);
    }

    /**
     * Resumes the (intercepted) continuation with the value through its dispatcher, honouring
     * cancellation.
     */
    public static void resumeCancellable(Continuation continuation, Object value) {
        DispatchedContinuationKt.resumeCancellableWith(continuation, value);
    }

    /**
     * Reads an engine marker line "tag first second timestamp"; null when the tag differs.
     */
    public static EngineRecord parseLoadingRecord(String text, String engineTag) {
        return ToastUtils.parseRuleEntry(text, engineTag);
    }

    public static float unpackX(long packed) {
        return Float.intBitsToFloat((int) (packed >> 32));
    }

    public static float unpackY(long packed) {
        return Float.intBitsToFloat((int) (packed & 0xFFFFFFFFL));
    }

    private static long pack(float x, float y) {
        return (((long) Float.floatToRawIntBits(x)) << 32) | (Float.floatToRawIntBits(y) & 0xFFFFFFFFL);
    }

    /**
     * Applies the transformer to one packed point. The library exposes point transforms to Java
     * only through Cubic, so the point goes through a zero-length cubic.
     */
    public static long transformPoint(long point, PointTransformer transformer) {
        float x = unpackX(point);
        float y = unpackY(point);
        Cubic moved = Cubic.straightLine(x, y, x, y).transformed(transformer);
        return pack(moved.getAnchor0X(), moved.getAnchor0Y());
    }

    /**
     * Index of the wheel dot closest to the given hue (degrees) and saturation (0..1), measured
     * on the colour disc where hue is the angle and saturation the radius. Ties keep the earlier
     * dot; an empty list gives -1.
     */
    public static int nearestIndex(List points, float hue, float saturation) {
        double angle = Math.toRadians(hue);
        double targetX = Math.cos(angle) * saturation;
        double targetY = Math.sin(angle) * saturation;
        int nearest = -1;
        double nearestDistance = Double.MAX_VALUE;
        int size = points.size();
        for (int i = 0; i < size; i++) {
            ColorPoint point = (ColorPoint) points.get(i);
            double pointAngle = Math.toRadians(point.hue);
            double dx = Math.cos(pointAngle) * point.saturation - targetX;
            double dy = Math.sin(pointAngle) * point.saturation - targetY;
            double distance = dx * dx + dy * dy;
            if (distance < nearestDistance) {
                nearestDistance = distance;
                nearest = i;
            }
        }
        return nearest;
    }
}
