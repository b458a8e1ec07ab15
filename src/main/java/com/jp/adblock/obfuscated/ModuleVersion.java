/*
 * Parcelable value that holds a module name, an int version code, a long version and a
 * fully-rolled-out flag. Every comparison, hash, text form and parcel write goes through
 * resolveVersion(), so the long version replaces the int code unless it is -1.
 */
package com.jp.adblock.obfuscated;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ModuleVersion extends ParcelableBase {
    /**
     * Creates instances when a ModuleVersion is read back from a Parcel.
     */
    public static final Parcelable.Creator<ModuleVersion> CREATOR = new SafeParcelCreator(6);
    public final boolean fullyRolledOut;
    public final String name;
    public final int versionCode;
    public final long version;

    public ModuleVersion(String str, int i, long j, boolean z) {
        this.name = str;
        this.versionCode = i;
        this.version = j;
        this.fullyRolledOut = z;
    }

    // -1 means no long version was given, so the int code is used.
    public final long resolveVersion() {
        long j = this.version;
        return j == -1 ? this.versionCode : j;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ModuleVersion)) {
            return false;
        }
        ModuleVersion cat = (ModuleVersion) obj;
        // Compares resolved versions, not raw fields: ("a",7,-1,false) equals ("a",3,7,false),
        // because both resolve to 7.
        return ObjectUtils.equal(this.name, cat.name) && resolveVersion() == cat.resolveVersion() && this.fullyRolledOut == cat.fullyRolledOut;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.name, Long.valueOf(resolveVersion()), Boolean.valueOf(this.fullyRolledOut)});
    }

    @Override
    public final String toString() {
        FieldsToString clickAction = new FieldsToString(this);
        clickAction.add(this.name, "name");
        clickAction.add(Long.valueOf(resolveVersion()), "version");
        clickAction.add(Boolean.valueOf(this.fullyRolledOut), "is_fully_rolled_out");
        return clickAction.toString();
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // The position that beginObjectHeader returns must be passed to finishObjectHeader after
        // the last field is written. Each field header gives its number and size, 4 bytes for an
        // int and 8 for a long.
        int start = KeyboardUtils.beginObjectHeader(parcel, 20293);
        KeyboardUtils.writeString(parcel, 1, this.name);
        KeyboardUtils.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.versionCode);
        long resolveVersion = resolveVersion();
        KeyboardUtils.writeHeader(parcel, 3, 8);
        // Field 3 holds the resolved value, so a version of -1 is written out as the int code.
        parcel.writeLong(resolveVersion);
        KeyboardUtils.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.fullyRolledOut ? 1 : 0);
        KeyboardUtils.finishObjectHeader(parcel, start);
    }
}
