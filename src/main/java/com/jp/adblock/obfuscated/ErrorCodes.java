/*
 * Holds a fixed set of three DownloadError values: HTTP client error, no storage space, write
 * permission denied.
 */
package com.jp.adblock.obfuscated;

import java.util.Set;

public abstract class ErrorCodes {
    public static final Set ERROR_CODES = CollectionUtil.setOf(new DownloadError[]{DownloadError.HTTP_CLIENT_ERROR, DownloadError.NO_STORAGE_SPACE, DownloadError.WRITE_PERMISSION_DENIED});
}
