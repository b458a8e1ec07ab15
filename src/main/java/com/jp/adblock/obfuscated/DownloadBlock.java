/*
 * Value object describing one byte range of a download, with equality, hashing, text form and
 * Parcel writing all over the same five fields.
 */
package com.jp.adblock.obfuscated;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public final class DownloadBlock implements Parcelable, Serializable {
    public static final DownloadBlockCreator CREATOR = new DownloadBlockCreator();
    /**
     * Every field starts at -1, marking a block whose id, position and byte range have not been
     * filled in.
     */
    public int downloadId = -1;
    public int blockPosition = -1;
    public long startByte = -1;
    public long endByte = -1;
    public long downloadedBytes = -1;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null argument gives a null class and so compares unequal; only an exact DownloadBlock
        // class matches.
        Class<?> cls = obj != null ? obj.getClass() : null;
        Class<?> cls2 = DownloadBlock.class;
        if (!cls2.equals(cls)) {
            return false;
        }
        DownloadBlock downloadBlock = (DownloadBlock) obj;
        if (this.downloadId != downloadBlock.downloadId) {
            return false;
        }
        if (this.blockPosition != downloadBlock.blockPosition) {
            return false;
        }
        if (this.startByte != downloadBlock.startByte) {
            return false;
        }
        if (this.endByte != downloadBlock.endByte) {
            return false;
        }
        return this.downloadedBytes == downloadBlock.downloadedBytes;
    }

    @Override
    public final int hashCode() {
        // Folds the five fields with the multiplier 31 in the same order equals checks them, so
        // equal blocks hash equally; longs go through Long.hashCode.
        int i = (this.downloadId * 31 + this.blockPosition) * 31;
        int i2 = (Long.hashCode(this.startByte) + i) * 31;
        int i3 = (Long.hashCode(this.endByte) + i2) * 31;
        return Long.hashCode(this.downloadedBytes) + i3;
    }

    @Override
    public final String toString() {
        return "DownloadBlock(downloadId=" + this.downloadId + ", blockPosition=" + this.blockPosition + ", startByte=" + this.startByte + ", endByte=" + this.endByte + ", downloadedBytes=" + this.downloadedBytes + ')';
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Writes two ints then three longs; CREATOR must read them back in this same order and
        // with these types.
        parcel.writeInt(this.downloadId);
        parcel.writeInt(this.blockPosition);
        parcel.writeLong(this.startByte);
        parcel.writeLong(this.endByte);
        parcel.writeLong(this.downloadedBytes);
    }
}
