/*
 * Writes and reads keyed sections in a Parcel between startPosition and endPosition. Each section
 * starts with two ints: its total length in bytes, header included, and its key. beginField writes
 * a placeholder length of 0 and the key, and records the header's position in offsetIndex. On the
 * next beginField it goes back and fills in the previous section's length. seekField walks forward
 * header by header, using each stored length to jump ahead. createChild makes a reader/writer that
 * shares the three caches and starts at the current data position, with its prefix indented by two
 * more spaces.
 */
package com.jp.adblock.obfuscated;

import android.os.Parcel;
import android.util.SparseIntArray;

public final class ParcelSectionWriter extends ParcelSectionBase {
	public final int endPosition;
	public final Parcel parcel;
	public final String prefix;
	public final int startPosition;
	public final SparseIntArray offsetIndex = new SparseIntArray();
	public int openSectionKey = -1;
	public int readSectionKey = -1;
	public int readPosition;

	public ParcelSectionWriter(Parcel parcel) {
		this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayBackedMap(0), new ArrayBackedMap(0), new ArrayBackedMap(0));
	}

	public ParcelSectionWriter(Parcel parcel, int startPosition, int endPosition, String prefix, ArrayBackedMap readCache, ArrayBackedMap writeCache, ArrayBackedMap classCache) {
		super(readCache, writeCache, classCache);
		this.parcel = parcel;
		this.startPosition = startPosition;
		this.endPosition = endPosition;
		this.readPosition = startPosition;
		this.prefix = prefix;
	}

	@Override
	public final ParcelSectionWriter createChild() {
		Parcel parcel = this.parcel;
		int dataPosition = parcel.dataPosition();
		int i = this.readPosition;
		// If nothing has been read yet, the child keeps the parent's end; otherwise its end is the
		// start of the next unread section.
		if (i == this.startPosition) {
			i = this.endPosition;
		}
		return new ParcelSectionWriter(parcel, dataPosition, i, StringFormatter.concat(new StringBuilder(), this.prefix, "  "), this.readCache, this.writeCache, this.classCache);
	}

	@Override
	public final boolean seekField(int i) {
		while (true) {
			int i2 = this.readPosition;
			int i3 = this.readSectionKey;
			if (i2 >= this.endPosition) {
				return i3 == i;
			} else if (i3 == i) {
				return true;
			} else {
				if (String.valueOf(i3).compareTo(String.valueOf(i)) > 0) {
					return false;
				}
				int i4 = this.readPosition;
				this.parcel.setDataPosition(i4);
				int readInt = this.parcel.readInt();
				this.readSectionKey = this.parcel.readInt();
				// readPosition now points at the next section's header, while the parcel's data
				// position sits just past this key, at this section's content.
				this.readPosition += readInt;
			}
		}
	}

	@Override
	public final void beginField(int i) {
		int i2 = this.openSectionKey;
		SparseIntArray sparseIntArray = this.offsetIndex;
		Parcel parcel = this.parcel;
		if (i2 >= 0) {
			// Go back and write the length of the previous section
			int i3 = sparseIntArray.get(i2);
			int dataPosition = parcel.dataPosition();
			parcel.setDataPosition(i3);
			parcel.writeInt(dataPosition - i3);
			parcel.setDataPosition(dataPosition);
		}
		this.openSectionKey = i;
		// Example: a header written at 100 followed by 12 bytes of content leaves position 120, so
		// the next call stores 20 at 100.
		sparseIntArray.put(i, parcel.dataPosition());
		parcel.writeInt(0);
		parcel.writeInt(i);
	}
}
