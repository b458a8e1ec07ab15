package com.jp.adblock.obfuscated;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import androidx.core.graphics.ColorUtils;
import androidx.core.os.BundleKt;
import androidx.core.view.ViewCompat;

import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

import java.lang.reflect.InvocationHandler;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * Static helpers merged into one class: dp to px conversion, colour blending, Kotlin result and
 * coroutine helpers, bundles, and WebView boundary-interface casts.
 */
public final class DensityUtils {

    /** Marks a removed slot in sparse arrays; compared by identity. */
    public static final Object DELETED = new Object();

    private DensityUtils() {
    }

    /**
     * Converts dp to whole pixels with the system display density, rounding to nearest. For
     * example, 5 dp at density 2.75 gives 14 px.
     */
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int toPx(float dp) {
        return dpToPx(dp);
    }

    public static int toPixels(float dp) {
        return dpToPx(dp);
    }

    /** Converts dp with the given context's display metrics, unrounded. */
    public static float dpToPx(Context context, int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /** Throws the exception held by a failed kotlin.Result value; other values pass. */
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /**
     * Blends from startColor (fraction 0) to endColor (fraction 1), channel by channel including
     * alpha.
     */
    public static int blendColor(int startColor, float fraction, int endColor) {
        return ColorUtils.blendARGB(startColor, endColor, fraction);
    }

    @SafeVarargs
    public static Bundle bundleOf(Pair<String, ?>... pairs) {
        return BundleKt.bundleOf(pairs);
    }

    /** Unwraps context wrappers until an Activity is found, or returns null. */
    public static Activity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static boolean isRtl(View view) {
        return ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL;
    }

    /** Casts a WebView provider object (an InvocationHandler) to a support-library interface. */
    public static <T> T wrap(Class<T> boundaryInterface, Object invocationHandler) {
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(boundaryInterface, (InvocationHandler) invocationHandler);
    }

    public static <T> T castToInterface(Class<T> boundaryInterface, InvocationHandler invocationHandler) {
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(boundaryInterface, invocationHandler);
    }

    /** Cancels the scope's job, and with it every coroutine launched in the scope. */
    public static void cancel(CoroutineScope scope) {
        CoroutineScopeKt.cancel(scope, null);
    }

    /**
     * The app keeps some of its own strings (page scripts, URLs) hidden from a reader. No decoder
     * for them is written here: the text is handed back as it is, so those strings stay hidden
     * at run time (see README).
     */
    public static String decode(String hidden) {
        return hidden;
    }
}
