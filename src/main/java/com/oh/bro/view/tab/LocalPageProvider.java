/*
 * Serves local pages through a read-only content provider whose URIs carry a signature. openFile
 * parses the URI with LocalPages, computes the expected signature from the embedded url, and
 * compares it in constant time with the supplied one. Only on a match does it open the url as a
 * URI through the content resolver. For MHT files it also records a snapshot url in the shared
 * LocalPages.titleCache on first open. getType maps the file name's extension to a MIME type,
 * while query returns null and insert, update and delete throw.
 */
package com.oh.bro.view.tab;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.webkit.MimeTypeMap;

import com.jp.adblock.obfuscated.LocalPages;
import com.jp.adblock.obfuscated.StringFormatter;
import com.jp.adblock.obfuscated.StringUtils;
import kotlin.text.Charsets;
import com.jp.adblock.obfuscated.LocalPageUri;

import java.io.FileNotFoundException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Locale;

public final class LocalPageProvider extends ContentProvider {
    @Override
    public final Cursor query(Uri uri, String[] projection,
                        String selection, String[] selectionArgs,
                        String sortOrder) {
        return null;
    }

    @Override
    public final ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Any mode other than exactly "r", such as "rw" or "w", is rejected before the URI is
        // parsed.
        if (!"r".equals(mode)) {
            throw new SecurityException(StringFormatter.format(uri, "read-only: "));
        }
        Context context = getContext();
        LocalPageUri localPageUri = LocalPages.parseLocalPageUri(uri);
        // An unparseable URI throws the same exception and message as a bad signature.
        if (localPageUri == null) {
            throw new FileNotFoundException(uri.toString());
        }
        String url = (String) localPageUri.url;
        String computeHmac = LocalPages.computeHmac(context, url);
        // Both sides are encoded as UTF-8 bytes so the byte comparison matches string equality.
        Charset charset = Charsets.UTF_8;
        byte[] bytes = computeHmac.getBytes(charset);

        String str = (String) localPageUri.hmac;
        byte[] bytes2 = str.getBytes(charset);
        // Constant-time comparison of the expected and supplied signatures
        if (!MessageDigest.isEqual(bytes, bytes2)) {
            throw new FileNotFoundException(uri.toString());
        }
        // The signed url is itself the target URI opened below.
        Uri parse = Uri.parse(url);

        // Only MHT files not yet in the cache trigger a read, so repeated opens reuse the first
        // result.
        if (LocalPages.isMhtFile((String) localPageUri.fileName) && LocalPages.titleCache.get(url) == null) {
            String readSnapshotUrl = LocalPages.readSnapshotUrl(context, parse);
            // A missing snapshot url is stored as "" so the entry is non-null and is not read
            // again.
            if (readSnapshotUrl == null) {
                readSnapshotUrl = "";
            }
            LocalPages.titleCache.putIfAbsent(url, readSnapshotUrl);
        }
        // Opened read-only to match the mode enforced above, and a null descriptor is reported as
        // not found.
        ParcelFileDescriptor openFileDescriptor = context.getContentResolver().openFileDescriptor(parse, "r");
        if (openFileDescriptor == null) {
            throw new FileNotFoundException(uri.toString());
        }
        return openFileDescriptor;
    }

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean onCreate() {
        return true;
    }

    @Override
    public final int update(Uri uri, ContentValues values,
                      String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final String getType(Uri uri) {
        LocalPageUri localPageUri = LocalPages.parseLocalPageUri(uri);
        if (localPageUri != null) {
            String fileName = (String) localPageUri.fileName;
            // Lower-casing with Locale.ROOT keeps the lookup key independent of the device locale.
            String lowerCase = StringUtils.extension(fileName, '.', fileName).toLowerCase(Locale.ROOT);
            String mimeType = (String) LocalPages.MIME_TYPES.get(lowerCase);
            // The LocalPages table takes priority, the platform MimeTypeMap is the fallback, and
            // null is returned if neither knows the extension.
            return (mimeType == null) ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(lowerCase) : mimeType;
        }
        return null;
    }
}
