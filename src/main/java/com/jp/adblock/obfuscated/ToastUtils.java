/*
 * Static helpers for a browser UI. They build colored toasts with a round symbol badge, build and
 * apply a per-site settings menu, save custom ad-filter text, check a permission together with its
 * app op, and handle edge effects, radix checks and character tests. Every toast factory passes a
 * fixed symbol and color to makeStyledToast, and a flag bit picks the duration.
 * populateSiteSettings clears the menu and rebuilds it from the host's saved SitePrefs through
 * addCheckboxRow and inflateIconRow. applySiteSettings saves the prefs, pushes them to the tab and
 * then calls populateSiteSettings so the rows show the stored values.
 */
package com.jp.adblock.obfuscated;

import kotlin.ranges.IntRange;

import kotlin.Pair;

import kotlinx.coroutines.GlobalScope;

import androidx.core.widget.EdgeEffectCompat;

import androidx.appcompat.app.AppCompatActivity;

import com.oh.bro.db.domain_settings.SitePrefs;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Binder;
import android.os.Build;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EdgeEffect;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jp.commons.preference.MyPrefMgr;
import com.oh.brop.R;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;

import np.NPFog;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.analyzer.BasicMeasure;
import androidx.room.RoomDatabase;
import kotlin.collections.EmptyList;
import kotlinx.coroutines.Dispatchers;

public abstract class ToastUtils {
    public static Context appContext;
    public static Boolean cachedFlag;
    public static final BasicMeasure.Measure sharedHelper = new BasicMeasure.Measure();
    /**
     * State sets for ColorStateList lookups such as getColorForStateWithAlpha; the last two name
     * one state and a combined selected-and-pressed state.
     */
    public static final int[] PRESSED_STATE_SET = {android.R.attr.state_pressed};
    public static final int[] FOCUSED_STATE_SET = {android.R.attr.state_focused};
    public static final int[] SELECTED_PRESSED_STATE_SET = {android.R.attr.state_selected, android.R.attr.state_pressed};
    public static final int[] SELECTED_STATE_SET = {android.R.attr.state_selected};

    /**
     * Returns the inflated row so callers can look up more views inside it: addCheckboxRow shows
     * its check image, and the zoom row shows its value and buttons.
     */
    public static View inflateIconRow(Context context, LinearLayout linearLayout, int iconResId, int titleResId) {
        // The context must be an AppCompatActivity, or the cast throws. With attachToRoot set to false,
        // inflate returns the row itself, which is then appended as the last child.
        View inflate = ((AppCompatActivity) context).getLayoutInflater().inflate(NPFog.d(2137857227), (ViewGroup) linearLayout, false);
        ((ImageView) inflate.findViewById(NPFog.d(2137923543))).setImageResource(iconResId);
        ((TextView) inflate.findViewById(NPFog.d(2137923530))).setText(titleResId);
        linearLayout.addView(inflate);
        return inflate;
    }

    /**
     * A null list becomes one that maps every state to color 0, which is fully transparent, so
     * callers can read colors without a null check.
     */
    public static ColorStateList nonNullColorList(ColorStateList colorStateList) {
        return colorStateList != null ? colorStateList : ColorStateList.valueOf(0);
    }

    /**
     * Handles closing the custom-filter panel. It saves the edited text only when shouldSave is
     * set and the trimmed text changed, then dismisses the panel. Validation or IO errors show a
     * toast and keep the panel open.
     */
    public static final void saveCustomFilters(BooleanHolder booleanHolder, OverlayPanel popupTabWebView2, EditText editText, String oldText, boolean isFilterLists, Activity activity, Runnable runnable, boolean shouldSave) {
        // booleanHolder records that the panel already closed through this method, so a second
        // call neither saves again nor dismisses twice.
        if (booleanHolder.value) {
            return;
        }
        // Both sides are trimmed, so edits that only add or remove outer whitespace count as no
        // change and skip straight to dismissal.
        if (shouldSave && !CommonUtils.equal(StringUtils.trim(editText.getText().toString()).toString(), StringUtils.trim(oldText).toString())) {
            String obj = editText.getText().toString();
            if (isFilterLists) {
                Pair parsed = AdFilterUtils.parseUrls(obj);
                String error = (String) parsed.getSecond();
                String str;
                // A parse error wins over the count limit. Only a list with no error is checked
                // against the limit of 20, and that limit is also passed as the message argument.
                if (error != null) {
                    str = activity.getString(R.string.custom_filter_lists_invalid, error);
                } else if (((List) parsed.getFirst()).size() > 20) {
                    str = activity.getString(NPFog.d(2138512749), 20);
                } else {
                    str = null;
                }
                if (str != null) {
                    // Flag 12 has bit 4 set, so makeErrorToastSeq picks duration 0 (short).
                    // Returning here leaves booleanHolder false and the panel open so the user can
                    // correct the text.
                    makeErrorToastSeq(activity, str, 0, 12).show();
                    return;
                }
            }
            // The application context, not the activity, is handed to the file writes and the
            // background coroutine that run after this method returns.
            Context applicationContext = activity.getApplicationContext();
            try {
                if (isFilterLists) {
                    AdFilterUtils.saveUrls(applicationContext, obj);
                } else {
                    // Plain rules are written to rules.txt through writeFileAtomically after
                    // truncateAtNewline.
                    AdFilterUtils.writeFileAtomically(AdFilterUtils.getCustomFile(applicationContext, "rules.txt"), AdFilterUtils.truncateAtNewline(obj));
                    // Set back to null after the write so that the value held before the new rules
                    // were saved is not reused.
                    AdFilterUtils.hasRules = null;
                }
            } catch (IOException e) {
                Log.e("MyApp", "Failed to save custom ad filters", e);
                makeErrorToastRes(activity, R.string.failed, 12).show();
                return;
            }
            // The two booleans tell AppStartupCoroutine which kind of filter changed: rules when
            // isFilterLists is false, filter lists when it is true. The work runs on the IO
            // dispatcher.
            Launcher.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), new AppStartupCoroutine(applicationContext, !isFilterLists, isFilterLists, null), 2);
            // The callback runs only after a successful save and the coroutine launch.
            runnable.run();
        }
        booleanHolder.value = true;
        popupTabWebView2.dismiss(false);
    }

    public static void centerHorizontallyWithBias(int level, BasicMeasure.Measurer system, ConstraintWidget widget, boolean isRtl) {
        // ConstraintLayout core Direct.solveHorizontalCenterConstraints: private in the library, and no call site here reaches it.
        throw new IllegalStateException("unreachable: ConstraintLayout Direct.solveHorizontalCenterConstraints");
    }

    public static void alignHorizontalEnd(int level, ConstraintWidget layout, BasicMeasure.Measurer system, ConstraintWidget widget, boolean isRtl) {
        // ConstraintLayout core Direct.solveHorizontalMatchConstraint: private in the library, and no call site here reaches it.
        throw new IllegalStateException("unreachable: ConstraintLayout Direct.solveHorizontalMatchConstraint");
    }

    public static void centerVerticallyWithBias(int level, BasicMeasure.Measurer system, ConstraintWidget widget) {
        // ConstraintLayout core Direct.solveVerticalCenterConstraints: private in the library, and no call site here reaches it.
        throw new IllegalStateException("unreachable: ConstraintLayout Direct.solveVerticalCenterConstraints");
    }

    public static void alignVerticalEnd(int level, ConstraintWidget layout, BasicMeasure.Measurer system, ConstraintWidget widget) {
        // ConstraintLayout core Direct.solveVerticalMatchConstraint: private in the library, and no call site here reaches it.
        throw new IllegalStateException("unreachable: ConstraintLayout Direct.solveVerticalMatchConstraint");
    }

    public static final Toast makeCheckToastById(Context context, int i) {
        return makeCheckToastRes(context, i);
    }

    public static final Toast makeCheckToastText(Context context, String messageText) {
        return makeCheckToastSeq(12, context, messageText);
    }

    public static Toast makeCheckToastSeq(int i, Context context, CharSequence messageText) {
        // Bit 4 of i picks the duration: set gives 0 (short), clear gives 1 (long). For example, i
        // = 12 gives short and i = 0 gives long.
        return makeStyledToast(context, messageText, (i & 4) != 0 ? 0 : 1, "\u2713", -13070788);
    }

    public static Toast makeCheckToastRes(Context context, int i) {
        String string = context.getString(i);
        // The resource variant always uses duration 0, short.
        return makeStyledToast(context, string, 0, "\u2713", -13070788);
    }

    /**
     * The checked flag is captured by the image, the accessibility delegate and the click listener
     * when the row is built. Nothing here updates it later, so a new state needs the rows rebuilt,
     * as populateSiteSettings does.
     */
    public static void addCheckboxRow(Context context, LinearLayout linearLayout, int iconResId, int titleResId, boolean checked, Mapper mapper) {
        View inflateIconRow = inflateIconRow(context, linearLayout, iconResId, titleResId);
        ImageView imageView = (ImageView) inflateIconRow.findViewById(NPFog.d(2137923536));
        imageView.setImageResource(checked ? R.drawable.ic_check_box_black_24dp : R.drawable.ic_check_box_outline_blank_black_24dp);
        // 0 is View.VISIBLE. The check image stays hidden on plain rows from inflateIconRow.
        imageView.setVisibility(0);
        inflateIconRow.setAccessibilityDelegate(new CheckboxAccessibilityDelegate(checked));
        inflateIconRow.setOnClickListener(new DialogClickListener(mapper, checked));
    }

    public void configureFloatingButton(FloatingActionButton fab) {
    }

    public static void solveVerticalPass(int level, BasicMeasure.Measurer system, ConstraintWidget layout) {
        // ConstraintLayout core Direct.verticalSolvingPass: private in the library, and no call site here reaches it.
        throw new IllegalStateException("unreachable: ConstraintLayout Direct.verticalSolvingPass");
    }

    public static Toast makeWarningToastSeq(int i, Context context, CharSequence messageText) {
        // Same duration rule as makeCheckToastSeq, with a "!" badge and its own fixed color.
        return makeStyledToast(context, messageText, (i & 4) != 0 ? 0 : 1, "!", -22272);
    }

    public static Toast makeWarningToastRes(Context context, int i) {
        String string = context.getString(i);
        // The resource variant always uses the short duration.
        return makeStyledToast(context, string, 0, "!", -22272);
    }

    public static boolean isUtf8LeadByte(byte b) {
        // Signed bytes from -128 to -65 are 0x80 to 0xBF, the UTF-8 continuation bytes. Everything
        // above them is ASCII or a lead byte: 'A' (65) gives true, 0xC3 (-61) gives true, and 0x80
        // (-128) gives false.
        return b > -65;
    }

    public static boolean isDimensionResolved(ConstraintWidget constraintWidget) {
        // ConstraintLayout core Direct.canMeasure: private in the library, and no call site here reaches it.
        throw new IllegalStateException("unreachable: ConstraintLayout Direct.canMeasure");
    }

    public static void checkRadix(int i) {
        // Accepts 2 through 36 inclusive, the radixes that digits plus Latin letters can express.
        if (2 <= i && i < 37) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("radix ");
        sb.append(i);
        sb.append(" was not in valid range ");
        // IntRange prints as "2..36", so radix 37 fails with "radix 37 was not in valid range
        // 2..36".
        sb.append(new IntRange(2, 36));
        throw new IllegalArgumentException(sb.toString());
    }

    /**
     * Returns 0 when granted, -1 when the plain permission check fails and -2 when the permission
     * passes but its app op is not allowed.
     */
    public static int checkAppOpPermission(Context context, String permission) {
        int myPid = android.os.Process.myPid();
        int myUid = android.os.Process.myUid();
        String packageName = context.getPackageName();
        // -1 here is PackageManager.PERMISSION_DENIED. Without the permission, the app op is never
        // consulted.
        if (context.checkPermission(permission, myPid, myUid) == -1) {
            return -1;
        }
        String permissionToOp = AppOpsManager.permissionToOp(permission);
        // Permissions that have no app op are decided by the check above alone and fall through to
        // 0.
        if (permissionToOp != null) {
            if (packageName == null) {
                String[] packagesForUid = context.getPackageManager().getPackagesForUid(myUid);
                if (packagesForUid == null || packagesForUid.length <= 0) {
                    return -1;
                }
                // With no package name on the context, the first package registered for this uid
                // stands in.
                packageName = packagesForUid[0];
            }
            int myUid2 = android.os.Process.myUid();
            String packageName2 = context.getPackageName();
            int mode;
            // The uid and package name are read again. When they still match the values gathered
            // above, the op is checked locally; otherwise noteProxyOpNoThrow is used.
            if (myUid2 == myUid && Objects.equals(packageName2, packageName)) {
                AppOpsManager appOpsManager = context.getSystemService(AppOpsManager.class);
                int callingUid = Binder.getCallingUid();
                if (appOpsManager == null) {
                    // 1 is a non-allowed mode, so a missing AppOpsManager ends as -2.
                    mode = 1;
                } else {
                    // Binder.getCallingUid returns this process's own uid when no binder call is
                    // in progress.
                    mode = appOpsManager.checkOpNoThrow(permissionToOp, callingUid, packageName);
                }
                // Mode 0 (allowed) for the caller is not enough: the op must also be allowed for
                // this uid under the context's op package name.
                if (mode == 0) {
                    String opPackageName = context.getOpPackageName();
                    mode = appOpsManager != null ? appOpsManager.checkOpNoThrow(permissionToOp, myUid, opPackageName) : 1;
                }
            } else {
                mode = context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(permissionToOp, packageName);
            }
            // Any mode other than 0 (allowed) means the app op blocks the permission.
            if (mode != 0) {
                return -2;
            }
        }
        return 0;
    }

    public static final boolean charsEqualIgnoreCase(char c, char c2, boolean ignoreCase) {
        if (c == c2) {
            return true;
        }
        if (!ignoreCase) {
            return false;
        }
        // When the uppercase forms differ, their lowercase forms are also compared, which catches
        // characters whose case mappings are not symmetric. 'a' and 'A' already match at the first
        // comparison.
        char upperCase = Character.toUpperCase(c);
        char upperCase2 = Character.toUpperCase(c2);
        return upperCase == upperCase2 || Character.toLowerCase(upperCase) == Character.toLowerCase(upperCase2);
    }

    public static final Toast makeErrorToast(Context context, int i) {
        // Flag 12 sets bit 4, so these error toasts are short.
        return makeErrorToastRes(context, i, 12);
    }

    public static final Toast makeErrorToastText(Context context, String messageText) {
        return makeErrorToastSeq(context, messageText, 0, 12);
    }

    public static Toast makeErrorToastRes(Context context, int i, int i2) {
        String string = context.getString(i);
        // This variant picks only between short (bit 4 set) and long (bit 4 clear).
        return makeStyledToast(context, string, (i2 & 4) != 0 ? 0 : 1, "\u2715", -2818048);
    }

    public static Toast makeErrorToastSeq(Context context, CharSequence messageText, int i, int i2) {
        // When bit 4 of i2 is clear, the caller's own duration i is used; makeErrorToastText
        // passes i = 0 and i2 = 12, which gives 0.
        return makeStyledToast(context, messageText, (i2 & 4) != 0 ? 0 : i, "\u2715", -2818048);
    }

    public static InvocationHandler loadWebViewProviderFactory() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // The class is loaded from the WebView package's class loader without running its static
        // initializers. If the installed WebView lacks it, ClassNotFoundException reaches the
        // caller.
        Class<?> cls = Class.forName("org.chromium.support_lib_glue.SupportLibReflectionUtil", false, WebView.getWebViewClassLoader());
        // A null receiver works because the method is static; a failure inside it comes back as
        // InvocationTargetException.
        return (InvocationHandler) cls.getDeclaredMethod("createWebViewProviderFactory", (Class<?>[]) null).invoke(null, (Object[]) null);
    }

    /**
     * Room's migration path from start to end (empty when start == end, null when no path exists).
     */
    public static final List collectEntriesInRange(RoomDatabase.MigrationContainer sortedIndex, int start, int end) {
        return sortedIndex.findMigrationPath(start, end);
    }

    public static int getColorForStateWithAlpha(ColorStateList colorStateList, int[] stateSet) {
        int color;
        if (colorStateList != null) {
            // States not present in the list resolve to the list's default color.
            color = colorStateList.getColorForState(stateSet, colorStateList.getDefaultColor());
        } else {
            color = 0;
        }
        // Alpha is doubled and capped at 255: alpha 96 becomes 192, alpha 200 becomes 255, and a
        // null list gives color 0, which stays 0.
        return ColorUtils.setAlphaComponent(color, Math.min(Color.alpha(color) * 2, 255));
    }

    public static float getEdgeDistance(EdgeEffect ee) {
        // Only API 31 and later has a stretch distance to report; earlier edge effects give 0.
        if (Build.VERSION.SDK_INT >= 31) {
            return EdgeEffectCompat.getDistance(ee);
        }
        return 0.0f;
    }

    public static void solveHorizontalPass(int level, BasicMeasure.Measurer system, ConstraintWidget layout, boolean isRtl) {
        // ConstraintLayout core Direct.horizontalSolvingPass: private in the library, and no call site here reaches it.
        throw new IllegalStateException("unreachable: ConstraintLayout Direct.horizontalSolvingPass");
    }

    public static Toast makeInfoToastSeq(int i, Context context, CharSequence messageText) {
        // Same duration rule as the other flag-based toasts, with an "i" badge.
        return makeStyledToast(context, messageText, (i & 4) != 0 ? 0 : 1, "i", -12627531);
    }

    public static Toast makeInfoToastRes(Context context, int i, int i2) {
        String string = context.getString(i);
        return makeStyledToast(context, string, (i2 & 4) != 0 ? 0 : 1, "i", -12627531);
    }

    public static boolean isWhitespaceChar(char c) {
        // The two tests complement each other. isWhitespace covers tab and newline but not
        // no-break space, and isSpaceChar covers no-break space but not tab or newline.
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    public static Lazy createGestureHandler(LazyMode lazyMode, TouchConfig touchConfig) {
        // Dispatch is by ordinal, so reordering LazyMode constants changes which lazy kind is
        // built: 0 is LazyValue, 1 is PUBLICATION and 2 is NONE.
        int ordinal = lazyMode.ordinal();
        if (ordinal == 0) {
            return new LazyValue(touchConfig);
        }
        if (ordinal != 1) {
            if (ordinal == 2) {
                return LazyKt.lazy(LazyThreadSafetyMode.NONE, touchConfig);
            }
            Errors.throwUnsupported();
            return null;
        }
        return LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, touchConfig);
    }

    public static Toast makeStyledToast(Context context, CharSequence charSequence, int duration, String icon, int color) {
        float f = context.getResources().getDisplayMetrics().density;
        LinearLayout linearLayout = new LinearLayout(context);
        // 0 is horizontal orientation and 16 is Gravity.CENTER_VERTICAL, so the badge and the text
        // share one centered row.
        linearLayout.setOrientation(0);
        linearLayout.setGravity(16);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(0);
        // Sizes are dp scaled by density and truncated to whole pixels. At density 2.0 the radius
        // is 48 px, the padding is 32 px by 24 px and the badge is 48 px square.
        gradientDrawable.setCornerRadius(24.0f * f);
        gradientDrawable.setColor(color);
        linearLayout.setBackground(gradientDrawable);
        int i2 = (int) (16 * f);
        linearLayout.setPadding(i2, (int) (12 * f), i2, (int) (12 * f));
        int i3 = (int) (24 * f);
        TextView textView = new TextView(context);
        textView.setText(icon);
        textView.setGravity(17);
        textView.setTextColor(-1);
        // Style 1 is bold.
        textView.setTypeface(textView.getTypeface(), 1);
        GradientDrawable gradientDrawable2 = new GradientDrawable();
        gradientDrawable2.setShape(1);
        // The badge circle is the toast color blended 20% toward opaque black, so it stays visible
        // on the background of the same hue.
        gradientDrawable2.setColor(ColorUtils.blendARGB(color, -16777216, 0.2f));
        textView.setBackground(gradientDrawable2);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(i3, i3);
        layoutParams.setMarginEnd((int) (8 * f));
        textView.setLayoutParams(layoutParams);
        linearLayout.addView(textView);
        TextView textView2 = new TextView(context);
        textView2.setText(charSequence);
        textView2.setTextColor(-1);
        // Unit 2 is scale-independent pixels, so the message follows the user's font scale.
        textView2.setTextSize(2, 15.0f);
        linearLayout.addView(textView2);
        // The empty text is never shown because setView replaces the default toast view.
        Toast makeText = Toast.makeText(context, "", duration);
        makeText.setView(linearLayout);
        return makeText;
    }

    public static float pullEdgeEffect(EdgeEffect ee, float f, float f2) {
        // From API 31 the effect reports how much of the pull it consumed.
        if (Build.VERSION.SDK_INT >= 31) {
            return EdgeEffectCompat.onPullDistance(ee, f, f2);
        }
        ee.onPull(f, f2);
        // On older versions onPull has no result, so the full delta f is reported as consumed.
        return f;
    }

    public static EngineRecord parseRuleEntry(String str, String ruleKey) {
        List splitTokens = StringUtils.splitTokens(str);
        // Only a line whose first token equals ruleKey produces a record; any other line gives
        // null.
        if (!CommonUtils.equal(CollectionUtils.first(splitTokens), ruleKey)) {
            return null;
        }
        String token1 = (String) CollectionUtils.getOrNull(1, splitTokens);
        Integer parseInteger = token1 != null ? NumberParser.parseInteger(10, token1) : null;
        int intValue = parseInteger != null ? parseInteger.intValue() : 0;
        String token2 = (String) CollectionUtils.getOrNull(2, splitTokens);
        Integer parseInteger2 = token2 != null ? NumberParser.parseInteger(10, token2) : null;
        int intValue2 = parseInteger2 != null ? parseInteger2.intValue() : 0;
        String token3 = (String) CollectionUtils.getOrNull(3, splitTokens);
        Long parseLong = token3 != null ? NumberParser.parseLong(10, token3) : null;
        // Tokens 1 to 3 are read as base-10 numbers, and any missing or null-parsed token becomes
        // 0. Tokens after the fourth are ignored. For example, "key 5" gives a record of 5, 0 and
        // 0L.
        return new EngineRecord(intValue, intValue2, parseLong != null ? parseLong.longValue() : 0L);
    }

    public void release() {
    }

    // Play services Api.AbstractClientBuilder.buildClient/buildLegacyClient stood here: that library is not served and nothing calls them.


    public static final void populateSiteSettings(Context context, LinearLayout menuLayout, String host, BrowserTab browserTab, boolean z) {
        // The menu is rebuilt from scratch each time, so rows and the states their listeners
        // captured always match the freshly loaded SitePrefs.
        menuLayout.removeAllViews();
        SitePrefs loaded = SiteSettings.load(host);
        // The ad row appears only while ad blocking is globally on.
        if (MyPrefMgr.isAdBlocked()) {
            addCheckboxRow(context, menuLayout, R.drawable.ic_shield_check_outline, R.string.always_allow_ads, loaded.allowAds, new SiteSettingListener(context, loaded, host, z, browserTab, menuLayout));
        }
        int desktopMode = loaded.desktopSite;
        boolean isAlwaysRequestDesktopSite = MyPrefMgr.isAlwaysRequestDesktopSite();
        // Site values are tri-state: 1 forces the box on, 2 forces it off and anything else shows
        // the global preference. With desktopSite 0 and the global desktop setting on, the box is
        // checked.
        addCheckboxRow(context, menuLayout, R.drawable.ic_desktop_24dp, R.string.always_desktop_site, desktopMode != 1 ? desktopMode != 2 ? isAlwaysRequestDesktopSite : false : true, new SiteSettingListener(loaded, host, z, browserTab, context, menuLayout, 1));
        addCheckboxRow(context, menuLayout, R.drawable.ic_reader_mode, R.string.always_reader_mode, loaded.readerMode, new SiteSettingListener(loaded, host, z, browserTab, context, menuLayout, 2));

        SiteSettingListener zoomListener = new SiteSettingListener(loaded, host, z, browserTab, context, menuLayout, 3);
        View inflateIconRow = inflateIconRow(context, menuLayout, R.drawable.ic_text_zoom, R.string.text_zoom);
        // The row is a container for the zoom display and buttons, so it is not clickable and has
        // no ripple background.
        inflateIconRow.setClickable(false);
        inflateIconRow.setBackground(null);
        int textZoom = loaded.zoom;
        // A zoom of 0 or less means none is stored for the site, so the global text scale is
        // shown.
        if (textZoom <= 0) {
            textZoom = MyPrefMgr.getGlobalTextScale();
        }
        inflateIconRow.findViewById(NPFog.d(2137923540)).setVisibility(0);
        ((TextView) inflateIconRow.findViewById(NPFog.d(2137923529))).setText(textZoom + "%");
        View findViewById = inflateIconRow.findViewById(NPFog.d(2137923542));
        // Minus works only above 50 and plus only below 300. At 50, minus is disabled and dimmed
        // to 0.3 alpha.
        findViewById.setEnabled(textZoom > 50);
        findViewById.setAlpha(findViewById.isEnabled() ? 1.0f : 0.3f);
        findViewById.setOnClickListener(new ZoomClickListener(zoomListener, textZoom, 1));
        View findViewById2 = inflateIconRow.findViewById(NPFog.d(2137923541));
        findViewById2.setEnabled(textZoom < 300);
        findViewById2.setAlpha(findViewById2.isEnabled() ? 1.0f : 0.3f);
        findViewById2.setOnClickListener(new ZoomClickListener(zoomListener, textZoom, 0));

        int javascriptMode = loaded.javascript;
        boolean javascriptEnabled = !MyPrefMgr.isDisableJavascript();
        SiteSettingListener javaScriptListener = new SiteSettingListener(context, host, loaded, z, browserTab, menuLayout);
        addCheckboxRow(context, menuLayout, R.drawable.ic_javascript, R.string.javascript, javascriptMode != 1 ? javascriptMode != 2 ? javascriptEnabled : false : true, javaScriptListener);

        int imagesMode = loaded.images;
        boolean isAllowImages = MyPrefMgr.isAllowImages();
        addCheckboxRow(context, menuLayout, R.drawable.ic_image_black_24dp, R.string.images, imagesMode != 1 ? imagesMode != 2 ? isAllowImages : false : true, new SiteSettingListener(loaded, host, z, browserTab, context, menuLayout, 5));

        // With no tab, the page is treated as not handling vertical swipes.
        boolean handlesVerticalSwipes = browserTab != null && browserTab.pageHandlesVerticalSwipes;
        int pullRefreshMode = loaded.pullToRefresh;
        // Pull-to-refresh and swipe-to-top are checked by default only when the page does not
        // handle vertical swipes itself.
        boolean enabledByDefault = !handlesVerticalSwipes;
        addCheckboxRow(context, menuLayout, R.drawable.ic_refresh_black_24dp, R.string.pull_to_refresh, pullRefreshMode != 1 ? pullRefreshMode != 2 ? enabledByDefault : false : true, new SiteToggleListener(loaded, handlesVerticalSwipes, host, z, browserTab, context, menuLayout, 0));
        // The swipe-to-top row exists only while that gesture is globally enabled.
        if (MyPrefMgr.isSwipeToReachPageTop()) {
            int swipeMode = loaded.reachTop;
            boolean swipeEnabled = swipeMode != 1 ? swipeMode != 2 ? enabledByDefault : false : true;
            addCheckboxRow(context, menuLayout, R.drawable.ic_gesture, R.string.swipe_to_reach_page_top, swipeEnabled, new SiteToggleListener(loaded, handlesVerticalSwipes, host, z, browserTab, context, menuLayout, 1));
        }
        // The reset row appears only when the site has prefs that differ from SitePrefs.NONE.
        if (!loaded.equals(SitePrefs.NONE)) {
            inflateIconRow(context, menuLayout, R.drawable.ic_reset_site_settings, R.string.reset_this_site_settings).setOnClickListener(new ClickActionHandler(context, loaded, host, z, browserTab, menuLayout));
        }
    }

    public static final void applySiteSettings(Context context, LinearLayout linearLayout, BrowserTab browserTab, SitePrefs siteSettingEntry, String str, boolean z, boolean reload) {
        int globalTextScale;
        // Prefs are saved before anything reads them, so the rebuilt menu shows the new values.
        SiteSettings.save(str, siteSettingEntry);
        if (browserTab != null) {
            // Text zoom is left alone while the tab is in reader mode; otherwise it uses the site
            // zoom, or the global scale when the zoom is 0 or less.
            if (!browserTab.inReaderMode) {
                WebSettings settings = browserTab.getSettings();
                int i = siteSettingEntry.zoom;
                if (i <= 0) {
                    globalTextScale = MyPrefMgr.getGlobalTextScale();
                } else {
                    globalTextScale = i;
                }
                settings.setTextZoom(globalTextScale);
            }
            // The plain reload runs only when reloadWithSiteUserAgent returns false and the caller
            // asked for a reload.
            if (!TabHelper.reloadWithSiteUserAgent(browserTab) && reload) {
                browserTab.reload();
            }
        }
        // The rows are rebuilt after every apply, with or without a tab, so their captured states
        // stay current.
        populateSiteSettings(context, linearLayout, str, browserTab, z);
    }
}
