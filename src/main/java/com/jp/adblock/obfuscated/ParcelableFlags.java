/*
 * An immutable five-field value that writes itself to a Parcel as numbered fields 1 to 5, each
 * preceded by a header carrying its field number. The fields are wrapped in an outer header that
 * is finished after the last field, and CREATOR reads the value back.
 */
package com.jp.adblock.obfuscated;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableFlags extends ParcelableBase {
	public static final Parcelable.Creator<ParcelableFlags> CREATOR
		= new SafeParcelCreator(5);

	public final int version;
	public final boolean enabled;
	public final boolean visible;
	public final int width;
	public final int height;

	public ParcelableFlags(int version, boolean enabled, boolean visible, int width, int height) {
		this.version = version;
		this.enabled = enabled;
		this.visible = visible;
		this.width = width;
		this.height = height;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		int h = KeyboardUtils.beginHeader(out, 20293);
		KeyboardUtils.writeHeader(out, 1, 4);
		out.writeInt(version);
		KeyboardUtils.writeHeader(out, 2, 4);
		// Booleans are written as the int 1 or 0, so the reader must use the same field numbers
		// and the same int form.
		out.writeInt(enabled ? 1 : 0);
		KeyboardUtils.writeHeader(out, 3, 4);
		out.writeInt(visible ? 1 : 0);
		KeyboardUtils.writeHeader(out, 4, 4);
		out.writeInt(width);
		KeyboardUtils.writeHeader(out, 5, 4);
		out.writeInt(height);
		KeyboardUtils.finishHeader(out, h);
	}
}
