/*
 * Immutable set of six theme colors and a dark flag, compared by value. equals checks all seven
 * fields, and hashCode folds them in with StringFormatter.mixHash using multiplier 31, so equal
 * palettes hash equal.
 */
package com.jp.adblock.obfuscated;

public final class ThemePalette {
    public final int backgroundColor;
    public final int borderColor;
    public final int cardColor;
    public final int chromeColor;
    public final int iconColor;
    public final boolean isDark;
    public final int textColor;

    /**
     * The parameter order differs from the field order: chrome, background, icon, text, border and
     * card, with isDark last.
     */
    public ThemePalette(int i, int i2, int i3, int i4, int i5, int i6, boolean z) {
        this.chromeColor = i;
        this.isDark = z;
        this.backgroundColor = i2;
        this.iconColor = i3;
        this.textColor = i4;
        this.borderColor = i5;
        this.cardColor = i6;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ThemePalette)) {
            return false;
        }
        ThemePalette themePalette = (ThemePalette) obj;
        return this.chromeColor == themePalette.chromeColor && this.isDark == themePalette.isDark && this.backgroundColor == themePalette.backgroundColor && this.iconColor == themePalette.iconColor && this.textColor == themePalette.textColor && this.borderColor == themePalette.borderColor && this.cardColor == themePalette.cardColor;
    }

    public final int hashCode() {
        // Starts from chromeColor times 31 plus isDark's hash, times 31 again, then mixes in
        // background, icon, text and border in turn; cardColor's hash is added last.
        return Integer.hashCode(this.cardColor) + StringFormatter.mixHash(this.borderColor, StringFormatter.mixHash(this.textColor, StringFormatter.mixHash(this.iconColor, StringFormatter.mixHash(this.backgroundColor, (Boolean.hashCode(this.isDark) + (Integer.hashCode(this.chromeColor) * 31)) * 31, 31), 31), 31), 31);
    }

    public final String toString() {
        int i = this.chromeColor;
        boolean z = this.isDark;
        int i2 = this.backgroundColor;
        int i3 = this.iconColor;
        int i4 = this.textColor;
        int i5 = this.borderColor;
        int i6 = this.cardColor;
        // Colors print as signed decimal ints, so an opaque color such as 0xFF000000 shows as
        // -16777216.
        StringBuilder sb = new StringBuilder();
        sb.append("ThemePalette(chrome=");
        sb.append(i);
        sb.append(", isDark=");
        sb.append(z);
        sb.append(", bg=");
        sb.append(i2);
        sb.append(", icon=");
        sb.append(i3);
        sb.append(", text=");
        sb.append(i4);
        sb.append(", border=");
        sb.append(i5);
        sb.append(", card=");
        sb.append(i6);
        sb.append(")");
        return sb.toString();
    }
}
