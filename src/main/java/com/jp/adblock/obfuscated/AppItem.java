package com.jp.adblock.obfuscated;

import android.graphics.drawable.Drawable;

/** An activity of another app offered in a list: its label, component and icon. */
public final class AppItem {
    public final String title;
    public final String packageName;
    public final String className;
    public final Drawable icon;
    /** Carried along from the list the app was resolved for. */
    public final boolean flag;

    public AppItem(String title, String packageName, String className, Drawable icon, boolean flag) {
        this.title = title;
        this.packageName = packageName;
        this.className = className;
        this.icon = icon;
        this.flag = flag;
    }

    public final String getTitle() {
        return title;
    }

    /** The label, "" when there is none. */
    public final String getLabelSafe() {
        return title == null ? "" : title;
    }

    public final String getPackageName() {
        return packageName;
    }

    public final String getClassName() {
        return className;
    }

    public final Drawable getIcon() {
        return icon;
    }

    /** The same activity (package and class) is the same app, whatever list it came from. */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AppItem)) {
            return false;
        }
        AppItem item = (AppItem) other;
        return java.util.Objects.equals(packageName, item.packageName)
                && java.util.Objects.equals(className, item.className);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(packageName, className);
    }
}
