/*
 * Wraps a Map so it can be parceled, compared and printed as JSON. Equality and hashing use only
 * the map's contents. Parceling writes a serializable HashMap copy. toString renders through
 * JSONObject after MapUtils.toJsonCompatible.
 */
package com.jp.adblock.obfuscated;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import kotlin.collections.MapsKt;

public class JsonParcelMap implements Parcelable, Serializable {
    public static final MapParcelableCreator CREATOR = new MapParcelableCreator();
    public static final JsonParcelMap EMPTY = new JsonParcelMap(MapsKt.emptyMap());
    public final Map map;

    public JsonParcelMap(Map map) {
        this.map = map;
    }

    public final String getString(String str) {
        // A missing key or a null value reads as "". A value that is not a String throws
        // ClassCastException.
        String str2 = (String) this.map.get(str);
        return str2 == null ? "" : str2;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact same runtime class, so a subclass never equals a base instance. A
        // null obj compares against null and gives false.
        if (!getClass().equals(obj == null ? null : obj.getClass())) {
            return false;
        }
        obj.getClass();
        return this.map.equals(((JsonParcelMap) obj).map);
    }

    public int hashCode() {
        return this.map.hashCode();
    }

    public String toString() {
        Map map = this.map;
        // An empty map returns "{}" directly, without building a JSONObject.
        if (map.isEmpty()) {
            return "{}";
        }
        String json = new JSONObject(MapUtils.toJsonCompatible(map)).toString();
        json.getClass();
        return json;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        parcel.getClass();
        // Copying into a HashMap means a HashMap is written, whatever Map implementation backs
        // this instance.
        parcel.writeSerializable(new HashMap(this.map));
    }
}
