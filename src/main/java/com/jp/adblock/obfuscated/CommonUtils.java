package com.jp.adblock.obfuscated;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.motion.utils.CustomSupport;
import androidx.constraintlayout.widget.ConstraintAttribute;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Static helpers of several origins: Kotlin result and equality intrinsics, the styled toast,
 * dp conversion, custom-attribute interpolation and packed float-pair arithmetic (x in the high
 * 32 bits, y in the low 32 bits).
 */
public final class CommonUtils {
    private CommonUtils() {
    }

    /**
     * Throws the exception held by a failed kotlin.Result value; any other value passes.
     */
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static boolean equal(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static int compare(int first, int second) {
        return Intrinsics.compare(first, second);
    }

    /**
     * Always throws UninitializedPropertyAccessException naming the lateinit property.
     */
    public static void fail(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /**
     * A field with input type TYPE_NULL (0) takes no typing, so only other types count as
     * editable.
     */
    public static boolean isEditable(EditText editText) {
        return editText.getInputType() != 0;
    }

    /**
     * Kind 1 error, 2 info, 3 warning, 4 success.
     */
    public static void showToast(int kind, Context context, String message) {
        ObjectUtils.showMessage(kind, context, message);
    }

    public static float dpToPx(Context context, int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static void applyValues(ConstraintAttribute attribute, View view, float[] values) {
        CustomSupport.setInterpolatedValue(attribute, view, values);
    }

    public static long scalePacked(long packed, float factor) {
        return pack(unpackX(packed) * factor, unpackY(packed) * factor);
    }

    public static long addPacked(long first, long second) {
        return pack(unpackX(first) + unpackX(second), unpackY(first) + unpackY(second));
    }

    private static float unpackX(long packed) {
        return Float.intBitsToFloat((int) (packed >> 32));
    }

    private static float unpackY(long packed) {
        return Float.intBitsToFloat((int) (packed & 0xFFFFFFFFL));
    }

    private static long pack(float x, float y) {
        return (((long) Float.floatToRawIntBits(x)) << 32) | (Float.floatToRawIntBits(y) & 0xFFFFFFFFL);
    }
}
