/*
 * ModelLoader for media Uris, with the variant picked by mode. Mode 0 handles any media uri at any
 * size. Mode 1 handles non-video media and mode 2 video media, each only for known target sizes up
 * to 512×384. Each variant keys its LoadData by the uri itself.
 */
package com.jp.adblock.obfuscated;

import android.content.Context;
import android.net.Uri;

public final class UriModelLoader implements ModelLoader {
    public final Context context;
    public final int mode;

    /**
     * Modes 1 and 2 keep the application context, and mode 0 keeps the context it is given.
     */
    public UriModelLoader(Context context, int mode) {
        this.mode = mode;
        switch (mode) {
            case 1:
                this.context = context.getApplicationContext();
                break;
            case 2:
                this.context = context.getApplicationContext();
                break;
            default:
                this.context = context;
                break;
        }
    }

    @Override
    public final LoadData buildLoadData(Object obj, int width, int height, Options options) {
        Uri matchedUri;
        switch (this.mode) {
            case 0:
                Uri sourceUri = (Uri) obj;
                return new LoadData(new ObjectKey(sourceUri), new UriDataFetcher(0, this.context, sourceUri));
            case 1:
                Uri imageUri = (Uri) obj;
                // Integer.MIN_VALUE in either dimension, or a size over 512×384, returns null. For
                // example, 256×256 loads while 600×300 does not.
                if (width == Integer.MIN_VALUE || height == Integer.MIN_VALUE || width > 512 || height > 384) {
                    return null;
                }
                return new LoadData(new ObjectKey(imageUri), FetcherFactory.create(this.context, imageUri, new MediaStoreFetcher(this.context.getContentResolver(), 0)));
            default:
                Uri videoUri = (Uri) obj;
                if (width == Integer.MIN_VALUE || height == Integer.MIN_VALUE || width > 512 || height > 384) {
                    matchedUri = null;
                } else {
                    // Video additionally requires the DURATION_KEY option to be exactly -1. A
                    // missing option or any other value returns null.
                    Long frame = (Long) options.get(VideoOptions.DURATION_KEY);
                    matchedUri = (frame == null || frame.longValue() != -1) ? null : videoUri;
                }
                if (matchedUri == null) {
                    return null;
                }
                return new LoadData(new ObjectKey(videoUri), FetcherFactory.create(this.context, videoUri, new MediaStoreFetcher(this.context.getContentResolver(), 1)));
        }
    }

    @Override
    public final boolean handles(Object obj) {
        switch (this.mode) {
            case 0:
                Uri uri = (Uri) obj;
                return UriUtils.isMediaUri(uri);
            case 1:
                Uri imageUri = (Uri) obj;
                // Images and videos are split by a "video" path segment, so a uri with that
                // segment is handled by mode 2 and not by mode 1.
                return UriUtils.isMediaUri(imageUri) && !imageUri.getPathSegments().contains("video");
            default:
                Uri videoUri = (Uri) obj;
                return UriUtils.isMediaUri(videoUri) && videoUri.getPathSegments().contains("video");
        }
    }
}
