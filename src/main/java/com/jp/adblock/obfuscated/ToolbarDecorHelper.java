/*
 * Wraps an AppCompat Toolbar and keeps its title, subtitle, navigation icon, logo and custom view
 * in step with a bit mask of display options. The constructor reads the toolbar's current state.
 * It then either applies the action-bar style attributes (useStyle true) or derives default
 * options from whether a navigation icon is present. Afterwards it sets up the navigation content
 * description and installs a navigation click listener. setDisplayOptions acts only on the bits
 * that changed, and updateLogo and updateNavigationDescription push the cached values to the
 * toolbar.
 */
package com.jp.adblock.obfuscated;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.oh.brop.R;

public final class ToolbarDecorHelper implements ToolbarDecor {
    public CharSequence homeDescription;
    public boolean titleSet;
    public int homeDescriptionRes = 0;
    public final Toolbar toolbar;
    public CharSequence title;
    public CharSequence subtitle;
    public boolean menuPrepared;
    public Drawable navigationIcon;
    public Drawable defaultNavigationIcon;
    public Drawable icon;
    public Drawable logo;
    public View customView;
    /**
     * Bit mask: 1 prefers the icon over the logo, 2 shows a logo at all, 4 shows the navigation
     * icon and its description, 8 shows the title and subtitle, and 16 shows the custom view. It
     * starts at 0.
     */
    public int displayOptions;
    public Window.Callback windowCallback;
    public MenuPresenter menuPresenter;

    public ToolbarDecorHelper(Toolbar toolbar, boolean useStyle) {
        int i = 0;
        this.toolbar = toolbar;
        this.title = toolbar.getTitle();
        this.subtitle = toolbar.getSubtitle();
        // True when the toolbar already has a title; a non-empty style title below also sets it.
        this.titleSet = this.title != null;
        this.navigationIcon = toolbar.getNavigationIcon();
        EncodedTransport attributes = EncodedTransport.obtain(R.attr.actionBarStyle, 0, toolbar.getContext(), null, StyleableRes.ACTION_BAR);
        TypedArray typedArray = (TypedArray) attributes.typedArray;
        this.defaultNavigationIcon = attributes.getDrawable(15);
        if (useStyle) {
            CharSequence string = typedArray.getText(27);
            if (!TextUtils.isEmpty(string)) {
                this.titleSet = true;
                this.title = string;
                // displayOptions is still 0 here, so the styled title is only cached; it reaches
                // the toolbar when setDisplayOptions below turns on bit 8.
                if ((this.displayOptions & 8) != 0) {
                    this.toolbar.setTitle(string);
                    if (this.titleSet) {
                        ViewTagStore.setPaneTitle(this.toolbar.getRootView(), string);
                    }
                }
            }
            CharSequence string2 = typedArray.getText(25);
            if (!TextUtils.isEmpty(string2)) {
                this.subtitle = string2;
                if ((this.displayOptions & 8) != 0) {
                    this.toolbar.setSubtitle(string2);
                }
            }
            // With the options still 0, these updateLogo calls set the toolbar logo to null and
            // keep the drawables for later.
            Drawable f = attributes.getDrawable(20);
            if (f != null) {
                this.icon = f;
                updateLogo();
            }
            Drawable f2 = attributes.getDrawable(17);
            if (f2 != null) {
                this.logo = f2;
                updateLogo();
            }
            // Falls back to the style's default navigation icon only when the toolbar had none.
            // Bit 4 is still clear at this point, so the toolbar's icon is cleared and the
            // drawable is only cached.
            if (this.navigationIcon == null) {
                Drawable drawable = this.defaultNavigationIcon;
                if (drawable != null) {
                    this.navigationIcon = drawable;
                    if ((this.displayOptions & 4) != 0) {
                        this.toolbar.setNavigationIcon(drawable);
                    } else {
                        this.toolbar.setNavigationIcon((Drawable) null);
                    }
                }
            }
            // Every set bit counts as changed from 0, so this call is what first pushes the cached
            // title, logo and navigation icon to the toolbar.
            setDisplayOptions(typedArray.getInt(10, 0));
            int resourceId = typedArray.getResourceId(9, 0);
            // The custom layout is inflated without being attached and replaces any previous
            // custom view. Forcing bit 16 on afterwards adds the view exactly once: at once if the
            // bit was already on, otherwise through setDisplayOptions.
            if (resourceId != 0) {
                View inflate = LayoutInflater.from(this.toolbar.getContext()).inflate(resourceId, (ViewGroup) this.toolbar, false);
                View view = this.customView;
                if (!(view == null || (this.displayOptions & 16) == 0)) {
                    this.toolbar.removeView(view);
                }
                this.customView = inflate;
                if (inflate != null && (this.displayOptions & 16) != 0) {
                    this.toolbar.addView(inflate);
                }
                setDisplayOptions(this.displayOptions | 16);
            }
            int layoutDimension = typedArray.getLayoutDimension(13, 0);
            // Only a positive height overrides the layout height; 0 and the negative constants
            // MATCH_PARENT (-1) and WRAP_CONTENT (-2) are ignored.
            if (layoutDimension > 0) {
                ViewGroup.LayoutParams layoutParams = this.toolbar.getLayoutParams();
                layoutParams.height = layoutDimension;
                this.toolbar.setLayoutParams(layoutParams);
            }
            int dimensionPixelOffset = typedArray.getDimensionPixelOffset(7, -1);
            int dimensionPixelOffset2 = typedArray.getDimensionPixelOffset(3, -1);
            // If either offset is set (>= 0), both are applied, with the unset one taken as 0; for
            // example, 16 and unset give 16 and 0.
            if (dimensionPixelOffset >= 0 || dimensionPixelOffset2 >= 0) {
                int max = Math.max(dimensionPixelOffset, 0);
                int max2 = Math.max(dimensionPixelOffset2, 0);
                this.toolbar.d();
                this.toolbar.v.a(max, max2);
            }
            int resourceId2 = typedArray.getResourceId(28, 0);
            // A resource id of 0 means the attribute is absent, and nothing is changed; the same
            // holds for the two ids that follow.
            if (resourceId2 != 0) {
                Context context = this.toolbar.getContext();
                Toolbar toolbar1 = this.toolbar;
                toolbar1.n = resourceId2;
                AppCompatTextView appCompatTextView = toolbar1.d;
                if (appCompatTextView != null) {
                    appCompatTextView.setTextAppearance(context, resourceId2);
                }
            }
            int resourceId3 = typedArray.getResourceId(26, 0);
            if (resourceId3 != 0) {
                Context context2 = this.toolbar.getContext();
                Toolbar toolbar2 = this.toolbar;
                toolbar2.o = resourceId3;
                AppCompatTextView appCompatTextView2 = toolbar2.e;
                if (appCompatTextView2 != null) {
                    appCompatTextView2.setTextAppearance(context2, resourceId3);
                }
            }
            int resourceId4 = typedArray.getResourceId(22, 0);
            if (resourceId4 != 0) {
                this.toolbar.setPopupTheme(resourceId4);
            }
        } else {
            // Without the style, 15 (bits 1, 2, 4 and 8) is used when a navigation icon exists,
            // and that icon also becomes the default. Otherwise 11 (bits 1, 2 and 8) is used,
            // leaving navigation off. The mask is assigned directly, so nothing is pushed to the
            // toolbar here.
            if (this.toolbar.getNavigationIcon() != null) {
                i = 15;
                this.defaultNavigationIcon = this.toolbar.getNavigationIcon();
            } else {
                i = 11;
            }
            this.displayOptions = i;
        }
        attributes.recycle();
        // homeDescriptionRes starts at 0, so this block runs during construction. The up
        // description string is used only when the toolbar has no content description of its own.
        if (R.string.abc_action_bar_up_description != this.homeDescriptionRes) {
            this.homeDescriptionRes = R.string.abc_action_bar_up_description;
            if (TextUtils.isEmpty(this.toolbar.getNavigationContentDescription())) {
                int i3 = this.homeDescriptionRes;
                this.homeDescription = i3 != 0 ? this.toolbar.getContext().getString(i3) : null;
                updateNavigationDescription();
            }
        }
        // Caches whatever description the toolbar now reports, so the stored text matches the
        // toolbar's.
        this.homeDescription = this.toolbar.getNavigationContentDescription();
        this.toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
    }

    public final void setDisplayOptions(int options) {
        View view;
        // XOR of the old and new masks marks the changed bits; for example, going from 11 to 15
        // gives 4, so only the navigation icon and its description are updated.
        int i = options ^ this.displayOptions;
        this.displayOptions = options;
        if (i != 0) {
            if ((i & 4) != 0) {
                if ((options & 4) != 0) {
                    updateNavigationDescription();
                }
                if ((this.displayOptions & 4) != 0) {
                    Toolbar toolbar = this.toolbar;
                    Drawable drawable2 = this.navigationIcon;
                    if (drawable2 == null) {
                        // A null custom navigation icon falls back to the default one.
                        drawable2 = this.defaultNavigationIcon;
                    }
                    toolbar.setNavigationIcon(drawable2);
                } else {
                    this.toolbar.setNavigationIcon((Drawable) null);
                }
            }
            // Bits 1 and 2 both affect the logo, so a change in either one recomputes it.
            if ((i & 3) != 0) {
                updateLogo();
            }
            if ((i & 8) != 0) {
                if ((options & 8) != 0) {
                    this.toolbar.setTitle(this.title);
                    this.toolbar.setSubtitle(this.subtitle);
                } else {
                    this.toolbar.setTitle((CharSequence) null);
                    this.toolbar.setSubtitle((CharSequence) null);
                }
            }
            // The custom view is added only when bit 16 turns on and removed only when it turns
            // off, so this method never adds it twice.
            if ((i & 16) != 0 && (view = this.customView) != null) {
                if ((options & 16) != 0) {
                    this.toolbar.addView(view);
                } else {
                    this.toolbar.removeView(view);
                }
            }
        }
    }

    public final void updateNavigationDescription() {
        // Acts only while bit 4 is on; an empty cached text falls back to the resource id.
        if ((this.displayOptions & 4) != 0) {
            if (TextUtils.isEmpty(this.homeDescription)) {
                this.toolbar.setNavigationContentDescription(this.homeDescriptionRes);
            } else {
                this.toolbar.setNavigationContentDescription(this.homeDescription);
            }
        }
    }

    public final void updateLogo() {
        Drawable drawable;
        // Bit 2 off hides the logo. With bit 2 on, bit 1 prefers the icon and falls back to the
        // logo when the icon is null; otherwise the logo is used. For example, options 3 with only
        // a logo set show that logo.
        if ((this.displayOptions & 2) == 0) {
            drawable = null;
        } else if ((this.displayOptions & 1) != 0) {
            drawable = this.icon;
            if (drawable == null) {
                drawable = this.logo;
            }
        } else {
            drawable = this.logo;
        }
        this.toolbar.setLogo(drawable);
    }
}
