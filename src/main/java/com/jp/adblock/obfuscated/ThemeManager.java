package com.jp.adblock.obfuscated;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsSeekBar;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.jp.commons.MyScreen;
import com.jp.commons.activity.MyActivityResult;
import com.oh.brop.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import kotlin.collections.EmptyList;

/**
 * Applies an activity's theme colors to its views. The themed attributes of each view are
 * recorded on the view so they can be re-applied when the theme changes.
 */
public final class ThemeManager {

    /**
     * Compact attribute ids, used both as keys in the themed-attribute triples and as bit
     * positions in the masks checked by hasAttrBit (1 << 19 still fits in an int). Ids 0 to 8 and
     * 19 name drawables handled by applyDrawableAttr; ids 9 to 18 name color state lists handled
     * by applyTintList.
     */
    private static final int ATTR_BACKGROUND = 0;
    private static final int ATTR_FOREGROUND = 1;
    private static final int ATTR_IMAGE_SRC = 2;
    private static final int ATTR_DRAWABLE_START = 3;
    private static final int ATTR_DRAWABLE_TOP = 4;
    private static final int ATTR_DRAWABLE_END = 5;
    private static final int ATTR_DRAWABLE_BOTTOM = 6;
    private static final int ATTR_DRAWABLE_LEFT = 7;
    private static final int ATTR_DRAWABLE_RIGHT = 8;
    private static final int ATTR_IMAGE_TINT = 9;
    private static final int ATTR_BACKGROUND_TINT = 10;
    private static final int ATTR_TEXT_COLOR = 11;
    private static final int ATTR_HINT_TEXT_COLOR = 12;
    private static final int ATTR_DRAWABLE_TINT = 13;
    private static final int ATTR_CARD_BACKGROUND_COLOR = 14;
    private static final int ATTR_PROGRESS_TINT = 15;
    private static final int ATTR_PROGRESS_BACKGROUND_TINT = 16;
    private static final int ATTR_THUMB_TINT = 17;
    private static final int ATTR_BUTTON_TINT = 18;
    private static final int ATTR_POPUP_BACKGROUND = 19;

    /** Marker color in resources that is replaced with the current background color. */
    private static final int NON_OPAQUE_COLOR = -33423870;

    /**
     * Maps an Android view-attribute resource id to this class's compact attribute id
     * (`ATTR_*`).
     */
    public static final SparseIntArray attrIndexMap;

    /** The activity (or themed context) whose theme and views are managed. */
    public final Context activity;

    /** The backdrop of the last apply, or null for a plain background. */
    public Backdrop backdrop;

    /** Listeners told of every apply, with the resulting ThemeState (weak keys). */
    public final WeakHashMap applyListeners = new WeakHashMap();

    /** The currently applied theme colors, built lazily by [getCurrentColors]. */
    public ThemePalette currentColors;

    /** Views carrying themed attributes (weak keys). */
    public final WeakHashMap themedViews;

    /**
     * RecyclerViews seen by collectThemeAttrs, held as weak keys; updateTheme calls
     * refreshRecyclerView on each so their bound rows are re-themed.
     */
    public final WeakHashMap themedRecyclerViews;

    /**
     * Weak-keyed SelectedButtonHandler listeners that updateTheme calls with the new palette, only
     * when the colors really changed.
     */
    public final WeakHashMap themeListeners;

    /**
     * Drawables registered by tintIconDrawable, mapped to the color attribute they are tinted
     * with; updateTheme re-tints them when the attribute color caches are cleared.
     */
    public final WeakHashMap tintedDrawables;

    /**
     * Per-resource classification for collectThemeAttrs: 0 means not yet checked, 2 means the
     * resource is recorded as themable, 1 means it is skipped.
     */
    public final SparseIntArray colorResourceCache;

    /**
     * Per-resource result of resolvesToDarkColor: 0 means not yet checked, 2 means the resource
     * uses NON_OPAQUE_COLOR under the probe theme, 1 means it does not.
     */
    public final SparseIntArray resolvedAttrCache;

    /**
     * Reused for every attribute and resource lookup; callers read the fields they need before the
     * next lookup overwrites them.
     */
    public final TypedValue scratchTypedValue;

    /**
     * Snapshot of the activity theme taken on the first updateTheme; every later update restores
     * the activity theme to it before applying a style, so dark and light styles never stack on
     * each other.
     */
    public Resources.Theme themeCopy;

    /**
     * The activity theme plus R.style.ThemeChromeProbe, built lazily by getProbeTheme and dropped
     * by updateTheme whenever the colors change so it follows the new style.
     */
    public Resources.Theme probeTheme;

    /**
     * Resolved colors of defaultTextAttrs, in the same order, used by findAttrForColor when mdSpec
     * is true; cleared with fallbackColorCache when the palette changes beyond what updateTheme
     * treats as carried over.
     */
    public int[] attrColorCache;

    /**
     * Resolved colors of hintTextAttrs, in the same order, used by findAttrForColor when mdSpec is
     * false.
     */
    public int[] fallbackColorCache;

    /**
     * Candidate theme attributes, in priority order, that a TextView's default text color is
     * matched against when its XML gives no textColor.
     */
    public static final int[] defaultTextAttrs;

    /**
     * Candidate theme attributes, in priority order, that an EditText's hint color is matched
     * against when its XML gives no textColorHint.
     */
    public static final int[] hintTextAttrs;

    static {
        // Platform attributes and the app's compat attributes map to the same compact id, so
        // android:src and srcCompat both record as ATTR_IMAGE_SRC.
        SparseIntArray array = new SparseIntArray();
        array.put(android.R.attr.background, ATTR_BACKGROUND);
        array.put(android.R.attr.foreground, ATTR_FOREGROUND);
        array.put(android.R.attr.src, ATTR_IMAGE_SRC);
        array.put(R.attr.srcCompat, ATTR_IMAGE_SRC);
        array.put(android.R.attr.drawableStart, ATTR_DRAWABLE_START);
        array.put(R.attr.drawableStartCompat, ATTR_DRAWABLE_START);
        array.put(android.R.attr.drawableTop, ATTR_DRAWABLE_TOP);
        array.put(R.attr.drawableTopCompat, ATTR_DRAWABLE_TOP);
        array.put(android.R.attr.drawableEnd, ATTR_DRAWABLE_END);
        array.put(R.attr.drawableEndCompat, ATTR_DRAWABLE_END);
        array.put(android.R.attr.drawableBottom, ATTR_DRAWABLE_BOTTOM);
        array.put(R.attr.drawableBottomCompat, ATTR_DRAWABLE_BOTTOM);
        array.put(android.R.attr.drawableLeft, ATTR_DRAWABLE_LEFT);
        array.put(R.attr.drawableLeftCompat, ATTR_DRAWABLE_LEFT);
        array.put(android.R.attr.drawableRight, ATTR_DRAWABLE_RIGHT);
        array.put(R.attr.drawableRightCompat, ATTR_DRAWABLE_RIGHT);
        array.put(android.R.attr.tint, ATTR_IMAGE_TINT);
        array.put(R.attr.tint, ATTR_IMAGE_TINT);
        array.put(android.R.attr.backgroundTint, ATTR_BACKGROUND_TINT);
        array.put(R.attr.backgroundTint, ATTR_BACKGROUND_TINT);
        array.put(android.R.attr.textColor, ATTR_TEXT_COLOR);
        array.put(android.R.attr.textColorHint, ATTR_HINT_TEXT_COLOR);
        array.put(android.R.attr.drawableTint, ATTR_DRAWABLE_TINT);
        array.put(R.attr.drawableTint, ATTR_DRAWABLE_TINT);
        array.put(R.attr.cardBackgroundColor, ATTR_CARD_BACKGROUND_COLOR);
        array.put(android.R.attr.progressTint, ATTR_PROGRESS_TINT);
        array.put(android.R.attr.progressBackgroundTint, ATTR_PROGRESS_BACKGROUND_TINT);
        array.put(android.R.attr.thumbTint, ATTR_THUMB_TINT);
        array.put(android.R.attr.buttonTint, ATTR_BUTTON_TINT);
        array.put(R.attr.buttonTint, ATTR_BUTTON_TINT);
        array.put(android.R.attr.popupBackground, ATTR_POPUP_BACKGROUND);
        attrIndexMap = array;
        defaultTextAttrs = new int[]{R.attr.myTextColor, R.attr.myIconColor, android.R.attr.textColorPrimary,
                android.R.attr.textColorSecondary, android.R.attr.textColorTertiary};
        hintTextAttrs = new int[]{android.R.attr.textColorHint, android.R.attr.textColorSecondary};
    }

    public ThemeManager(Context activity) {

        // Fails at once with a NullPointerException when activity is null, instead of later inside
        // a theme lookup.
        activity.getClass();

        this.activity = activity;

        this.themedViews = new WeakHashMap();

        this.themedRecyclerViews = new WeakHashMap();

        this.themeListeners = new WeakHashMap();

        this.tintedDrawables = new WeakHashMap();

        this.colorResourceCache = new SparseIntArray();

        this.resolvedAttrCache = new SparseIntArray();

        this.scratchTypedValue = new TypedValue();
    }

    /**
     * Returns the object currently backing attrId on view: a Drawable, a ColorStateList or null.
     * applyThemedAttr and setThemedAttr compare this result by reference against the snapshot in
     * R.id.themed_installed to tell whether someone else changed the attribute. An attribute the
     * view type does not support yields null.
     */
    public static Object getViewAttrValue(View view, int attrId) {
        switch (attrId) {
            case ATTR_BACKGROUND:
                return view.getBackground();
            case ATTR_FOREGROUND:
                return view.getForeground();
            case ATTR_IMAGE_SRC:
                ImageView imageSrcView = view instanceof ImageView ? (ImageView) view : null;
                if (imageSrcView != null) {
                    return imageSrcView.getDrawable();
                }
                break;
            case ATTR_DRAWABLE_START:
            case ATTR_DRAWABLE_TOP:
            case ATTR_DRAWABLE_END:
            case ATTR_DRAWABLE_BOTTOM:
                TextView drawableRelativeView = view instanceof TextView ? (TextView) view : null;
                if (drawableRelativeView != null) {
                    // getCompoundDrawablesRelative orders its result start, top, end, bottom, so
                    // ids 3 to 6 map to indexes 0 to 3; for example ATTR_DRAWABLE_END (5) reads
                    // index 2.
                    int drawableRelativeIndex = attrId - ATTR_DRAWABLE_START;
                    Drawable[] drawablesRelative = drawableRelativeView.getCompoundDrawablesRelative();
                    if (drawablesRelative != null) {
                        return drawablesRelative[drawableRelativeIndex];
                    }
                }
                break;
            case ATTR_DRAWABLE_LEFT:
                TextView leftDrawableView = view instanceof TextView ? (TextView) view : null;
                if (leftDrawableView != null) {
                    Drawable[] drawables = leftDrawableView.getCompoundDrawables();
                    if (drawables != null) {
                        // getCompoundDrawables orders its result left, top, right, bottom, so left
                        // is index 0 and right is index 2.
                        return drawables[0];
                    }
                }
                break;
            case ATTR_DRAWABLE_RIGHT:
                TextView rightDrawableView = view instanceof TextView ? (TextView) view : null;
                if (rightDrawableView != null) {
                    Drawable[] drawables = rightDrawableView.getCompoundDrawables();
                    if (drawables != null) {
                        return drawables[2];
                    }
                }
                break;
            case ATTR_IMAGE_TINT:
                ImageView imageTintView = view instanceof ImageView ? (ImageView) view : null;
                if (imageTintView != null) {
                    return imageTintView.getImageTintList();
                }
                break;
            case ATTR_BACKGROUND_TINT:
                return view.getBackgroundTintList();
            case ATTR_TEXT_COLOR:
                TextView textColorView = view instanceof TextView ? (TextView) view : null;
                if (textColorView != null) {
                    return textColorView.getTextColors();
                }
                break;
            case ATTR_HINT_TEXT_COLOR:
                TextView hintColorView = view instanceof TextView ? (TextView) view : null;
                if (hintColorView != null) {
                    return hintColorView.getHintTextColors();
                }
                break;
            case ATTR_DRAWABLE_TINT:
                TextView compoundTintView = view instanceof TextView ? (TextView) view : null;
                if (compoundTintView != null) {
                    return compoundTintView.getCompoundDrawableTintList();
                }
                break;
            case ATTR_CARD_BACKGROUND_COLOR:
                CardView cardView = view instanceof CardView ? (CardView) view : null;
                if (cardView != null) {
                    return cardView.getCardBackgroundColor();
                }
                break;
            case ATTR_PROGRESS_TINT:
                ProgressBar progressTintView = view instanceof ProgressBar ? (ProgressBar) view : null;
                if (progressTintView != null) {
                    return progressTintView.getProgressTintList();
                }
                break;
            case ATTR_PROGRESS_BACKGROUND_TINT:
                ProgressBar progressBackgroundTintView = view instanceof ProgressBar ? (ProgressBar) view : null;
                if (progressBackgroundTintView != null) {
                    return progressBackgroundTintView.getProgressBackgroundTintList();
                }
                break;
            case ATTR_THUMB_TINT:
                AbsSeekBar thumbTintView = view instanceof AbsSeekBar ? (AbsSeekBar) view : null;
                if (thumbTintView != null) {
                    return thumbTintView.getThumbTintList();
                }
                break;
            case ATTR_BUTTON_TINT:
                CompoundButton buttonTintView = view instanceof CompoundButton ? (CompoundButton) view : null;
                if (buttonTintView != null) {
                    return buttonTintView.getButtonTintList();
                }
                break;
            case ATTR_POPUP_BACKGROUND:
                Spinner popupView = view instanceof Spinner ? (Spinner) view : null;
                if (popupView != null) {
                    return popupView.getPopupBackground();
                }
                break;
        }
        return null;
    }

    /**
     * Returns a new array three longer with the triple at the end; the input array is not changed.
     * For example appending (11, 1, attr) to a six-element array yields nine elements with the new
     * triple at offsets 6 to 8.
     */
    public static int[] appendAttrEntry(int[] entries, int attr, int type, int valueRes) {
        int[] next = Arrays.copyOf(entries, entries.length + 3);
        next[entries.length] = attr;
        next[entries.length + 1] = type;
        next[entries.length + 2] = valueRes;
        return next;
    }

    /**
     * Sets the color state list for ids 9 to 18; drawable ids fall to the default branch and are
     * ignored. Each cast throws ClassCastException when the view is of the wrong type, which
     * applyThemedAttr catches.
     */
    public static void applyTintList(View view, int attrId, ColorStateList colorStateList) {
        switch (attrId) {
            // view.getClass() throws on a null view before the cast, as in the other branches.
            case ATTR_IMAGE_TINT: view.getClass(); ((ImageView) view).setImageTintList(colorStateList); return;
            case ATTR_BACKGROUND_TINT: view.setBackgroundTintList(colorStateList); return;
            case ATTR_TEXT_COLOR: view.getClass(); ((TextView) view).setTextColor(colorStateList); return;
            case ATTR_HINT_TEXT_COLOR: view.getClass(); ((TextView) view).setHintTextColor(colorStateList); return;
            case ATTR_DRAWABLE_TINT: view.getClass(); ((TextView) view).setCompoundDrawableTintList(colorStateList); return;
            case ATTR_CARD_BACKGROUND_COLOR: view.getClass(); ((CardView) view).setCardBackgroundColor(colorStateList); return;
            case ATTR_PROGRESS_TINT: view.getClass(); ((ProgressBar) view).setProgressTintList(colorStateList); return;
            case ATTR_PROGRESS_BACKGROUND_TINT: view.getClass(); ((ProgressBar) view).setProgressBackgroundTintList(colorStateList); return;
            case ATTR_THUMB_TINT: view.getClass(); ((AbsSeekBar) view).setThumbTintList(colorStateList); return;
            case ATTR_BUTTON_TINT: view.getClass(); ((CompoundButton) view).setButtonTintList(colorStateList); return;
            default: return;
        }
    }

    /**
     * Sets a drawable attribute for ids 0 to 8 and 19; color ids are ignored. Callers pass a
     * non-null drawable.
     */
    public static void applyDrawableAttr(View view, int attrId, Drawable drawable) {
        switch (attrId) {
            case ATTR_BACKGROUND:
                // setBackground can replace the view's padding with the new drawable's padding, so
                // the relative padding is saved here and restored right after.
                int savedStart = view.getPaddingStart();
                int savedTop = view.getPaddingTop();
                int savedEnd = view.getPaddingEnd();
                int savedBottom = view.getPaddingBottom();
                view.setBackground(drawable);
                view.setPaddingRelative(savedStart, savedTop, savedEnd, savedBottom);
                return;
            case ATTR_FOREGROUND:
                view.setForeground(drawable);
                return;
            case ATTR_IMAGE_SRC:
                view.getClass();
                ((ImageView) view).setImageDrawable(drawable);
                return;
            case ATTR_DRAWABLE_START:
            case ATTR_DRAWABLE_TOP:
            case ATTR_DRAWABLE_END:
            case ATTR_DRAWABLE_BOTTOM:
                view.getClass();
                TextView relativeTextView = (TextView) view;
                Drawable[] relativeDrawables = relativeTextView.getCompoundDrawablesRelative();
                relativeDrawables.getClass();
                // Only the targeted slot is replaced; the other three compound drawables are
                // passed back unchanged so they survive the reset.
                relativeDrawables[attrId - ATTR_DRAWABLE_START] = drawable;
                relativeTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(relativeDrawables[0], relativeDrawables[1], relativeDrawables[2], relativeDrawables[3]);
                return;
            case ATTR_DRAWABLE_LEFT:
            case ATTR_DRAWABLE_RIGHT:
                view.getClass();
                TextView textView = (TextView) view;
                Drawable[] drawables = textView.getCompoundDrawables();
                drawables.getClass();
                // Left maps to slot 0 and right to slot 2; top and bottom are kept as they were.
                drawables[attrId == ATTR_DRAWABLE_LEFT ? 0 : 2] = drawable;
                textView.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
                return;
            case ATTR_POPUP_BACKGROUND:
                view.getClass();
                ((Spinner) view).setPopupBackgroundDrawable(drawable);
                return;
            default:
                return;
        }
    }

    /**
     * Returns whether [drawable] (or any nested drawable) uses [NON_OPAQUE_COLOR]; if [colorInt]
     * is non-null, such colors are replaced with it.
     */
    public static boolean recolorDrawable(Drawable drawable, Integer colorInt) {
        // Solid-color GradientDrawables and ColorDrawables are the leaves checked for the marker;
        // containers recurse. Any other drawable type, including null, counts as not using the
        // marker. With colorInt null the call only checks and changes nothing, which is how
        // resolvesToDarkColor uses it.
        if (drawable instanceof GradientDrawable) {
            GradientDrawable gradientDrawable = (GradientDrawable) drawable;
            ColorStateList solidColorStateList = gradientDrawable.getColor();
            if (solidColorStateList != null && solidColorStateList.getDefaultColor() == NON_OPAQUE_COLOR) {
                if (colorInt != null) {
                    gradientDrawable.setColor(colorInt);
                }
                return true;
            }
            return false;
        }
        if (drawable instanceof ColorDrawable) {
            ColorDrawable solidDrawable = (ColorDrawable) drawable;
            if (solidDrawable.getColor() != NON_OPAQUE_COLOR) {
                return false;
            }
            if (colorInt != null) {
                solidDrawable.setColor(colorInt);
            }
            return true;
        }
        boolean recolored = false;
        if (drawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            int layerCount = layerDrawable.getNumberOfLayers();
            for (int layerIndex = 0; layerIndex < layerCount; layerIndex++) {
                // The recursive call comes before "|| recolored" so every layer is visited and
                // recolored even after an earlier layer matched.
                recolored = recolorDrawable(layerDrawable.getDrawable(layerIndex), colorInt) || recolored;
            }
            return recolored;
        }
        if (drawable instanceof InsetDrawable) {
            return recolorDrawable(((InsetDrawable) drawable).getDrawable(), colorInt);
        }
        if (drawable instanceof DrawableContainer) {
            Drawable.ConstantState constantState = ((DrawableContainer) drawable).getConstantState();
            // Children are reached through the container's constant state, so all alternative
            // children are checked and not only the one currently shown.
            DrawableContainer.DrawableContainerState containerState = constantState instanceof DrawableContainer.DrawableContainerState ? (DrawableContainer.DrawableContainerState) constantState : null;
            if (containerState != null) {
                Drawable[] children = containerState.getChildren();
                if (children != null) {
                    for (Drawable child : children) {
                        recolored = recolorDrawable(child, colorInt) || recolored;
                    }
                    return recolored;
                }
                return false;
            }
        }
        return false;
    }

    /** Whether bit [attrId] is set in [mask]. */
    public static final boolean hasAttrBit(int mask, int attrId) {
        // For example, a mask with bit 11 set reports ATTR_TEXT_COLOR as present.
        return (mask & (1 << attrId)) != 0;
    }

    /**
     * Captures the themed attributes of [view] and of all its descendants.
     */
    public final void themeViewTree(View view) {
        // Passing null attrs means only the view's existing triples and widget defaults are
        // considered, since no XML attributes are available here.
        collectThemeAttrs(view, null);
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            for (int childIndex = 0; childIndex < childCount; childIndex++) {
                View childView = viewGroup.getChildAt(childIndex);
                childView.getClass();
                themeViewTree(childView);
            }
        }
    }

    /**
     * Applies the dark or light theme style for the picked background color and, if the
     * resulting colors changed, re-themes the tracked views, RecyclerViews, tinted drawables and
     * listeners.
     */
    public final void updateTheme(int themePickedInt) {
        // The dark style is chosen when MyScreen reports the picked color as too dark.
        updateTheme(themePickedInt, MyScreen.INSTANCE.isTooDark(themePickedInt));
    }

    /** As updateTheme(int), with the dark or light style chosen by the caller. */
    public final void updateTheme(int themePickedInt, boolean dark) {

        // The snapshot is taken from the activity theme only on the first call, before any dark or
        // light style has been applied to it.
        Resources.Theme theme = this.themeCopy;

        Context activity = this.activity;

        if (theme == null) {
            Resources.Theme setTo = activity.getResources().newTheme();
            setTo.setTo(activity.getTheme());
            theme = setTo;
            this.themeCopy = setTo;
        }

        // Resetting to the snapshot first means applying one style after the other leaves only the
        // latest style in effect.
        activity.getTheme().setTo(theme);
        // The style is applied with force true so its values override those already in the theme.
        // The activity theme changes even when the early return below skips re-theming.
        activity.getTheme().applyStyle(dark ? R.style.MyDarkTheme : R.style.MyLightTheme, true);

        // On the first call this builds the old colors lazily from the theme just styled, without
        // the picked color.
        ThemePalette currentColors = getCurrentColors();

        ThemePalette newColors = buildThemeColors(themePickedInt);

        // Equal palettes mean nothing visible changes, so views, rows, drawables and listeners are
        // left untouched.
        if (newColors.equals(currentColors)) {
            return;
        }

        this.currentColors = newColors;
        // Dropping the probe theme makes getProbeTheme rebuild it from the newly styled activity
        // theme.
        this.probeTheme = null;

        // If only the chrome (theme) color changed, the cached attribute colors are still valid;
        // else clear them.
        boolean cardAndScreenColorsCarry =
                (newColors.backgroundColor == currentColors.backgroundColor &&
                        newColors.iconColor == currentColors.iconColor &&
                        newColors.textColor == currentColors.textColor &&
                        newColors.borderColor == currentColors.borderColor &&
                        newColors.cardColor == currentColors.cardColor &&
                        newColors.isDark == currentColors.isDark);

        // When any of the compared fields changed, the resolved text and hint color caches are
        // stale and must be rebuilt by findAttrForColor from the new theme.
        if (cardAndScreenColorsCarry == false) {
            this.attrColorCache = null;
            this.fallbackColorCache = null;
        }

        // Iterate over copies of the key sets.
        Set viewKeys = this.themedViews.keySet();
        // Each tracked view is re-themed; when the compared fields carried over, reapplyViewTheme
        // touches only attributes whose resources use NON_OPAQUE_COLOR, since only those depend on
        // the background color.
        for (View viewToTheme : (List<View>) CollectionUtils.toList(viewKeys)) {
            reapplyViewTheme(viewToTheme, cardAndScreenColorsCarry);
        }

        Set recyclerViewKeys = this.themedRecyclerViews.keySet();
        // Rows are rebound through the adapter, which re-themes them when their views are bound.
        for (RecyclerView recyclerToTheme : (List<RecyclerView>) CollectionUtils.toList(recyclerViewKeys)) {
            refreshRecyclerView(recyclerToTheme);
        }

        // Re-tint the drawables registered through tintIconDrawable.
        if (cardAndScreenColorsCarry == false) {
            // Only done when the caches were cleared, as the tint attribute's color may then
            // differ.
            for (Map.Entry entry : (Set<Map.Entry>) this.tintedDrawables.entrySet()) {
                Drawable iconDrawable = (Drawable) entry.getKey();
                Integer tintAttr = (Integer) entry.getValue();

                // Unboxing the stored attribute; tintIconDrawable always stores a non-null
                // attribute id.
                int tintAttrInt = tintAttr;

                iconDrawable.setTint(resolveColor(tintAttrInt));
            }
        }

        // Notify the listeners of the new colors.
        Set listenerKeys = this.themeListeners.keySet();

        // Listeners get the new palette after all views were re-themed.
        for (SelectedButtonHandler listener : (List<SelectedButtonHandler>) CollectionUtils.toList(listenerKeys)) {
            listener.selectActiveButton(newColors);
        }
    }

    /**
     * Records the `(attrId, kind, valueRes)` triple in the view's themed-attributes tag,
     * replacing any entry for the same attribute, snapshots the current values of all recorded
     * attributes in the same order, and applies the attribute at once.
     */
    public final void setThemedAttr(int attrId, int kind, int valueRes, View view) {
        // Throws on a null view before any tag is read.
        view.getClass();
        // The attribute triples recorded so far for this view, or an empty array when none are
        // recorded.
        Object tagValue = view.getTag(R.id.themed_attrs);
        int[] currentAttrs = tagValue instanceof int[] ? (int[]) tagValue : null;
        if (currentAttrs == null) {
            currentAttrs = new int[0];
        }
        // Parallel snapshot array with one slot per triple; may be missing or shorter than the
        // triples, in which case getOrNull yields null.
        Object tagValue2 = view.getTag(R.id.themed_installed);
        Object[] installedValues = tagValue2 instanceof Object[] ? (Object[]) tagValue2 : null;

        for (int offset = 0, limit = IndexMath.progressionLastElement(0, currentAttrs.length - 1, 3); offset <= limit; offset += 3) {
            // An identical triple whose snapshot still matches the view means the value is already
            // installed, so nothing is done.
            if (currentAttrs[offset] == attrId && currentAttrs[offset + 1] == kind && currentAttrs[offset + 2] == valueRes) {
                Object installedValue = installedValues != null ? ArrayUtils.getOrNull(offset / 3, installedValues) : null;
                // Reference comparison, as in applyThemedAttr: the view must still hold the exact
                // object recorded.
                if (installedValue == getViewAttrValue(view, attrId)) {
                    return;
                }
            }
        }

        // Not installed yet; record (or replace) the entry and apply it
        int[] nextAttrs = new int[0];
        // Every existing triple for the same attrId is dropped, whatever its kind or value, so
        // each attribute ends up with one entry. For example [0,0,A, 11,1,B] with setThemedAttr(0,
        // 1, C, view) becomes [11,1,B] here and [11,1,B, 0,1,C] after the append.
        for (int offset = 0, limit = IndexMath.progressionLastElement(0, currentAttrs.length - 1, 3); offset <= limit; offset += 3) {
            if (currentAttrs[offset] != attrId) {
                nextAttrs = appendAttrEntry(nextAttrs, currentAttrs[offset], currentAttrs[offset + 1], currentAttrs[offset + 2]);
            }
        }
        // The new triple always goes last, which is why its slot index passed to applyThemedAttr
        // is the slot count minus one.
        nextAttrs = appendAttrEntry(nextAttrs, attrId, kind, valueRes);
        // The triples are stored before the snapshot is taken so both tags describe the same order
        // of attributes.
        view.setTag(R.id.themed_attrs, nextAttrs);
        int slotCount = nextAttrs.length / 3;
        // Snapshots are taken after the triples are rebuilt, so slot i matches triple i;
        // applyThemedAttr then applies the new value only while the view still holds this
        // snapshot.
        Object[] installedSnapshot = new Object[slotCount];
        for (int slot = 0; slot < slotCount; slot++) {
            installedSnapshot[slot] = getViewAttrValue(view, nextAttrs[slot * 3]);
        }
        view.setTag(R.id.themed_installed, installedSnapshot);
        // Registering the view lets updateTheme re-apply the recorded attributes later.
        this.themedViews.put(view, Boolean.TRUE);

        // Only the new attribute is applied now; the other triples keep their current values until
        // the next re-theme.
        applyThemedAttr(view, attrId, kind, valueRes, nextAttrs.length / 3 - 1);
    }

    /**
     * Resolves the color attribute [attr] of the activity's theme to a color int, following
     * resource references. `myBgColor` is taken from the current colors.
     */
    public final int resolveColor(int attr) {
        // myBgColor comes from the palette so a previewed picked color wins over the theme value;
        // for example after updateTheme(picked) this returns picked, not the style's background.
        if (attr == R.attr.myBgColor) {
            return getCurrentColors().backgroundColor;
        }
        Resources.Theme theme = this.activity.getTheme();
        TypedValue typedValue = this.scratchTypedValue;
        theme.resolveAttribute(attr, typedValue, true);
        // A non-zero resource id means the attribute points at a color resource or
        // color-state-list XML, whose default color is used.
        if (typedValue.resourceId != 0) {
            Resources.Theme theme2 = this.activity.getTheme();
            theme2.getClass();
            return loadColorStateList(typedValue.resourceId, theme2).getDefaultColor();
        }
        // Otherwise the attribute held a literal color and data is that color int.
        return typedValue.data;
    }

    /**
     * Returns the raw data of the resolved attribute without following resource references, unlike
     * resolveColor.
     */
    public final int resolveAttrData(int attr) {
        Resources.Theme theme = this.activity.getTheme();
        TypedValue typedValue = this.scratchTypedValue;
        theme.resolveAttribute(attr, typedValue, true);
        return typedValue.data;
    }

    /**
     * Built lazily from the current activity theme with no preview color, then kept until
     * updateTheme replaces it.
     */
    public final ThemePalette getCurrentColors() {
        ThemePalette currentColors = this.currentColors;
        if (currentColors == null) {
            currentColors = buildThemeColors(null);
            this.currentColors = currentColors;
        }
        return currentColors;
    }

    /**
     * Loads a color or color-state-list resource resolved against theme. A literal color value (a
     * TypedValue color-int type, 28 to 31) becomes a single-color list; anything else is parsed as
     * XML, and any checked or unchecked failure is rethrown unchanged through sneakyThrow.
     */
    public final ColorStateList loadColorStateList(int resId, Resources.Theme theme) {
        try {
            Resources res = this.activity.getResources();
            TypedValue typedValue = this.scratchTypedValue;
            res.getValue(resId, typedValue, true);
            // TypedValue types 28 to 31 are the color-int types, so data already holds the color
            // and no XML needs to be parsed.
            if (28 <= typedValue.type && typedValue.type < 32) {
                return ColorStateList.valueOf(typedValue.data);
            }
            // The parser is closed whether parsing succeeds or throws, with the parse failure
            // passed to closeFinally on the failing path.
            XmlResourceParser parser = res.getXml(resId);
            ColorStateList colorStateList;
            try {
                colorStateList = ColorStateList.createFromXml(res, parser, theme);
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    KeyboardUtils.closeFinally(parser, th);
                }
            }
            KeyboardUtils.closeFinally(parser, null);
            return colorStateList;
        } catch (Throwable thrown) {
            // Rethrows the original exception without wrapping, so callers such as
            // findAttrForColor and applyThemedAttr see it as thrown.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the drawable for resId, themed by theme when it supports theming; returns null when
     * the resource yields no drawable.
     */
    public final Drawable loadDrawable(int resId, Resources.Theme theme) {

        Resources resources = this.activity.getResources();
        ThreadLocal tempTypedValue = ThreadLocalHolder.tempTypedValue;
        Drawable drawable = resources.getDrawable(resId, null);
        if (drawable == null) {
            return null;
        }
        // A drawable that cannot apply a theme is returned as loaded, since there is nothing to
        // resolve.
        if (!drawable.canApplyTheme()) {
            return drawable;
        }
        // Mutating first gives this drawable its own state, so applying the theme does not change
        // other drawables loaded from the same resource.
        Drawable mutate = drawable.mutate();
        mutate.applyTheme(theme);
        return mutate;
    }

    /**
     * Returns the first attribute of cands whose resolved color equals color, or null when none
     * matches. For example, if a TextView's text color equals the color of textColorPrimary but
     * not of myTextColor or myIconColor, textColorPrimary is returned. The mdSpec flag chooses
     * which cache holds the resolved colors, so each cache must always be used with the same
     * candidate array.
     */
    public final Integer findAttrForColor(int color, boolean mdSpec, int[] cands) {
        int[] colors = mdSpec ? this.attrColorCache : this.fallbackColorCache;

        // Resolved once per cache; updateTheme nulls the caches when the palette changes so they
        // are rebuilt against the new theme.
        if (colors == null) {

            colors = new int[cands.length];

            for (int i = 0; i < cands.length; i++) {
                int attr = cands[i];
                int color_inner2 = 0;

                TypedValue typedValue = this.scratchTypedValue;
                try {
                    if (this.activity.getTheme().resolveAttribute(attr, typedValue, true)) {
                        int resourceId = typedValue.resourceId;
                        if (resourceId != 0) {
                            Resources.Theme theme = this.activity.getTheme();
                            theme.getClass();
                            color_inner2 = loadColorStateList(resourceId, theme).getDefaultColor();
                        } else {
                            color_inner2 = typedValue.data;
                        }
                    }
                } catch (Exception unused) {
                    // An attribute that fails to load is stored as 0, as is one that does not
                    // resolve.
                    color_inner2 = 0;
                }

                colors[i] = color_inner2;
            }

            if (mdSpec) {
                this.attrColorCache = colors;
            } else {
                this.fallbackColorCache = colors;
            }
        }

        // Earlier candidates win when several attributes resolve to the same color.
        for (int i2 = 0, length = cands.length; i2 < length; i2++) {
            if (colors[i2] == color) {
                return cands[i2];
            }
        }
        return null;
    }

    /**
     * Lookups under this theme let resources reveal whether they use NON_OPAQUE_COLOR, as the
     * probe style is applied on top of the current activity theme.
     */
    public final Resources.Theme getProbeTheme() {
        Resources.Theme probeTheme = this.probeTheme;
        if (probeTheme == null) {
            Resources.Theme theme = this.activity.getResources().newTheme();
            theme.setTo(this.activity.getTheme());
            theme.applyStyle(R.style.ThemeChromeProbe, true);
            this.probeTheme = theme;
            return theme;
        }
        return probeTheme;
    }

    /**
     * Asks the adapter to rebind every item, unless the RecyclerView is in a state where changes
     * must wait; a RecyclerView with no adapter is skipped.
     */
    public final void refreshRecyclerView(RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null) {
            return;
        }
        // Notifying the adapter while the RecyclerView computes its layout is not allowed, so that
        // case is deferred.
        boolean defer = recyclerView.isComputingLayout();
        if (!defer) {
            // Wait while a row is being dragged or swiped by ItemTouchHelper.
            int count = recyclerView.getChildCount();
            int index = 0;
            while (!defer && index < count) {
                // ItemTouchHelper stores a view's previous elevation under this tag while the row
                // is dragged or swiped, so a tagged child marks an active gesture.
                defer = recyclerView.getChildAt(index).getTag(R.id.item_touch_helper_previous_elevation) != null;
                index += 1;
            }
        }
        if (defer) {
            // The update is handed to a DeferredUiTask posted on the RecyclerView to run after 250
            // ms, instead of notifying now.
            recyclerView.postDelayed(new DeferredUiTask(15, this, recyclerView), 250L);
        } else {
            // Rebinding all items lets each row re-theme its views as it is bound again.
            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        }
    }

    /**
     * Records the themed attributes of [view] from its XML attributes and from widget defaults,
     * then applies them.
     */
    public final void collectThemeAttrs(View view, AttributeSet attrs) {
        // Triples recorded earlier are kept, and new ones are appended after them.
        Object tagValue = view.getTag(R.id.themed_attrs);
        int[] existing = tagValue instanceof int[] ? (int[]) tagValue : null;
        if (existing == null) {
            existing = new int[0];
        }
        // Bits for attributes already recorded or present in the XML; a set bit stops the widget
        // defaults below from adding an entry for that attribute.
        int mask = 0;
        for (int g = 0, g2 = IndexMath.progressionLastElement(0, existing.length - 1, 3); g <= g2; g += 3) {
            // Each triple's attrId is at offsets 0, 3, 6 and so on.
            mask |= 1 << existing[g];
        }
        if (attrs != null) {
            int count = attrs.getAttributeCount();
            for (int i = 0; i < count; i++) {
                // Attributes that have no compact id in attrIndexMap are skipped.
                int index = attrIndexMap.get(attrs.getAttributeNameResource(i), -1);
                if (index >= 0) {
                    mask |= 1 << index;
                    String raw = attrs.getAttributeValue(i);
                    if (raw != null) {
                        Character startChar = raw.length() == 0 ? null : Character.valueOf(raw.charAt(0));
                        // A value beginning with "?" is a theme-attribute reference whose text
                        // after the "?" is parsed as a decimal attribute id and recorded with kind
                        // 1; non-numeric text is ignored.
                        if (startChar != null && startChar.charValue() == '?') {
                            Number value = NumberParser.toIntOrNull(10, raw.substring(1));
                            if (value != null) {
                                existing = appendAttrEntry(existing, index, 1, value.intValue());
                            }
                        } else if (startChar != null && startChar.charValue() == '@') {
                            // A value beginning with "@" is a resource reference; a zero resource
                            // id means it could not be read and nothing is recorded.
                            int resourceId = attrs.getAttributeResourceValue(i, 0);
                            if (resourceId != 0) {
                                TypedValue typedValue = this.scratchTypedValue;
                                SparseIntArray sparseIntArray = this.colorResourceCache;
                                // A cached classification avoids loading the same resource again
                                // for every view that uses it.
                                int cached = sparseIntArray.get(resourceId, 0);
                                // Before the lookup below this defaults to true, the same answer
                                // used when loading the resource throws.
                                boolean isColorResource = cached != 0 ? cached == 2 : true;
                                if (cached == 0) {
                                    try {
                                        Resources resources = this.activity.getResources();
                                        resources.getValue(resourceId, typedValue, true);
                                        // Literal color values carry no theme references, so they
                                        // are not recorded and keep their inflated value.
                                        if (28 <= typedValue.type && typedValue.type < 32) {
                                            isColorResource = false;
                                        } else if (typedValue.string != null && StringUtils.endsWith(typedValue.string, ".xml")) {
                                            // An XML file of type color is a color state list that
                                            // may reference theme attributes, so it is recorded;
                                            // an XML drawable is recorded only when it can apply a
                                            // theme.
                                            String typeName = resources.getResourceTypeName(resourceId);
                                            isColorResource = typeName.equals("color");
                                            if (!isColorResource) {
                                                ThreadLocal tempTypedValue = ThreadLocalHolder.tempTypedValue;
                                                Drawable drawable = resources.getDrawable(resourceId, null);
                                                isColorResource = drawable != null && drawable.canApplyTheme();
                                            }
                                        } else {
                                            isColorResource = false;
                                        }
                                    } catch (Exception unused) {
                                        // A resource that fails to load is still recorded, so
                                        // applyThemedAttr retries it under the theme, where a
                                        // failure is caught and ignored.
                                        isColorResource = true;
                                    }
                                    // Stored as 2 for record and 1 for skip, matching the reading
                                    // of the cache above.
                                    sparseIntArray.put(resourceId, isColorResource ? 2 : 1);
                                }
                                // Resource references are recorded with kind 0, meaning valueRes
                                // is a resource id rather than an attribute.
                                if (isColorResource) {
                                    existing = appendAttrEntry(existing, index, 0, resourceId);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Widget defaults: when the XML set no value, the widget's current color is matched to a
        // theme attribute, or a fixed theme attribute is used, so that default colors follow the
        // theme too.
        if (view instanceof TextView) {
            if (!hasAttrBit(mask, ATTR_TEXT_COLOR)) {
                // If the inflated text color matches none of defaultTextAttrs, no entry is added
                // and the text color is left alone.
                Number appearanceAttr = findAttrForColor(((TextView) view).getTextColors().getDefaultColor(), true, ThemeManager.defaultTextAttrs);
                if (appearanceAttr != null) {
                    existing = appendAttrEntry(existing, ATTR_TEXT_COLOR, 1, appearanceAttr.intValue());
                }
            }
            // Only EditText hints are matched, against hintTextAttrs through the separate cache.
            if ((view instanceof EditText) && !hasAttrBit(mask, ATTR_HINT_TEXT_COLOR)) {
                ColorStateList hintColors = ((EditText) view).getHintTextColors();
                if (hintColors != null) {
                    Number appearanceAttr = findAttrForColor(hintColors.getDefaultColor(), false, ThemeManager.hintTextAttrs);
                    if (appearanceAttr != null) {
                        existing = appendAttrEntry(existing, ATTR_HINT_TEXT_COLOR, 1, appearanceAttr.intValue());
                    }
                }
            }
            // CompoundButtons get myIconColor as button tint unless the XML gave buttonTint.
            if ((view instanceof CompoundButton) && !hasAttrBit(mask, ATTR_BUTTON_TINT)) {
                existing = appendAttrEntry(existing, ATTR_BUTTON_TINT, 1, R.attr.myIconColor);
            }
        }
        // Spinners get myIconColor as background tint unless the XML gave backgroundTint.
        if ((view instanceof Spinner) && !hasAttrBit(mask, ATTR_BACKGROUND_TINT)) {
            existing = appendAttrEntry(existing, ATTR_BACKGROUND_TINT, 1, R.attr.myIconColor);
        }
        // SeekBars get icon-colored progress and thumb and a border-colored track, each unless the
        // XML gave that attribute.
        if (view instanceof SeekBar) {
            if (!hasAttrBit(mask, ATTR_PROGRESS_TINT)) {
                existing = appendAttrEntry(existing, ATTR_PROGRESS_TINT, 1, R.attr.myIconColor);
            }
            if (!hasAttrBit(mask, ATTR_THUMB_TINT)) {
                existing = appendAttrEntry(existing, ATTR_THUMB_TINT, 1, R.attr.myIconColor);
            }
            if (!hasAttrBit(mask, ATTR_PROGRESS_BACKGROUND_TINT)) {
                existing = appendAttrEntry(existing, ATTR_PROGRESS_BACKGROUND_TINT, 1, R.attr.myBorderColor);
            }
        }
        // Views with no themed attributes are neither tagged nor tracked.
        if (existing.length != 0) {
            view.setTag(R.id.themed_attrs, existing);
            // Snapshots the values the view holds now, one slot per triple in the same order, so
            // applyThemedAttr can tell later whether they were changed elsewhere.
            Object[] installed = new Object[existing.length / 3];
            int j = 0;
            int slots = installed.length;
            for (int i2 = 0; i2 < slots; i2++) {
                installed[i2] = getViewAttrValue(view, existing[j]);
                j += 3;
            }
            view.setTag(R.id.themed_installed, installed);
            this.themedViews.put(view, Boolean.TRUE);
            ThemePalette colors = getCurrentColors();
            // With checkBackgrounds true only attributes using NON_OPAQUE_COLOR are applied; when
            // background and icon colors are equal applyThemedAttr would not use the probe theme,
            // so nothing is applied now.
            if (colors.backgroundColor != colors.iconColor) {
                reapplyViewTheme(view, true);
            }
        }
        // RecyclerViews are tracked whether or not they have themed attributes of their own.
        if (view instanceof RecyclerView) {
            this.themedRecyclerViews.put(view, Boolean.TRUE);
        }
    }

    /**
     * Re-applies each recorded triple of the view, in order, through applyThemedAttr. With
     * checkBackgrounds true only triples whose value uses NON_OPAQUE_COLOR are applied; with false
     * all are. Views without recorded triples are skipped.
     */
    public final void reapplyViewTheme(View viewToTheme, boolean checkBackgrounds) {
        Object cached = viewToTheme.getTag(R.id.themed_attrs);
        int[] themedAttrs = cached instanceof int[] ? (int[]) cached : null;
        if (themedAttrs == null) {
            return;
        }
        // String entries of a list view tag opt the view out of (parts of) theming.
        Object viewTag = viewToTheme.getTag();
        // Only String items of a List tag count; any other tag leaves the view fully themed.
        List startExemptions;
        if (viewTag instanceof List) {
            ArrayList stringTags = new ArrayList();
            startExemptions = stringTags;
            for (Object item : (Iterable) viewTag) {
                if (item instanceof String) {
                    stringTags.add(item);
                }
            }
        } else {
            startExemptions = EmptyList.INSTANCE;
        }
        // This exemption skips every attribute of the view, including drawables, which have no
        // exemption of their own.
        if (startExemptions.contains("dontTouchTheView")) {
            return;
        }
        for (int attrOffset = 0, attrChecks = IndexMath.progressionLastElement(0, themedAttrs.length - 1, 3); attrOffset <= attrChecks; attrOffset += 3) {
            int attr = themedAttrs[attrOffset];
            int kind = themedAttrs[attrOffset + 1];
            int valueRes = themedAttrs[attrOffset + 2];
            // resolvesToDarkColor is only evaluated when checkBackgrounds is true, saving the
            // lookup on a full re-theme.
            if (!checkBackgrounds || resolvesToDarkColor(kind, valueRes)) {
                boolean skip = false;
                // Exemptions exist only for the tint and color attributes listed below; others,
                // such as the hint color and card background, are always applied.
                if (!startExemptions.isEmpty()) {
                    switch (attr) {
                        case ThemeManager.ATTR_IMAGE_TINT:
                            skip = startExemptions.contains("ignoreTint");
                            break;
                        case ThemeManager.ATTR_BACKGROUND_TINT:
                            skip = startExemptions.contains("ignoreBackgroundTint");
                            break;
                        case ThemeManager.ATTR_TEXT_COLOR:
                            skip = startExemptions.contains("ignoreTextColor");
                            break;
                        case ThemeManager.ATTR_DRAWABLE_TINT:
                            skip = startExemptions.contains("ignoreDrawableTint");
                            break;
                        case ThemeManager.ATTR_PROGRESS_TINT:
                            skip = startExemptions.contains("ignoreProgressTint");
                            break;
                        case ThemeManager.ATTR_PROGRESS_BACKGROUND_TINT:
                            skip = startExemptions.contains("ignoreProgressBackgroundTint");
                            break;
                        case ThemeManager.ATTR_THUMB_TINT:
                            skip = startExemptions.contains("ignoreThumbTint");
                            break;
                        case ThemeManager.ATTR_BUTTON_TINT:
                            skip = startExemptions.contains("ignoreButtonTint");
                            break;
                    }
                }
                if (!skip) {
                    // The slot index of the triple, which is its position in the snapshot array.
                    int index = attrOffset / 3;
                    applyThemedAttr(viewToTheme, attr, kind, valueRes, index);
                }
            }
            // Stops after the last triple, so the loop ends even if the offset would step past the
            // limit.
            if (attrOffset == attrChecks) {
                return;
            }
        }
    }

    public final ThemePalette buildThemeColors(Integer previewBgColor) {
        // The theme's own background color, read as raw data, is kept in the palette next to the
        // preview color.
        int a = resolveAttrData(R.attr.myBgColor);
        int c = previewBgColor != null ? previewBgColor.intValue() : a;
        // The dark flag follows the color shown, so a preview color can make the palette dark
        // while the theme's own background is light.
        boolean isDarkTheme = MyScreen.INSTANCE.isTooDark(c);
        return new ThemePalette(c, a, resolveAttrData(R.attr.myIconColor), resolveAttrData(R.attr.myTextColor), resolveAttrData(R.attr.myBorderColor), resolveAttrData(R.attr.myCardColor), isDarkTheme);
    }

    /**
     * Resolves and applies one themed attribute of [view], provided the view still shows the
     * value installed for it. Resources using [NON_OPAQUE_COLOR] are resolved against the probe
     * theme and recolored with the current background color.
     */
    public final void applyThemedAttr(View view, int attrId, int attrType, int valueRes, int view_attr_index) {
        // Nothing is applied when the snapshot is missing, shorter than the index, or no longer
        // the exact object the view holds, so values set elsewhere are never overwritten.
        Object tagValue = view.getTag(R.id.themed_installed);
        Object[] installed = tagValue instanceof Object[] ? (Object[]) tagValue : null;
        if (installed == null || view_attr_index >= installed.length || getViewAttrValue(view, attrId) != installed[view_attr_index]) {
            return;
        }
        ThemePalette currentColors = getCurrentColors();

        // True when the palette's background and icon colors are equal; in that case resources are
        // never resolved against the probe theme.
        boolean isCurrent = currentColors.backgroundColor == currentColors.iconColor;

        // The resource needs recoloring only if it uses NON_OPAQUE_COLOR and the colors above
        // differ.
        boolean isOutdated = !isCurrent && resolvesToDarkColor(attrType, valueRes);

        // The probe theme exposes the marker color in resources so it can be replaced below.
        Resources.Theme resolveTheme = isOutdated ? getProbeTheme() : this.activity.getTheme();

        TypedValue r = this.scratchTypedValue;
        try {
            // Ids 0 to 8 and 19 take drawables; every other id takes a color state list.
            if (attrId <= 8 || attrId == 19) {
                Drawable drawable = null;
                if (attrType == 0) {
                    drawable = loadDrawable(valueRes, resolveTheme);
                } else if (resolveTheme.resolveAttribute(valueRes, r, true)) {
                    // An attribute that points at a resource loads that drawable; one holding a
                    // literal color becomes a ColorDrawable; any other value gives null and
                    // nothing is applied.
                    drawable = r.resourceId != 0 ? loadDrawable(r.resourceId, resolveTheme) : (28 > r.type || r.type >= 32) ? null : new ColorDrawable(r.data);
                }
                if (drawable != null) {
                    // The drawable is mutated before recoloring so other drawables sharing its
                    // constant state keep their colors.
                    if (isOutdated) {
                        drawable = drawable.mutate();
                        recolorDrawable(drawable, Integer.valueOf(getCurrentColors().backgroundColor));
                    }
                    if (drawable != null) {
                        applyDrawableAttr(view, attrId, drawable);
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            } else {
                ColorStateList colorStateList = null;
                if (attrType == 0) {
                    colorStateList = loadColorStateList(valueRes, resolveTheme);
                } else if (resolveTheme.resolveAttribute(valueRes, r, true)) {
                    if (r.resourceId != 0) {
                        colorStateList = loadColorStateList(r.resourceId, resolveTheme);
                    } else if (28 <= r.type && r.type < 32) {
                        colorStateList = ColorStateList.valueOf(r.data);
                    }
                }
                // Only a list whose default color is the marker is replaced, by a single-color
                // list of the current background.
                if (isOutdated && colorStateList != null && colorStateList.getDefaultColor() == NON_OPAQUE_COLOR) {
                    colorStateList = ColorStateList.valueOf(getCurrentColors().backgroundColor);
                }
                if (colorStateList != null) {
                    applyTintList(view, attrId, colorStateList);
                } else {
                    return;
                }
            }
        } catch (Exception unused) {
            // Failures such as a missing resource or a cast to the wrong view type leave the
            // attribute and its snapshot as they were.
            return;
        }
        // The snapshot is updated to the new value so the next re-theme still sees the view as
        // untouched.
        installed[view_attr_index] = getViewAttrValue(view, attrId);
    }

    /**
     * Tints drawable with the current icon color now and registers it so updateTheme can tint it
     * again.
     */
    public final void tintIconDrawable(Drawable drawable) {

        drawable.getClass();

        // The drawable is held as a weak key, so registering it does not keep it alive.
        this.tintedDrawables.put(drawable, R.attr.myIconColor);
        drawable.setTint(resolveColor(R.attr.myIconColor));
    }

    /**
     * Themes the views for baseColor over backdrop (null for none). The dark style is used when
     * useDark says so, or, when it is null, in dark mode or for a base color that is too dark.
     * Listeners added with register are told afterwards, even when the colors did not change.
     */
    public final void apply(int baseColor, Backdrop backdrop, boolean darkMode, Boolean useDark) {
        this.backdrop = backdrop;
        // For example useDark null, darkMode false and a light baseColor give the light style,
        // while useDark false forces light even in dark mode.
        boolean dark = useDark != null ? useDark : darkMode || MyScreen.INSTANCE.isTooDark(baseColor);
        // The backdrop is stored first so the state handed to listeners below includes it.
        updateTheme(baseColor, dark);
        ThemeState state = state();
        // Iterates a copy of the listener keys and calls each listener, even when updateTheme
        // returned early because the colors were unchanged.
        for (Object listener : CollectionUtils.toList(this.applyListeners.keySet())) {
            ((java.util.function.Consumer) listener).accept(state);
        }
    }

    /** The backdrop and colors now applied. */
    public final ThemeState state() {
        ThemePalette colors = getCurrentColors();
        // The accent color is resolved from the current activity theme; background and dark flag
        // come from the palette, so they reflect a previewed color.
        return new ThemeState(this.backdrop, colors.backgroundColor, resolveColor(R.attr.colorAccent), colors.isDark);
    }

    /** The color attr has in the dark (dark true) or light style, whatever style is applied now. */
    public final int resolveColor(int attr, boolean dark) {
        // A throwaway theme is built so the activity theme is not changed by this lookup.
        Resources.Theme theme = this.activity.getResources().newTheme();
        theme.setTo(this.themeCopy != null ? this.themeCopy : this.activity.getTheme());
        theme.applyStyle(dark ? R.style.MyDarkTheme : R.style.MyLightTheme, true);
        TypedValue typedValue = new TypedValue();
        // Returns 0 when the attribute is not defined under the chosen style.
        if (!theme.resolveAttribute(attr, typedValue, true)) {
            return 0;
        }
        // Resource references are followed to their default color, while literal colors are
        // returned as is.
        return typedValue.resourceId != 0 ? loadColorStateList(typedValue.resourceId, theme).getDefaultColor() : typedValue.data;
    }

    /**
     * Records the themed attributes of view and its descendants (new backgrounds included) and
     * applies the current colors to them; checkBackgrounds as in reapplyViewTheme.
     */
    public final void refresh(View view, boolean checkBackgrounds) {
        // Recording runs over the whole tree first, so every view has its triples and snapshots
        // before any are re-applied.
        themeViewTree(view);
        // Recording may already apply marker-based attributes; this pass then applies attributes
        // as checkBackgrounds selects.
        reapplyTree(view, checkBackgrounds);
    }

    /**
     * Depth-first over the tree, parent before children, re-reading the child count on each step.
     */
    private void reapplyTree(View view, boolean checkBackgrounds) {
        reapplyViewTheme(view, checkBackgrounds);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int index = 0; index < group.getChildCount(); index++) {
                reapplyTree(group.getChildAt(index), checkBackgrounds);
            }
        }
    }

    /** Tells listener (a Consumer of ThemeState) of every later apply; held weakly. */
    public final void register(java.util.function.Consumer listener) {
        // Held as a weak key; a listener with no other references can be dropped without being
        // unregistered.
        this.applyListeners.put(listener, Boolean.TRUE);
    }

    /**
     * Whether the value (an attribute for [kind] 1, a resource for kind 0) resolves, under the
     * probe theme, to a resource using [NON_OPAQUE_COLOR].
     */
    public final boolean resolvesToDarkColor(int kind, int valueRes) {
        Context context = this.activity;
        if (kind == 1) {
            // myBgColor always counts as background-dependent, without any lookup.
            if (valueRes == R.attr.myBgColor) {
                return true;
            }
            if (!context.getTheme().resolveAttribute(valueRes, this.scratchTypedValue, true)) {
                return false;
            }
            // An attribute holding a literal color has no resource to check, so it never counts.
            if (this.scratchTypedValue.resourceId == 0) {
                return false;
            }
            // The attribute's resource is checked through the cached kind-0 path.
            return resolvesToDarkColor(0, this.scratchTypedValue.resourceId);
        }
        SparseIntArray sparseIntArray = this.resolvedAttrCache;
        int cached = sparseIntArray.get(valueRes, 0);
        // A cached 2 means the resource uses the marker; 1 means it does not.
        boolean isDark = cached == 2;
        if (cached == 0) {
            try {
                String typeName = context.getResources().getResourceTypeName(valueRes);
                if (typeName.equals("color")) {
                    // Color resources are loaded under the probe theme, and only their default
                    // color is compared with the marker.
                    isDark = loadColorStateList(valueRes, getProbeTheme()).getDefaultColor() == NON_OPAQUE_COLOR;
                } else {
                    Drawable drawable = loadDrawable(valueRes, getProbeTheme());
                    // Other resources are loaded as drawables and checked without recoloring,
                    // since colorInt is null; a failing load leaves the result false and caches
                    // it.
                    isDark = ThemeManager.recolorDrawable(drawable, null);
                }
            } catch (Exception unused) {
            }
            // The result is cached per resource id, so a resource is only loaded here once.
            sparseIntArray.put(valueRes, isDark ? 2 : 1);
        }
        return isDark;
    }

    /**
     * Throws thrown as it is, checked or not, by casting it to the type variable; the
     * RuntimeException return type only lets callers write "throw sneakyThrow(t)", as the method
     * never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
