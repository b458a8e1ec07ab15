package com.jp.adblock.obfuscated;

import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.internal.ViewUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.jp.commons.activity.MyActivityResult;
import com.oh.brop.R;

import kotlin.ResultKt;

/**
 * Static helpers merged into one class: Kotlin result helpers, theming of views built in code,
 * and the checks around element hiding. Not final, as some classes extend it.
 */
public class CosmeticBridge {

    // Compact attribute ids and value kinds of ThemeManager.setThemedAttr.
    private static final int ATTR_IMAGE_SRC = 2;
    private static final int ATTR_TEXT_COLOR = 11;
    private static final int KIND_RESOURCE = 0;
    private static final int KIND_THEME_ATTR = 1;

    protected CosmeticBridge() {
    }

    /** Throws the exception held by a failed kotlin.Result value; other values pass. */
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static void E(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** The kotlin.Result value that holds the failure, for Continuation.resumeWith. */
    public static Object wrapFailure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    /**
     * Shows the drawable resource in the view. Inside an activity with a theme manager the
     * resource is recorded on the view, so a theme change reloads it with the new colours.
     */
    public static void setIconRes(ImageView view, int drawableRes) {
        ThemeManager themeManager = findThemeManager(view.getContext());
        if (themeManager != null) {
            themeManager.setThemedAttr(ATTR_IMAGE_SRC, KIND_RESOURCE, drawableRes, view);
        } else {
            view.setImageResource(drawableRes);
        }
    }

    /**
     * Gives a text view built in code the theme's text colour (myTextColor), kept up to date on
     * theme changes like inflated views. Typeface and size are left as they are.
     */
    public static void applyFont(TextView view) {
        ThemeManager themeManager = findThemeManager(view.getContext());
        if (themeManager != null) {
            themeManager.setThemedAttr(ATTR_TEXT_COLOR, KIND_THEME_ATTR, R.attr.myTextColor, view);
        }
    }

    /**
     * Makes the view's elevation shadow follow its background shape, and clips the content to
     * that shape so children do not draw over rounded corners.
     */
    public static void applyShadow(View view) {
        view.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        view.setClipToOutline(true);
    }

    /**
     * Element hiding applies to web pages (http and https) whose site has not been exempted from
     * ad blocking.
     */
    public static boolean shouldHideElements(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            return false;
        }
        return !MyWebViewClient.isSiteExempt(url);
    }

    /** Parses JSON text; malformed text throws com.google.gson.JsonParseException. */
    public static JsonElement parse(String json) {
        return JsonParser.parseString(json);
    }

    public static boolean isLayoutRtl(View view) {
        return ViewUtils.isLayoutRtl(view);
    }

    /** The window's content view (android.R.id.content) that holds the view, or null. */
    public static ViewGroup getContentView(View view) {
        return ViewUtils.getContentView(view);
    }

    private static ThemeManager findThemeManager(Context context) {
        while (context instanceof ContextWrapper) {
            Object activity = context;
            if (activity instanceof MyActivityResult) {
                return ((MyActivityResult) activity).getThemeRefresher();
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
