/*
 * Rebuilds ParcelableFlags or ModuleVersion from a field-tagged parcel. createFromParcel first
 * reads the object header to find where the object ends, then loops over field headers: known ids
 * go to readers that check the declared size, and other ids are skipped by their size. checkEnd
 * then requires the position to land exactly on the end. kind chooses both the field set and the
 * array type in newArray, and malformed input throws ParcelException.
 */
package com.jp.adblock.obfuscated;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads the field-tagged parcels that KeyboardUtils writes (an object header 20293 with the
 * total size, then one header per field: id in the low 16 bits, size in the high 16 bits or, when
 * those are all ones, in the next int). kind picks the type: 5 ParcelableFlags, 6 ModuleVersion.
 * Unknown field ids are skipped by their size; a missing field keeps its default.
 */
public final class SafeParcelCreator implements Parcelable.Creator {
    private static final int OBJECT_HEADER = 20293;

    public final int kind;

    public SafeParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        // Read before the switch, so an unknown kind still consumes the header before throwing.
        int end = readObjectHeader(in);
        switch (kind) {
            case 5: {
                int version = 0;
                boolean enabled = false;
                boolean visible = false;
                int width = 0;
                int height = 0;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    switch (header & 0xFFFF) {
                        case 1: version = readInt(in, header); break;
                        case 2: enabled = readInt(in, header) != 0; break;
                        case 3: visible = readInt(in, header) != 0; break;
                        case 4: width = readInt(in, header); break;
                        case 5: height = readInt(in, header); break;
                        default: skip(in, header); break;
                    }
                }
                // Fails when a field's size carried the position past the object's end, for
                // example a skip with too large a size.
                checkEnd(in, end);
                return new ParcelableFlags(version, enabled, visible, width, height);
            }
            case 6: {
                String name = null;
                int versionCode = 0;
                // Stays -1 when field 3 is absent.
                long version = -1L;
                boolean fullyRolledOut = false;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    switch (header & 0xFFFF) {
                        case 1: name = readString(in, header); break;
                        case 2: versionCode = readInt(in, header); break;
                        case 3: version = readLong(in, header); break;
                        case 4: fullyRolledOut = readInt(in, header) != 0; break;
                        default: skip(in, header); break;
                    }
                }
                checkEnd(in, end);
                return new ModuleVersion(name, versionCode, version, fullyRolledOut);
            }
            default:
                throw new IllegalStateException("unknown parcel kind " + kind);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 5:
                return new ParcelableFlags[size];
            case 6:
                return new ModuleVersion[size];
            default:
                throw new IllegalStateException("unknown parcel kind " + kind);
        }
    }

    private static int fieldSize(Parcel in, int header) {
        // Header 0x00040002 gives size 4 from the high half; header 0xFFFF0001 gives a size read
        // from the next int. The unsigned shift keeps a size like 0x8000 positive.
        return (header & 0xFFFF0000) != 0xFFFF0000 ? (header >>> 16) : in.readInt();
    }

    /** Returns the position just past the object, checked to lie inside the parcel. */
    private static int readObjectHeader(Parcel in) {
        int header = in.readInt();
        int size = fieldSize(in, header);
        // Taken after fieldSize, so start lies past an extended size int when one was read.
        int start = in.dataPosition();
        if ((header & 0xFFFF) != OBJECT_HEADER) {
            throw new ParcelException("Expected object header. Got 0x" + Integer.toHexString(header), in);
        }
        int end = start + size;
        // end below start catches an int overflow or a negative size, such as a size of 0x7FFFFFFF
        // added to a nonzero start.
        if (end < start || end > in.dataSize()) {
            throw new ParcelException("Size read is invalid start=" + start + " end=" + end, in);
        }
        return end;
    }

    private static void checkEnd(Parcel in, int end) {
        if (in.dataPosition() != end) {
            throw new ParcelException("Overread allowed size end=" + end, in);
        }
    }

    private static void expectSize(Parcel in, int header, int expected) {
        int size = fieldSize(in, header);
        // A fixed-width value with any other size is rejected rather than read out of step.
        if (size != expected) {
            throw new ParcelException("Expected size " + expected + " got " + size, in);
        }
    }

    private static int readInt(Parcel in, int header) {
        expectSize(in, header, 4);
        return in.readInt();
    }

    private static long readLong(Parcel in, int header) {
        expectSize(in, header, 8);
        return in.readLong();
    }

    /** A size of 0 is a null string. */
    private static String readString(Parcel in, int header) {
        int size = fieldSize(in, header);
        int start = in.dataPosition();
        if (size == 0) {
            return null;
        }
        String value = in.readString();
        // Moves to the field's declared end whatever readString consumed, so the next header is
        // read from the right place.
        in.setDataPosition(start + size);
        return value;
    }

    private static void skip(Parcel in, int header) {
        int size = fieldSize(in, header);
        // The position moves by the declared size without checking the bytes, and any overrun is
        // caught later by checkEnd.
        in.setDataPosition(in.dataPosition() + size);
    }
}
