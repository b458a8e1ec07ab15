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
import kotlin.collections.EmptyList;
import kotlinx.coroutines.Dispatchers;

public abstract class ToastUtils {
    public static Context appContext;
    public static Boolean cachedFlag;
    public static final ConstraintCallback sharedHelper = new ConstraintCallback();
    public static final int[] PRESSED_STATE_SET = {android.R.attr.state_pressed};
    public static final int[] FOCUSED_STATE_SET = {android.R.attr.state_focused};
    public static final int[] SELECTED_PRESSED_STATE_SET = {android.R.attr.state_selected, android.R.attr.state_pressed};
    public static final int[] SELECTED_STATE_SET = {android.R.attr.state_selected};

    public static View inflateIconRow(Context context, LinearLayout linearLayout, int iconResId, int titleResId) {
        // The context must be an AppCompatActivity, or the cast throws. With attachToRoot set to false,
        // inflate returns the row itself, which is then appended as the last child.
        View inflate = ((AppCompatActivity) context).getLayoutInflater().inflate(NPFog.d(2137857227), (ViewGroup) linearLayout, false);
        ((ImageView) inflate.findViewById(NPFog.d(2137923543))).setImageResource(iconResId);
        ((TextView) inflate.findViewById(NPFog.d(2137923530))).setText(titleResId);
        linearLayout.addView(inflate);
        return inflate;
    }

    public static ColorStateList nonNullColorList(ColorStateList colorStateList) {
        // A null list becomes a list that is transparent (0) in every state.
        return colorStateList != null ? colorStateList : ColorStateList.valueOf(0);
    }

    public static final void saveCustomFilters(BooleanHolder booleanHolder, OverlayPanel popupTabWebView2, EditText editText, String oldText, boolean isFilterLists, Activity activity, Runnable runnable, boolean shouldSave) {
        // The holder makes this run once. It is set only after a successful save or when nothing
        // changed, so a validation or IO error returns early and leaves the popup open for
        // editing.
        if (booleanHolder.value) {
            return;
        }
        // The comparison ignores surrounding whitespace, so whitespace-only edits skip validation,
        // saving and the reload.
        if (shouldSave && !CommonUtils.equal(StringUtils.trim(editText.getText().toString()).toString(), StringUtils.trim(oldText).toString())) {
            String obj = editText.getText().toString();
            if (isFilterLists) {
                Pair parsed = AdFilterUtils.parseUrls(obj);
                String error = (String) parsed.getSecond();
                String str;
                if (error != null) {
                    str = activity.getString(R.string.custom_filter_lists_invalid, error);
                } else if (((List) parsed.getFirst()).size() > 20) {
                    str = activity.getString(NPFog.d(2138512749), 20);
                } else {
                    str = null;
                }
                if (str != null) {
                    makeErrorToastSeq(activity, str, 0, 12).show();
                    return;
                }
            }
            Context applicationContext = activity.getApplicationContext();
            try {
                if (isFilterLists) {
                    AdFilterUtils.saveUrls(applicationContext, obj);
                } else {
                    AdFilterUtils.writeFileAtomically(AdFilterUtils.getCustomFile(applicationContext, "rules.txt"), AdFilterUtils.truncateAtNewline(obj));
                    // Reset only when the rules file is written. The filter-lists branch leaves it
                    // untouched.
                    AdFilterUtils.hasRules = null;
                }
            } catch (IOException e) {
                Log.e("MyApp", "Failed to save custom ad filters", e);
                makeErrorToastRes(activity, R.string.failed, 12).show();
                return;
            }
            // The two flags are the inverse of each other, so the background task is told which
            // kind of custom filter changed. The runnable only runs after a save has succeeded.
            Launcher.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), new AppStartupCoroutine(applicationContext, !isFilterLists, isFilterLists, null), 2);
            runnable.run();
        }
        booleanHolder.value = true;
        popupTabWebView2.dismiss(false);
    }

    public static void centerHorizontallyWithBias(int level, ConstraintSystem system, ConstraintWidget widget, boolean isRtl) {
        float bias = widget.horizontalBias;
        ConstraintAnchor leftAnchor = widget.leftAnchor;
        int start = leftAnchor.target.getPosition();
        ConstraintAnchor rightAnchor = widget.rightAnchor;
        int end = rightAnchor.target.getPosition();
        int startWithMargin = leftAnchor.getMargin() + start;
        int endWithMargin = end - rightAnchor.getMargin();
        // When both targets sit at the same position, margins are ignored and the widget is
        // centred with bias forced to 0.5.
        if (start == end) {
            bias = 0.5f;
        } else {
            start = startWithMargin;
            end = endWithMargin;
        }
        int width = widget.getWidth();
        int space = end - start - width;
        // When the anchors are reversed (start > end), the space is measured the other way and the
        // second bound is placed width before the position.
        if (start > end) {
            space = start - end - width;
        }
        // The cast truncates toward zero, so positive space is rounded half up and negative space
        // is not. Example: start 10, end 110, width 40, bias 0.3 gives space 60; 0.3*60+0.5 = 18.5
        // becomes 18, so the bounds are 28..68.
        int position = (int) (space > 0 ? bias * space + 0.5f : bias * space) + start;
        widget.setHorizontalBounds(position, start > end ? position - width : position + width);
        solveHorizontalPass(level + 1, system, widget, isRtl);
    }

    public static void alignHorizontalEnd(int level, ConstraintWidget layout, ConstraintSystem system, ConstraintWidget widget, boolean isRtl) {
        float bias = widget.horizontalBias;
        ConstraintAnchor leftAnchor = widget.leftAnchor;
        int leftPosition = leftAnchor.target.getPosition();
        int start = leftAnchor.getMargin() + leftPosition;
        ConstraintAnchor rightAnchor = widget.rightAnchor;
        int end = rightAnchor.target.getPosition() - rightAnchor.getMargin();
        // Nothing is placed when the margins leave a negative gap. The widget stays unresolved on
        // this path.
        if (end >= start) {
            int width = widget.getWidth();
            // A widget with visibility 8 keeps its current width, and min, max and match modes are
            // not applied.
            if (widget.visibility != 8) {
                int matchDefault = widget.horizontalMatchConstraintPercent;
                if (matchDefault == 2) {
                    int parentWidth = layout instanceof ConstraintWidgetContainer ? layout.getWidth() : layout.parent.getWidth();
                    // Mode 2 derives width from horizontalBias times half the width of the
                    // container, or of the layout's parent when the layout is not a container.
                    // Example: bias 0.5 and a parent width of 400 give 100.
                    width = (int) (widget.horizontalBias * 0.5f * parentWidth);
                } else if (matchDefault == 0) {
                    width = end - start;
                }
                // The minimum is applied first, then the maximum, and a maximum of 0 or less means
                // no cap. Example: min 50 and max 0 turn a computed 30 into 50.
                width = Math.max(widget.horizontalMin, width);
                int max = widget.horizontalMax;
                if (max > 0) {
                    width = Math.min(max, width);
                }
            }
            // If width exceeds the gap, the offset is negative and the widget starts before start.
            // Example: start 10, end 110, width 40 and bias 0.5 give 30, so the bounds are 40..80.
            int position = start + (int) (bias * (end - start - width) + 0.5f);
            widget.setHorizontalBounds(position, width + position);
            solveHorizontalPass(level + 1, system, widget, isRtl);
        }
    }

    public static void centerVerticallyWithBias(int level, ConstraintSystem system, ConstraintWidget widget) {
        float bias = widget.verticalBiasPercent;
        ConstraintAnchor topAnchor = widget.topAnchor;
        int start = topAnchor.target.getPosition();
        ConstraintAnchor bottomAnchor = widget.bottomAnchor;
        int end = bottomAnchor.target.getPosition();
        int startWithMargin = topAnchor.getMargin() + start;
        int endWithMargin = end - bottomAnchor.getMargin();
        if (start == end) {
            bias = 0.5f;
        } else {
            start = startWithMargin;
            end = endWithMargin;
        }
        int height = widget.getHeight();
        int space = end - start - height;
        if (start > end) {
            space = start - end - height;
        }
        // Example with reversed anchors: start 100, end 20, height 30 and bias 0.5 give space 50
        // and offset 25. The offset is then taken back from start, so top is 75 and bottom is 45.
        int offset = (int) (space > 0 ? bias * space + 0.5f : bias * space);
        int top = start + offset;
        int bottom = top + height;
        if (start > end) {
            top = start - offset;
            bottom = top - height;
        }
        widget.setVerticalBounds(top, bottom);
        solveVerticalPass(level + 1, system, widget);
    }

    public static void alignVerticalEnd(int level, ConstraintWidget layout, ConstraintSystem system, ConstraintWidget widget) {
        float bias = widget.verticalBiasPercent;
        ConstraintAnchor topAnchor = widget.topAnchor;
        int topPosition = topAnchor.target.getPosition();
        int start = topAnchor.getMargin() + topPosition;
        ConstraintAnchor bottomAnchor = widget.bottomAnchor;
        int end = bottomAnchor.target.getPosition() - bottomAnchor.getMargin();
        if (end >= start) {
            int height = widget.getHeight();
            if (widget.visibility != 8) {
                int matchDefault = widget.verticalMatchConstraintPercent;
                if (matchDefault == 2) {
                    height = (int) (bias * 0.5f * (layout instanceof ConstraintWidgetContainer ? layout.getHeight() : layout.parent.getHeight()));
                } else if (matchDefault == 0) {
                    height = end - start;
                }
                height = Math.max(widget.verticalMin, height);
                int max = widget.verticalMax;
                if (max > 0) {
                    height = Math.min(max, height);
                }
            }
            int position = start + (int) (bias * (end - start - height) + 0.5f);
            widget.setVerticalBounds(position, height + position);
            solveVerticalPass(level + 1, system, widget);
        }
    }

    public static final Toast makeCheckToastById(Context context, int i) {
        return makeCheckToastRes(context, i);
    }

    public static final Toast makeCheckToastText(Context context, String messageText) {
        return makeCheckToastSeq(12, context, messageText);
    }

    public static Toast makeCheckToastSeq(int i, Context context, CharSequence messageText) {
        // Bit 4 of the flags forces Toast.LENGTH_SHORT (0); otherwise LENGTH_LONG (1) is used. The
        // default flag value 12 (binary 1100) has bit 4 set, so callers passing 12 get short
        // toasts.
        return makeStyledToast(context, messageText, (i & 4) != 0 ? 0 : 1, "\u2713", -13070788);
    }

    public static Toast makeCheckToastRes(Context context, int i) {
        String string = context.getString(i);
        return makeStyledToast(context, string, 0, "\u2713", -13070788);
    }

    public static void addCheckboxRow(Context context, LinearLayout linearLayout, int iconResId, int titleResId, boolean checked, Mapper mapper) {
        View inflateIconRow = inflateIconRow(context, linearLayout, iconResId, titleResId);
        ImageView imageView = (ImageView) inflateIconRow.findViewById(NPFog.d(2137923536));
        imageView.setImageResource(checked ? R.drawable.ic_check_box_black_24dp : R.drawable.ic_check_box_outline_blank_black_24dp);
        imageView.setVisibility(0);
        // The checked state is fixed when the row is built. Showing a change needs the rows
        // rebuilt, as populateSiteSettings does after clearing.
        inflateIconRow.setAccessibilityDelegate(new CheckboxAccessibilityDelegate(checked));
        inflateIconRow.setOnClickListener(new DialogClickListener(mapper, checked));
    }

    public void configureFloatingButton(FloatingActionButton fab) {
    }

    public static void solveVerticalPass(int level, ConstraintSystem system, ConstraintWidget layout) {
        // The resolved flag stops revisiting a widget reached through several anchors. It is set
        // only at the end and only when the widget is not a ConstraintParams.
        if (!layout.verticalResolved) {
            if (!(layout instanceof ConstraintWidgetContainer) && layout.isResolved() && isDimensionResolved(layout)) {
                ConstraintWidgetContainer.measureWidget(layout, system, new ConstraintCallback());
            }
            ConstraintAnchor top = layout.getAnchor(3);
            ConstraintAnchor bottom = layout.getAnchor(5);
            int topPosition = top.getPosition();
            int bottomPosition = bottom.getPosition();
            HashSet topDependents = top.dependents;
            DimensionBehaviour matchConstraint = DimensionBehaviour.MATCH_CONSTRAINT;
            if (topDependents != null && top.resolved) {
                for (ConstraintAnchor anchor : (HashSet<ConstraintAnchor>) topDependents) {
                    ConstraintWidget child = anchor.owner;
                    int nextLevel = level + 1;
                    boolean canMeasure = isDimensionResolved(child);
                    ConstraintAnchor childTop = child.topAnchor;
                    ConstraintAnchor childBottom = child.bottomAnchor;
                    if (child.isResolved() && canMeasure) {
                        ConstraintWidgetContainer.measureWidget(child, system, new ConstraintCallback());
                    }
                    boolean bothConnected;
                    // Counts as connected on both sides only when the opposite anchor's target is
                    // already resolved. Otherwise the child is left for a later pass.
                    if (anchor == childTop && childBottom.target != null && childBottom.target.resolved) {
                        bothConnected = true;
                    } else if (anchor == childBottom) {
                        ConstraintAnchor topTarget = childTop.target;
                        bothConnected = topTarget != null && topTarget.resolved;
                    } else {
                        bothConnected = false;
                    }
                    DimensionBehaviour behaviour = child.dimensionBehaviour[1];
                    // A match-constraint child that cannot be measured is never placed by the
                    // one-sided branches. At most it is stretched between both targets by
                    // alignVerticalEnd.
                    if (behaviour == matchConstraint && !canMeasure) {
                        if (behaviour == matchConstraint && child.verticalMax >= 0 && child.verticalMin >= 0
                                && (child.visibility == 8 || child.verticalMatchConstraintPercent == 0 && child.dimensionRatio == 0.0f)
                                && !child.isVerticallySatisfied() && !child.stuck && bothConnected && !child.isVerticallySatisfied()) {
                            alignVerticalEnd(nextLevel, layout, system, child);
                        }
                        continue;
                    }
                    if (child.isResolved()) {
                        continue;
                    }
                    // A child attached on one side only keeps its height and hangs off this
                    // widget's position plus the margin. It is then solved recursively so its own
                    // dependents follow.
                    if (anchor == childTop && childBottom.target == null) {
                        int position = childTop.getMargin() + topPosition;
                        child.setVerticalBounds(position, child.getHeight() + position);
                        solveVerticalPass(nextLevel, system, child);
                        continue;
                    }
                    if (anchor == childBottom && childTop.target == null) {
                        // A child attached by its bottom ends at this position minus the margin
                        // and extends upward by its height.
                        int position = topPosition - childBottom.getMargin();
                        child.setVerticalBounds(position - child.getHeight(), position);
                        solveVerticalPass(nextLevel, system, child);
                        continue;
                    }
                    if (bothConnected && !child.isVerticallySatisfied()) {
                        centerVerticallyWithBias(nextLevel, system, child);
                    }
                }
            }
            // For ConstraintParams only the first anchor's dependents are placed, and
            // verticalResolved stays false, so a later call processes it again.
            if (!(layout instanceof ConstraintParams)) {
                HashSet bottomDependents = bottom.dependents;
                if (bottomDependents != null && bottom.resolved) {
                    for (ConstraintAnchor anchor : (HashSet<ConstraintAnchor>) bottomDependents) {
                        ConstraintWidget child = anchor.owner;
                        int nextLevel = level + 1;
                        boolean canMeasure = isDimensionResolved(child);
                        ConstraintAnchor childTop = child.topAnchor;
                        ConstraintAnchor childBottom = child.bottomAnchor;
                        if (child.isResolved() && canMeasure) {
                            ConstraintWidgetContainer.measureWidget(child, system, new ConstraintCallback());
                        }
                        boolean bothConnected;
                        if (anchor == childTop && childBottom.target != null && childBottom.target.resolved) {
                            bothConnected = true;
                        } else if (anchor == childBottom) {
                            ConstraintAnchor topTarget = childTop.target;
                            bothConnected = topTarget != null && topTarget.resolved;
                        } else {
                            bothConnected = false;
                        }
                        DimensionBehaviour behaviour = child.dimensionBehaviour[1];
                        if (behaviour == matchConstraint && !canMeasure) {
                            if (behaviour == matchConstraint && child.verticalMax >= 0 && child.verticalMin >= 0
                                    && (child.visibility == 8 || child.verticalMatchConstraintPercent == 0 && child.dimensionRatio == 0.0f)
                                    && !child.isVerticallySatisfied() && !child.stuck && bothConnected && !child.isVerticallySatisfied()) {
                                alignVerticalEnd(nextLevel, layout, system, child);
                            }
                            continue;
                        }
                        if (child.isResolved()) {
                            continue;
                        }
                        if (anchor == childTop && childBottom.target == null) {
                            int position = childTop.getMargin() + bottomPosition;
                            child.setVerticalBounds(position, child.getHeight() + position);
                            solveVerticalPass(nextLevel, system, child);
                            continue;
                        }
                        if (anchor == childBottom && childTop.target == null) {
                            int position = bottomPosition - childBottom.getMargin();
                            child.setVerticalBounds(position - child.getHeight(), position);
                            solveVerticalPass(nextLevel, system, child);
                            continue;
                        }
                        if (bothConnected && !child.isVerticallySatisfied()) {
                            centerVerticallyWithBias(nextLevel, system, child);
                        }
                    }
                }
                ConstraintAnchor baseline = layout.getAnchor(6);
                if (baseline.dependents != null && baseline.resolved) {
                    int baselinePosition = baseline.getPosition();
                    for (ConstraintAnchor anchor : (HashSet<ConstraintAnchor>) baseline.dependents) {
                        ConstraintWidget child = anchor.owner;
                        int nextLevel = level + 1;
                        boolean canMeasure = isDimensionResolved(child);
                        ConstraintAnchor childBaseline = child.baselineAnchor;
                        if (child.isResolved() && canMeasure) {
                            ConstraintWidgetContainer.measureWidget(child, system, new ConstraintCallback());
                        }
                        // Only dependents attached by their own baseline are placed here. Resolved
                        // and unmeasurable match-constraint children are skipped.
                        if (child.dimensionBehaviour[1] == matchConstraint && !canMeasure || child.isResolved() || anchor != childBaseline) {
                            continue;
                        }
                        int position = anchor.getMargin() + baselinePosition;
                        if (child.hasBaseline) {
                            // Align the child so its baseline lands on the resolved position
                            int childTopPosition = position - child.baselineDistance;
                            int childBottomPosition = child.height + childTopPosition;
                            child.positionY = childTopPosition;
                            child.topAnchor.setPosition(childTopPosition);
                            child.bottomAnchor.setPosition(childBottomPosition);
                            childBaseline.setPosition(position);
                            child.resolvedBaseline = true;
                        }
                        solveVerticalPass(nextLevel, system, child);
                    }
                }
                layout.verticalResolved = true;
                return;
            }
        }
    }

    public static Toast makeWarningToastSeq(int i, Context context, CharSequence messageText) {
        return makeStyledToast(context, messageText, (i & 4) != 0 ? 0 : 1, "!", -22272);
    }

    public static Toast makeWarningToastRes(Context context, int i) {
        String string = context.getString(i);
        return makeStyledToast(context, string, 0, "!", -22272);
    }

    public static boolean isUtf8LeadByte(byte b) {
        // Java bytes are signed, so UTF-8 continuation bytes 0x80..0xBF arrive as -128..-65.
        // Anything above -65 is ASCII (0..127) or a lead byte (0xC0..0xFF); for example 0x80
        // (-128) gives false and 0xC3 (-61) gives true.
        return b > -65;
    }

    public static boolean isDimensionResolved(ConstraintWidget constraintWidget) {
        DimensionBehaviour realDirectionalStyle = constraintWidget.dimensionBehaviour[0];
        DimensionBehaviour realDirectionalStyle2 = constraintWidget.dimensionBehaviour[1];
        ConstraintWidget parent = constraintWidget.parent;
        // A non-null parent must be a ConstraintWidgetContainer, or this cast throws
        // ClassCastException.
        ConstraintWidget constraintWidgetContainer = parent != null ? (ConstraintWidgetContainer) parent : null;
        DimensionBehaviour dimensionBehaviour2 = DimensionBehaviour.FIXED;
        DimensionBehaviour dimensionBehaviour3 = constraintWidgetContainer != null ? constraintWidgetContainer.dimensionBehaviour[0] : null;
        DimensionBehaviour dimensionBehaviour = constraintWidgetContainer != null ? constraintWidgetContainer.dimensionBehaviour[1] : null;
        DimensionBehaviour dimensionBehaviour4 = DimensionBehaviour.MATCH_CONSTRAINT;
        DimensionBehaviour dimensionBehaviour5 = DimensionBehaviour.WRAP_CONTENT;
        boolean z = false;
        // One axis counts as measurable when it is fixed or wrap-content. A match-constraint axis
        // also counts with percent 0, no ratio and a bounded minimum, or with percent 1 and a
        // bounded maximum.
        boolean z2 = realDirectionalStyle == dimensionBehaviour2 || constraintWidget.isHorizontallyFixed() || realDirectionalStyle == dimensionBehaviour5 || (realDirectionalStyle == dimensionBehaviour4 && constraintWidget.horizontalMatchConstraintPercent == 0 && constraintWidget.dimensionRatio == 0.0f && constraintWidget.isMinBounded(0)) || (realDirectionalStyle == dimensionBehaviour4 && constraintWidget.horizontalMatchConstraintPercent == 1 && constraintWidget.isMaxBounded(0, constraintWidget.getWidth()));
        boolean z3 = realDirectionalStyle2 == dimensionBehaviour2 || constraintWidget.isVerticallyFixed() || realDirectionalStyle2 == dimensionBehaviour5 || (realDirectionalStyle2 == dimensionBehaviour4 && constraintWidget.verticalMatchConstraintPercent == 0 && constraintWidget.dimensionRatio == 0.0f && constraintWidget.isMinBounded(1)) || (realDirectionalStyle2 == dimensionBehaviour4 && constraintWidget.verticalMatchConstraintPercent == 1 && constraintWidget.isMaxBounded(1, constraintWidget.getHeight()));
        if (z2 && z3) {
            z = true;
        }
        // With a positive dimensionRatio, one measurable axis is enough. Otherwise both axes must
        // be measurable.
        return (constraintWidget.dimensionRatio > 0.0f && (z2 || z3)) || z;
    }

    public static void checkRadix(int i) {
        // Accepts 2 to 36 inclusive; 1 or 37 throws IllegalArgumentException.
        if (2 <= i && i < 37) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("radix ");
        sb.append(i);
        sb.append(" was not in valid range ");
        sb.append(new IntRange(2, 36));
        throw new IllegalArgumentException(sb.toString());
    }

    public static int checkAppOpPermission(Context context, String permission) {
        int myPid = android.os.Process.myPid();
        int myUid = android.os.Process.myUid();
        String packageName = context.getPackageName();
        // Returns 0 when granted, -1 when the manifest permission is denied or no package is
        // found, and -2 when the permission is held but its app-op is not allowed.
        if (context.checkPermission(permission, myPid, myUid) == -1) {
            return -1;
        }
        String permissionToOp = AppOpsManager.permissionToOp(permission);
        // Permissions with no associated app-op are decided by the permission check alone.
        if (permissionToOp != null) {
            if (packageName == null) {
                String[] packagesForUid = context.getPackageManager().getPackagesForUid(myUid);
                if (packagesForUid == null || packagesForUid.length <= 0) {
                    return -1;
                }
                packageName = packagesForUid[0];
            }
            int myUid2 = android.os.Process.myUid();
            String packageName2 = context.getPackageName();
            int mode;
            // The direct check is used only when the resolved package is this context's own
            // package. Otherwise the op is noted as a proxy on behalf of packageName.
            if (myUid2 == myUid && Objects.equals(packageName2, packageName)) {
                AppOpsManager appOpsManager = context.getSystemService(AppOpsManager.class);
                int callingUid = Binder.getCallingUid();
                if (appOpsManager == null) {
                    // Without an AppOpsManager the mode is set to a non-zero value, so the result
                    // is reported as denied (-2).
                    mode = 1;
                } else {
                    mode = appOpsManager.checkOpNoThrow(permissionToOp, callingUid, packageName);
                }
                // Both checks must allow the op: first for the Binder calling uid, then for this
                // process with its op package name.
                if (mode == 0) {
                    String opPackageName = context.getOpPackageName();
                    mode = appOpsManager != null ? appOpsManager.checkOpNoThrow(permissionToOp, myUid, opPackageName) : 1;
                }
            } else {
                mode = context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(permissionToOp, packageName);
            }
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
        char upperCase = Character.toUpperCase(c);
        char upperCase2 = Character.toUpperCase(c2);
        // Comparing the lowercase of the uppercase forms also matches characters whose uppercase
        // forms differ but map to the same lowercase.
        return upperCase == upperCase2 || Character.toLowerCase(upperCase) == Character.toLowerCase(upperCase2);
    }

    public static final Toast makeErrorToast(Context context, int i) {
        return makeErrorToastRes(context, i, 12);
    }

    public static final Toast makeErrorToastText(Context context, String messageText) {
        return makeErrorToastSeq(context, messageText, 0, 12);
    }

    public static Toast makeErrorToastRes(Context context, int i, int i2) {
        String string = context.getString(i);
        return makeStyledToast(context, string, (i2 & 4) != 0 ? 0 : 1, "\u2715", -2818048);
    }

    public static Toast makeErrorToastSeq(Context context, CharSequence messageText, int i, int i2) {
        // Unlike the other builders, the caller's duration is used when bit 4 is clear. With the
        // usual 12 the toast is always short, and the duration argument is ignored.
        return makeStyledToast(context, messageText, (i2 & 4) != 0 ? 0 : i, "\u2715", -2818048);
    }

    public static InvocationHandler loadWebViewProviderFactory() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // The class is looked up through the WebView provider's class loader and is not
        // initialised at lookup. Reflection failures propagate to the caller.
        Class<?> cls = Class.forName("org.chromium.support_lib_glue.SupportLibReflectionUtil", false, WebView.getWebViewClassLoader());
        return (InvocationHandler) cls.getDeclaredMethod("createWebViewProviderFactory", (Class<?>[]) null).invoke(null, (Object[]) null);
    }

    /**
     * Chains entries from start to end, one bucket per step, and returns them in walk order.
     * Returns an empty list when start == end, and null if any step has no bucket or no key in
     * range. Example: buckets {0:{1:a,3:b}, 3:{5:c}} with start 0 and end 5 give [b, c].
     */
    public static final List collectEntriesInRange(SortedIndex sortedIndex, int start, int end) {
        if (start == end) {
            return EmptyList.INSTANCE;
        }
        boolean ascending = end > start;
        ArrayList arrayList = new ArrayList();
        while (ascending ? start < end : start > end) {
            LinkedHashMap linkedHashMap = sortedIndex.buckets;
            TreeMap treeMap = (TreeMap) linkedHashMap.get(start);
            Pair probeResult = null;
            // Ascending walks read the bucket's keys from largest down and descending walks from
            // smallest up. Each step therefore takes the key that jumps farthest toward end while
            // staying in range.
            Set set = treeMap != null ? ascending ? treeMap.descendingKeySet() : treeMap.keySet() : null;
            if (set != null) {
                probeResult = new Pair(treeMap, set);
            }
            if (probeResult == null) {
                return null;
            }
            Map entries = (Map) probeResult.getFirst();
            Iterator it = ((Iterable) probeResult.getSecond()).iterator();
            boolean found = false;
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                int intValue = ((Number) it.next()).intValue();
                // Ascending accepts keys in (start, end]; descending accepts keys in [end, start).
                // Start itself is never accepted, so each step moves at least one position and the
                // loop ends.
                if (!ascending ? end <= intValue && intValue < start : start + 1 <= intValue && intValue <= end) {
                    Object obj = entries.get(intValue);
                    // A key that is present but maps to null throws here instead of adding null to
                    // the result.
                    Objects.requireNonNull(obj);
                    arrayList.add(obj);
                    start = intValue;
                    found = true;
                    break;
                }
            }
            if (!found) {
                return null;
            }
        }
        return arrayList;
    }

    public static int getColorForStateWithAlpha(ColorStateList colorStateList, int[] stateSet) {
        int color;
        if (colorStateList != null) {
            color = colorStateList.getColorForState(stateSet, colorStateList.getDefaultColor());
        } else {
            color = 0;
        }
        // Doubles the alpha and caps it at 255. Example: alpha 64 becomes 128 and alpha 200
        // becomes 255. A null list gives color 0, which stays fully transparent.
        return ColorUtils.setAlphaComponent(color, Math.min(Color.alpha(color) * 2, 255));
    }

    public static float getEdgeDistance(EdgeEffect ee) {
        // Before API 31 an edge effect has no queryable pull distance, so 0 is reported.
        if (Build.VERSION.SDK_INT >= 31) {
            return EdgeEffectCompat.getDistance(ee);
        }
        return 0.0f;
    }

    public static void solveHorizontalPass(int level, ConstraintSystem system, ConstraintWidget layout, boolean isRtl) {
        if (!layout.horizontalResolved) {
            if (!(layout instanceof ConstraintWidgetContainer) && layout.isResolved() && isDimensionResolved(layout)) {
                ConstraintWidgetContainer.measureWidget(layout, system, new ConstraintCallback());
            }
            ConstraintAnchor left = layout.getAnchor(2);
            ConstraintAnchor right = layout.getAnchor(4);
            int leftPosition = left.getPosition();
            int rightPosition = right.getPosition();
            HashSet leftDependents = left.dependents;
            DimensionBehaviour matchConstraint = DimensionBehaviour.MATCH_CONSTRAINT;
            if (leftDependents != null && left.resolved) {
                // Mirrors the vertical pass on the left and right anchors. The same skip,
                // one-sided placement and two-sided centring rules apply.
                for (ConstraintAnchor anchor : (HashSet<ConstraintAnchor>) leftDependents) {
                    ConstraintWidget child = anchor.owner;
                    int nextLevel = level + 1;
                    boolean canMeasure = isDimensionResolved(child);
                    ConstraintAnchor childLeft = child.leftAnchor;
                    ConstraintAnchor childRight = child.rightAnchor;
                    if (child.isResolved() && canMeasure) {
                        ConstraintWidgetContainer.measureWidget(child, system, new ConstraintCallback());
                    }
                    boolean bothConnected;
                    if (anchor == childLeft && childRight.target != null && childRight.target.resolved) {
                        bothConnected = true;
                    } else if (anchor == childRight) {
                        ConstraintAnchor leftTarget = childLeft.target;
                        bothConnected = leftTarget != null && leftTarget.resolved;
                    } else {
                        bothConnected = false;
                    }
                    DimensionBehaviour behaviour = child.dimensionBehaviour[0];
                    if (behaviour == matchConstraint && !canMeasure) {
                        if (behaviour == matchConstraint && child.horizontalMax >= 0 && child.horizontalMin >= 0
                                && (child.visibility == 8 || child.horizontalMatchConstraintPercent == 0 && child.dimensionRatio == 0.0f)
                                && !child.isHorizontallySatisfied() && !child.stuck && bothConnected && !child.isHorizontallySatisfied()) {
                            alignHorizontalEnd(nextLevel, layout, system, child, isRtl);
                        }
                        continue;
                    }
                    if (child.isResolved()) {
                        continue;
                    }
                    if (anchor == childLeft && childRight.target == null) {
                        int position = childLeft.getMargin() + leftPosition;
                        child.setHorizontalBounds(position, child.getWidth() + position);
                        solveHorizontalPass(nextLevel, system, child, isRtl);
                        continue;
                    }
                    if (anchor == childRight && childLeft.target == null) {
                        int position = leftPosition - childRight.getMargin();
                        child.setHorizontalBounds(position - child.getWidth(), position);
                        solveHorizontalPass(nextLevel, system, child, isRtl);
                        continue;
                    }
                    if (bothConnected && !child.isHorizontallySatisfied()) {
                        centerHorizontallyWithBias(nextLevel, system, child, isRtl);
                    }
                }
            }
            // As in the vertical pass, ConstraintParams never has horizontalResolved set and its
            // right-side dependents are not processed.
            if (!(layout instanceof ConstraintParams)) {
                HashSet rightDependents = right.dependents;
                if (rightDependents != null && right.resolved) {
                    for (ConstraintAnchor anchor : (HashSet<ConstraintAnchor>) rightDependents) {
                        ConstraintWidget child = anchor.owner;
                        int nextLevel = level + 1;
                        boolean canMeasure = isDimensionResolved(child);
                        ConstraintAnchor childLeft = child.leftAnchor;
                        ConstraintAnchor childRight = child.rightAnchor;
                        if (child.isResolved() && canMeasure) {
                            ConstraintWidgetContainer.measureWidget(child, system, new ConstraintCallback());
                        }
                        boolean bothConnected;
                        if (anchor == childLeft && childRight.target != null && childRight.target.resolved) {
                            bothConnected = true;
                        } else if (anchor == childRight) {
                            ConstraintAnchor leftTarget = childLeft.target;
                            bothConnected = leftTarget != null && leftTarget.resolved;
                        } else {
                            bothConnected = false;
                        }
                        DimensionBehaviour behaviour = child.dimensionBehaviour[0];
                        if (behaviour == matchConstraint && !canMeasure) {
                            if (behaviour == matchConstraint && child.horizontalMax >= 0 && child.horizontalMin >= 0
                                    && (child.visibility == 8 || child.horizontalMatchConstraintPercent == 0 && child.dimensionRatio == 0.0f)
                                    && !child.isHorizontallySatisfied() && !child.stuck && bothConnected && !child.isHorizontallySatisfied()) {
                                alignHorizontalEnd(nextLevel, layout, system, child, isRtl);
                            }
                            continue;
                        }
                        if (child.isResolved()) {
                            continue;
                        }
                        if (anchor == childLeft && childRight.target == null) {
                            int position = childLeft.getMargin() + rightPosition;
                            child.setHorizontalBounds(position, child.getWidth() + position);
                            solveHorizontalPass(nextLevel, system, child, isRtl);
                            continue;
                        }
                        if (anchor == childRight && childLeft.target == null) {
                            int position = rightPosition - childRight.getMargin();
                            child.setHorizontalBounds(position - child.getWidth(), position);
                            solveHorizontalPass(nextLevel, system, child, isRtl);
                            continue;
                        }
                        if (bothConnected && !child.isHorizontallySatisfied()) {
                            centerHorizontallyWithBias(nextLevel, system, child, isRtl);
                        }
                    }
                }
                layout.horizontalResolved = true;
                return;
            }
        }
    }

    public static Toast makeInfoToastSeq(int i, Context context, CharSequence messageText) {
        return makeStyledToast(context, messageText, (i & 4) != 0 ? 0 : 1, "i", -12627531);
    }

    public static Toast makeInfoToastRes(Context context, int i, int i2) {
        String string = context.getString(i);
        return makeStyledToast(context, string, (i2 & 4) != 0 ? 0 : 1, "i", -12627531);
    }

    public static boolean isWhitespaceChar(char c) {
        // isWhitespace excludes non-breaking spaces, while isSpaceChar includes them. Together
        // they accept both.
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    public static Lazy createGestureHandler(LazyMode lazyMode, TouchConfig touchConfig) {
        DirectionMode directionMode = DirectionMode.UNINITIALIZED;
        int ordinal = lazyMode.ordinal();
        // The mapping relies on LazyMode declaration order, so reordering its constants changes
        // which handler is built. Ordinals other than 0 to 2 go to throwUnsupported.
        if (ordinal == 0) {
            return new LazyValue(touchConfig);
        }
        if (ordinal != 1) {
            if (ordinal == 2) {
                FlingHandler flingHandler = new FlingHandler();
                flingHandler.config = touchConfig;
                flingHandler.mode = directionMode;
                return flingHandler;
            }
            Errors.throwUnsupported();
            // Reached only if throwUnsupported returns normally.
            return null;
        }
        ScrollHandler scrollHandler = new ScrollHandler();
        scrollHandler.config = touchConfig;
        scrollHandler.mode = directionMode;
        return scrollHandler;
    }

    public static Toast makeStyledToast(Context context, CharSequence charSequence, int duration, String icon, int color) {
        // Sizes are in dp and scaled by density. At density 2.0 the corner radius is 48 px, the
        // padding 32/24 px and the icon 48 px square.
        float f = context.getResources().getDisplayMetrics().density;
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(0);
        // Gravity 16 centres children vertically. Shape 0 is a rectangle with rounded corners.
        linearLayout.setGravity(16);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(0);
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
        textView.setTypeface(textView.getTypeface(), 1);
        GradientDrawable gradientDrawable2 = new GradientDrawable();
        // Shape 1 is an oval, so the icon sits on a circle in a shade blended from the toast
        // color.
        gradientDrawable2.setShape(1);
        gradientDrawable2.setColor(ColorUtils.blendARGB(color, -16777216, 0.2f));
        textView.setBackground(gradientDrawable2);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(i3, i3);
        layoutParams.setMarginEnd((int) (8 * f));
        textView.setLayoutParams(layoutParams);
        linearLayout.addView(textView);
        TextView textView2 = new TextView(context);
        textView2.setText(charSequence);
        textView2.setTextColor(-1);
        // Unit 2 is scaled pixels, so the message follows the user's font size setting.
        textView2.setTextSize(2, 15.0f);
        linearLayout.addView(textView2);
        // The empty text is replaced by the custom view set on the next line.
        Toast makeText = Toast.makeText(context, "", duration);
        makeText.setView(linearLayout);
        return makeText;
    }

    public static float pullEdgeEffect(EdgeEffect ee, float f, float f2) {
        if (Build.VERSION.SDK_INT >= 31) {
            return EdgeEffectCompat.onPullDistance(ee, f, f2);
        }
        // Before API 31 the whole delta is treated as consumed and returned unchanged.
        ee.onPull(f, f2);
        return f;
    }

    public static EngineRecord parseRuleEntry(String str, String ruleKey) {
        List splitTokens = StringUtils.splitTokens(str);
        // Returns null unless the first token equals ruleKey.
        if (!CommonUtils.equal(CollectionUtils.first(splitTokens), ruleKey)) {
            return null;
        }
        // Missing tokens, or tokens the parser returns null for, become 0, and tokens after the
        // fourth are ignored. Example: "k 3 7 1000" with key "k" gives (3, 7, 1000); "k x" gives
        // (0, 0, 0).
        String token1 = (String) CollectionUtils.getOrNull(1, splitTokens);
        Integer parseInteger = token1 != null ? NumberParser.parseInteger(10, token1) : null;
        int intValue = parseInteger != null ? parseInteger.intValue() : 0;
        String token2 = (String) CollectionUtils.getOrNull(2, splitTokens);
        Integer parseInteger2 = token2 != null ? NumberParser.parseInteger(10, token2) : null;
        int intValue2 = parseInteger2 != null ? parseInteger2.intValue() : 0;
        String token3 = (String) CollectionUtils.getOrNull(3, splitTokens);
        Long parseLong = token3 != null ? NumberParser.parseLong(10, token3) : null;
        return new EngineRecord(intValue, intValue2, parseLong != null ? parseLong.longValue() : 0L);
    }

    public void release() {
    }

    public ApiClient buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options, ClientCallbacks connectionCallbacks, ClientCallbacks connectionFailedListener) {
        // Subclasses must override this. The legacy overload routes here.
        throw new UnsupportedOperationException("buildClient must be implemented");
    }

    public ApiClient buildLegacyClient(Context context, Looper looper, ClientSettings clientSettings, Object options, ConnectionCallbacks connectionCallbacks, ConnectionFailedListener connectionFailedListener) {
        // Both listeners must also implement ClientCallbacks, or these casts throw
        // ClassCastException.
        return buildClient(context, looper, clientSettings, options, (ClientCallbacks) connectionCallbacks, (ClientCallbacks) connectionFailedListener);
    }

    public static final void populateSiteSettings(Context context, LinearLayout menuLayout, String host, BrowserTab browserTab, boolean z) {
        // Cleared first because this is called again after each change, and appending would
        // otherwise duplicate every row.
        menuLayout.removeAllViews();
        SitePrefs loaded = SiteSettings.load(host);
        if (MyPrefMgr.isAdBlocked()) {
            addCheckboxRow(context, menuLayout, R.drawable.ic_shield_check_outline, R.string.always_allow_ads, loaded.allowAds, new SiteSettingListener(context, loaded, host, z, browserTab, menuLayout));
        }
        int desktopMode = loaded.desktopSite;
        boolean isAlwaysRequestDesktopSite = MyPrefMgr.isAlwaysRequestDesktopSite();
        // Per-site modes are three-state: 1 forces on, 2 forces off, and any other value follows
        // the global preference. Example: mode 0 with the global desktop option on shows a checked
        // box.
        addCheckboxRow(context, menuLayout, R.drawable.ic_desktop_24dp, R.string.always_desktop_site, desktopMode != 1 ? desktopMode != 2 ? isAlwaysRequestDesktopSite : false : true, new SiteSettingListener(loaded, host, z, browserTab, context, menuLayout, 1));
        addCheckboxRow(context, menuLayout, R.drawable.ic_reader_mode, R.string.always_reader_mode, loaded.readerMode, new SiteSettingListener(loaded, host, z, browserTab, context, menuLayout, 2));

        SiteSettingListener zoomListener = new SiteSettingListener(loaded, host, z, browserTab, context, menuLayout, 3);
        View inflateIconRow = inflateIconRow(context, menuLayout, R.drawable.ic_text_zoom, R.string.text_zoom);
        inflateIconRow.setClickable(false);
        inflateIconRow.setBackground(null);
        int textZoom = loaded.zoom;
        // A stored zoom of 0 or less means unset, so the global text scale is shown.
        if (textZoom <= 0) {
            textZoom = MyPrefMgr.getGlobalTextScale();
        }
        inflateIconRow.findViewById(NPFog.d(2137923540)).setVisibility(0);
        ((TextView) inflateIconRow.findViewById(NPFog.d(2137923529))).setText(textZoom + "%");
        View findViewById = inflateIconRow.findViewById(NPFog.d(2137923542));
        // Minus is enabled only above 50% and plus only below 300%. Disabled buttons are dimmed to
        // 0.3 alpha.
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

        boolean handlesVerticalSwipes = browserTab != null && browserTab.pageHandlesVerticalSwipes;
        int pullRefreshMode = loaded.pullToRefresh;
        // Pull-to-refresh and swipe-to-top default to off on pages that handle vertical swipes
        // themselves. With no tab, they default to on.
        boolean enabledByDefault = !handlesVerticalSwipes;
        addCheckboxRow(context, menuLayout, R.drawable.ic_refresh_black_24dp, R.string.pull_to_refresh, pullRefreshMode != 1 ? pullRefreshMode != 2 ? enabledByDefault : false : true, new SiteToggleListener(loaded, handlesVerticalSwipes, host, z, browserTab, context, menuLayout, 0));
        if (MyPrefMgr.isSwipeToReachPageTop()) {
            int swipeMode = loaded.reachTop;
            boolean swipeEnabled = swipeMode != 1 ? swipeMode != 2 ? enabledByDefault : false : true;
            addCheckboxRow(context, menuLayout, R.drawable.ic_gesture, R.string.swipe_to_reach_page_top, swipeEnabled, new SiteToggleListener(loaded, handlesVerticalSwipes, host, z, browserTab, context, menuLayout, 1));
        }
        // The reset row appears only when the stored entry differs from the defaults.
        if (!loaded.equals(SitePrefs.NONE)) {
            inflateIconRow(context, menuLayout, R.drawable.ic_reset_site_settings, R.string.reset_this_site_settings).setOnClickListener(new ClickActionHandler(context, loaded, host, z, browserTab, menuLayout));
        }
    }

    public static final void applySiteSettings(Context context, LinearLayout linearLayout, BrowserTab browserTab, SitePrefs siteSettingEntry, String str, boolean z, boolean reload) {
        int globalTextScale;
        // Saved before the tab is touched and before the menu is rebuilt, so the rebuilt rows load
        // the new entry.
        SiteSettings.save(str, siteSettingEntry);
        if (browserTab != null) {
            // Text zoom is not applied while the tab is in reader mode. A zoom of 0 or less falls
            // back to the global scale, as in the menu.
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
            if (!TabHelper.isTabValid(browserTab) && reload) {
                browserTab.reload();
            }
        }
        populateSiteSettings(context, linearLayout, str, browserTab, z);
    }
}
