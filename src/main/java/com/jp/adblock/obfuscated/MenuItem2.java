/*
 * Holds one menu entry as a value: an id, icon and string resource ids, a position, and activated
 * and enabled flags. equals and hashCode use all six fields, so two entries with equal values
 * match in sets and maps. toString prints all six fields.
 */
package com.jp.adblock.obfuscated;

public final class MenuItem2 {
    public final String id;
    /**
     * iconRes, stringRes, pos and isEnabled can change after construction. They feed hashCode, so
     * an item must not change while it is stored in a hash-based set or used as a map key.
     */
    public int iconRes;
    public int stringRes;
    public int pos;
    public final boolean isActivated;
    public boolean isEnabled;

    public MenuItem2(String id, int iconRes, int stringRes, int pos, boolean isActivated, boolean isEnabled) {
        this.id = id;
        this.iconRes = iconRes;
        this.stringRes = stringRes;
        this.pos = pos;
        this.isActivated = isActivated;
        this.isEnabled = isEnabled;
    }

    // Bits 0x10 and 0x20 of the mask select the default isActivated (false) and isEnabled (true) values.
    public MenuItem2(String id, int iconRes, int stringRes, int pos, boolean isActivated, boolean isEnabled, int defaultsMask) {
        // Example: mask 0x30 gives isActivated false and isEnabled true whatever is passed; mask 0
        // keeps both arguments, and other bits have no effect.
        this(id, iconRes, stringRes, pos, (defaultsMask & 0x10) != 0 ? false : isActivated, (defaultsMask & 0x20) != 0 ? true : isEnabled);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MenuItem2)) {
            return false;
        }
        MenuItem2 menuItem2 = (MenuItem2) obj;
        // id is compared through ObjectUtils.equal, but hashCode calls id.hashCode directly, so a
        // null id makes hashCode throw NullPointerException.
        if (!ObjectUtils.equal(this.id, menuItem2.id)) {
            return false;
        }
        if(this.iconRes != menuItem2.iconRes) {
            return false;
        }
        if(this.stringRes != menuItem2.stringRes) {
            return false;
        }
        if(this.pos != menuItem2.pos) {
            return false;
        }
        if(this.isActivated != menuItem2.isActivated) {
            return false;
        }
        return this.isEnabled == menuItem2.isEnabled;
    }

    @Override
    public final int hashCode() {
        // Folds id, iconRes, stringRes and pos through combineHash with multiplier 31, then mixes
        // in isActivated and isEnabled, covering the same fields equals checks.
        return Boolean.hashCode(this.isEnabled) + ((Boolean.hashCode(this.isActivated) + StringFormatter.combineHash(this.pos, StringFormatter.combineHash(this.stringRes, StringFormatter.combineHash(this.iconRes, this.id.hashCode() * 31, 31), 31), 31)) * 31);
    }

    @Override
    public final String toString() {
        String str = this.id;
        int i = this.iconRes;
        int i2 = this.stringRes;
        int i3 = this.pos;
        boolean z = this.isActivated;
        boolean z2 = this.isEnabled;
        StringBuilder sb = new StringBuilder("MenuItem(id=");
        sb.append(str);
        sb.append(", iconRes=");
        sb.append(i);
        sb.append(", stringRes=");
        sb.append(i2);
        sb.append(", pos=");
        sb.append(i3);
        sb.append(", isActivated=");
        sb.append(z);
        sb.append(", isEnabled=");
        sb.append(z2);
        sb.append(")");
        return sb.toString();
    }
}
