/*
 * Wraps View's receive-content API, converting between ContentInfoWrapper and the platform
 * ContentInfo. performReceiveContent returns null when the view consumed all the content. It
 * returns the same wrapper when the view gave back the identical object, and otherwise wraps what
 * remains in a new PlatformContentInfo.
 */
package com.jp.adblock.obfuscated;

import android.view.ContentInfo;
import android.view.View;

import java.util.Objects;

public abstract class ReceiveContentCompat {
    public static ContentInfoWrapper performReceiveContent(View view, ContentInfoWrapper valueWrapper) {
        ContentInfo info = valueWrapper.compat.toContentInfo();
        Objects.requireNonNull(info);
        ContentInfo receiveContent = view.performReceiveContent(info);
        if (receiveContent == null) {
            return null;
        }
        // An identity check, so a view that returns the input untouched costs no new allocation.
        if (receiveContent == info) {
            return valueWrapper;
        }
        return new ContentInfoWrapper(new PlatformContentInfo(receiveContent));
    }

    public static String[] getReceiveContentMimeTypes(View view) {
        return view.getReceiveContentMimeTypes();
    }
}
