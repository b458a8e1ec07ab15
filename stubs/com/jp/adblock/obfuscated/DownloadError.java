// Stand-in for the download library that the decompiled app used (no registry here serves it):
// why a download failed. The declaration order is the one the app's messages are chosen by
// (CompatUtils.getDownloadErrorMessageRes reads ordinals); value is what the records store.
package com.jp.adblock.obfuscated;

public enum DownloadError {
    UNKNOWN,
    NONE,
    FILE_NOT_CREATED,
    CONNECTION_TIMED_OUT,
    UNKNOWN_HOST,
    HTTP_NOT_FOUND,
    WRITE_PERMISSION_DENIED,
    NO_STORAGE_SPACE,
    NO_NETWORK_CONNECTION,
    EMPTY_RESPONSE_FROM_SERVER,
    REQUEST_ALREADY_EXIST,
    DOWNLOAD_NOT_FOUND,
    FETCH_DATABASE_ERROR,
    REQUEST_WITH_ID_ALREADY_EXIST,
    REQUEST_WITH_FILE_PATH_ALREADY_EXIST,
    REQUEST_NOT_SUCCESSFUL,
    UNKNOWN_IO_ERROR,
    FILE_NOT_FOUND,
    FETCH_FILE_SERVER_URL_INVALID,
    INVALID_CONTENT_HASH,
    FAILED_TO_UPDATE_REQUEST,
    FAILED_TO_ADD_COMPLETED_DOWNLOAD,
    FETCH_FILE_SERVER_INVALID_RESPONSE,
    REQUEST_DOES_NOT_EXIST,
    ENQUEUE_NOT_SUCCESSFUL,
    COMPLETED_NOT_ADDED_SUCCESSFULLY,
    ENQUEUED_REQUESTS_ARE_NOT_DISTINCT,
    FAILED_TO_RENAME_INCOMPLETE_DOWNLOAD_FILE,
    FAILED_TO_RENAME_FILE,
    FILE_ALLOCATION_FAILED,
    HTTP_CONNECTION_NOT_ALLOWED,
    HTTP_CLIENT_ERROR;

    public static final DownloadError DEFAULT = NONE;
    public static final Companion INSTANCE = new Companion();

    /** Stored code: UNKNOWN is -1, NONE 0, and each later constant one more. */
    public final int value;

    DownloadError() {
        this.value = ordinal() - 1;
    }

    public static DownloadError fromValue(int value) {
        for (DownloadError error : values()) {
            if (error.value == value) {
                return error;
            }
        }
        return UNKNOWN;
    }

    /** The converter object that the stored code goes through. */
    public static final class Companion {
        public DownloadError fromValue(int value) {
            return DownloadError.fromValue(value);
        }
    }
}
