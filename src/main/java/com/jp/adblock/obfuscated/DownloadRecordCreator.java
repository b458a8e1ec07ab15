/*
 * Reads a download record field by field in a fixed order, turns the stored ints into priority,
 * status, error, network and conflict-strategy values through lookup helpers, and copies
 * everything into a new DownloadRecord. This read order is the wire format and must match the
 * writer exactly, since a parcel carries no field names and one shifted read misreads every later
 * value.
 */
package com.jp.adblock.obfuscated;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Map;

/**
 * Rebuilds a {@link DownloadRecord} from the values written into a parcel.
 */
public final class DownloadRecordCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Throws NullPointerException on a null parcel before anything is read.
        parcel.getClass();
        int id = parcel.readInt();
        String registrableDomain = parcel.readString();
        // The first three strings read (file name, MIME type, URL) fall back to an empty string
        // when null.
        String fileName2 = registrableDomain != null ? registrableDomain : "";
        String registrableDomain2 = parcel.readString();
        String mimeType2 = registrableDomain2 != null ? registrableDomain2 : "";
        String registrableDomain3 = parcel.readString();
        String url2 = registrableDomain3 != null ? registrableDomain3 : "";
        int state2 = parcel.readInt();
        int priority2 = parcel.readInt();
        Priority.Companion.getClass();
        Priority downloadPriority = ServiceLocator.toPriority(priority2);
        Serializable readSerializable = parcel.readSerializable();
        // The headers map must be present; a null throws here, and a value that is not a Map fails
        // the cast.
        readSerializable.getClass();
        Map emptyMap = (Map) readSerializable;
        long totalBytes2 = parcel.readLong();
        long downloadedBytes2 = parcel.readLong();
        int statusCode = parcel.readInt();
        DownloadStatusCode.Companion.getClass();
        DownloadStatusCode statusCode2 = DownloadNotifier.fromStatusCode(statusCode);
        int errorCode = parcel.readInt();
        DownloadError.Companion.getClass();
        DownloadError errorCode2 = EmojiInputHelper.fromErrorCode(errorCode);
        int networkType2 = parcel.readInt();
        NetworkType.Companion.getClass();
        NetworkType networkType3 = CacheKey3.fromType(networkType2);
        long startTime2 = parcel.readLong();
        // Unlike the first three strings, etag keeps null.
        String etag2 = parcel.readString();
        int policyOrdinal = parcel.readInt();
        ConflictStrategy.DEFAULT_VALUE.getClass();
        ConflictStrategy policy2 = ReaderModeUtils.toWorkPolicy(policyOrdinal);
        long timeout2 = parcel.readLong();
        boolean z = true;
        int resumable = parcel.readInt();
        // Resumable is stored as an int; only 1 reads as true, and any other value gives false.
        if (resumable != 1) {
            z = false;
        }
        boolean resumable2 = z;
        long createdAt2 = parcel.readLong();
        long updatedAt2 = parcel.readLong();
        Serializable readSerializable2 = parcel.readSerializable();
        readSerializable2.getClass();
        Map bodyMap = (Map) readSerializable2;
        int retryCount2 = parcel.readInt();
        int flags2 = parcel.readInt();
        DownloadRecord downloadRecord = new DownloadRecord();
        downloadRecord.id=(id);
        downloadRecord.fileName=(fileName2);
        downloadRecord.mimeType=(mimeType2);
        downloadRecord.url=(url2);
        downloadRecord.state=(state2);
        downloadRecord.priority=(downloadPriority);
        downloadRecord.headers=(emptyMap);
        downloadRecord.totalBytes=(totalBytes2);
        downloadRecord.downloadedBytes=(downloadedBytes2);
        downloadRecord.statusCode=(statusCode2);
        downloadRecord.errorCode=(errorCode2);
        downloadRecord.networkType=(networkType3);
        downloadRecord.startTime=(startTime2);
        downloadRecord.etag=(etag2);
        downloadRecord.policy=(policy2);
        // The long read after the policy goes into lastModified.
        downloadRecord.lastModified=(timeout2);
        downloadRecord.resumable=(resumable2);
        downloadRecord.createdAt=(createdAt2);
        downloadRecord.updatedAt=(updatedAt2);
        // The second serialized map is wrapped in JsonParcelMap and not stored as is.
        downloadRecord.body=(new JsonParcelMap(bodyMap));
        downloadRecord.retryCount=(retryCount2);
        downloadRecord.flags=(flags2);
        return downloadRecord;
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns a typed array of the requested length, with every slot null.
        return new DownloadRecord[i];
    }
}
