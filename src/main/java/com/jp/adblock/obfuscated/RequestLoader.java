/*
 * Reads download requests from the requests table of a DatabaseConnection and turns each row into
 * a DownloadInfo. KIND chooses the query. Kind 0 returns an ArrayList of every row whose group
 * equals value; any other kind returns the row whose _id equals value, or null when there is none.
 * Both branches look up each column by name once and step through the result. They convert stored
 * integers back into priority, status, error, network and enqueue-action values through static
 * helpers, and close the statement in a finally block, so it is released on return and on failure.
 */
package com.jp.adblock.obfuscated;

import java.util.ArrayList;

public final class RequestLoader implements Mapper {
    /**
     * Chooses the query in map: 0 means by group, anything else means by id.
     */
    public final int KIND;
    /**
     * Bound as the single query parameter: a group number for kind 0, an _id otherwise.
     */
    public final int value;

    /**
     * The bound value comes first and the kind last: new RequestLoader(5, dao, 0) lists group 5,
     * while new RequestLoader(5, dao, 1) loads request 5.
     */
    public RequestLoader(int i, EntryDao entries, int i2) {
        this.KIND = i2;
        this.value = i;
    }

    @Override // com.jp.adblock.obfuscated.Mapper
    public final Object map(Object database) {
        // The argument must be a DatabaseConnection; anything else fails the cast.
        DatabaseConnection db = (DatabaseConnection) database;
        switch (this.KIND) {
            case 0:
                // Throws NullPointerException before preparing if the connection is null.
                db.getClass();
                DatabaseStatement sQLiteStatementPrepare = db.prepareStatement("SELECT * FROM requests WHERE _group = ?");
                try {
                    // Parameter indexes start at 1, matching the single ? in the query.
                    sQLiteStatementPrepare.bindLong(1, this.value);
                    // Indexes are resolved by name once, before stepping, so the reads below do
                    // not depend on the table's column order.
                    int columnIndex = EntryMapper.getColumnIndex(sQLiteStatementPrepare, "_id");
                    int columnIndex2 = EntryMapper.getColumnIndex(sQLiteStatementPrepare, "_namespace");
                    int columnIndex3 = EntryMapper.getColumnIndex(sQLiteStatementPrepare, "_url");
                    int columnIndex4 = EntryMapper.getColumnIndex(sQLiteStatementPrepare, "_file");
                    int columnIndex5 = EntryMapper.getColumnIndex(sQLiteStatementPrepare, "_group");
                    int columnIndex6 = EntryMapper.getColumnIndex(sQLiteStatementPrepare, "_priority");
                    int columnIndex7 = EntryMapper.getColumnIndex(sQLiteStatementPrepare, "_headers");
                    int columnIndex8 = EntryMapper.getColumnIndex(sQLiteStatementPrepare, "_written_bytes");
                    int columnIndex9 = EntryMapper.getColumnIndex(sQLiteStatementPrepare, "_total_bytes");
                    int columnIndex10 = EntryMapper.getColumnIndex(sQLiteStatementPrepare, "_status");
                    int columnIndex11 = EntryMapper.getColumnIndex(sQLiteStatementPrepare, "_error");
                    int columnIndex12 = EntryMapper.getColumnIndex(sQLiteStatementPrepare, "_network_type");
                    int columnIndex13 = EntryMapper.getColumnIndex(sQLiteStatementPrepare, "_created");
                    int columnIndex14 = EntryMapper.getColumnIndex(sQLiteStatementPrepare, "_tag");
                    int columnIndex15 = EntryMapper.getColumnIndex(sQLiteStatementPrepare, "_enqueue_action");
                    int columnIndex16 = EntryMapper.getColumnIndex(sQLiteStatementPrepare, "_identifier");
                    int columnIndex17 = EntryMapper.getColumnIndex(sQLiteStatementPrepare, "_download_on_enqueue");
                    int columnIndex18 = EntryMapper.getColumnIndex(sQLiteStatementPrepare, "_extras");
                    int columnIndex19 = EntryMapper.getColumnIndex(sQLiteStatementPrepare, "_auto_retry_max_attempts");
                    int columnIndex20 = EntryMapper.getColumnIndex(sQLiteStatementPrepare, "_auto_retry_attempts");
                    ArrayList arrayList = new ArrayList();
                    // step advances to the next row and returns false after the last one, so an
                    // empty group yields an empty list rather than null.
                    while (sQLiteStatementPrepare.step()) {
                        DownloadInfo downloadInfo = new DownloadInfo();
                        // _id and _group are read as long and narrowed to int, so values outside
                        // the int range wrap.
                        downloadInfo.setId((int) sQLiteStatementPrepare.getLong(columnIndex));
                        downloadInfo.setNamespace(sQLiteStatementPrepare.getString(columnIndex2));
                        downloadInfo.setUrl(sQLiteStatementPrepare.getString(columnIndex3));
                        downloadInfo.setFile(sQLiteStatementPrepare.getString(columnIndex4));
                        downloadInfo.setGroup((int) sQLiteStatementPrepare.getLong(columnIndex5));
                        // The DEFAULT constant is only null-checked; the stored integer is
                        // converted by ServiceLocator.toPriority.
                        PriorityType priorityType = PriorityType.DEFAULT;
                        int j = (int) sQLiteStatementPrepare.getLong(columnIndex6);
                        priorityType.getClass();
                        downloadInfo.setPriority(ServiceLocator.toPriority(j));
                        // Headers and extras are stored as text and parsed back into maps by
                        // ReaderModeUtils.
                        downloadInfo.setHeaders(ReaderModeUtils.parseJsonToLinkedMap(sQLiteStatementPrepare.getString(columnIndex7)));
                        downloadInfo.setWrittenBytes(sQLiteStatementPrepare.getLong(columnIndex8));
                        // Byte counts stay as long, so large files keep their full size.
                        downloadInfo.setTotalBytes(sQLiteStatementPrepare.getLong(columnIndex9));
                        DownloadStatusCode downloadStatusCode = DownloadStatusCode.DEFAULT;
                        // Status, error, network type and enqueue action follow the same pattern:
                        // the stored integer is narrowed to int and mapped by its own helper.
                        int j2 = (int) sQLiteStatementPrepare.getLong(columnIndex10);
                        downloadStatusCode.getClass();
                        downloadInfo.setStatus(DownloadNotifier.fromStatusCode(j2));
                        DownloadError downloadError = DownloadError.DEFAULT;
                        int j3 = (int) sQLiteStatementPrepare.getLong(columnIndex11);
                        downloadError.getClass();
                        downloadInfo.setError(EmojiInputHelper.fromErrorCode(j3));
                        NetworkType networkType = NetworkType.DEFAULT;
                        int j4 = (int) sQLiteStatementPrepare.getLong(columnIndex12);
                        networkType.getClass();
                        downloadInfo.setNetworkType(CacheKey3.fromNetworkType(j4));
                        // _created is copied as a raw long with no conversion.
                        downloadInfo.setCreated(sQLiteStatementPrepare.getLong(columnIndex13));
                        // A SQL NULL tag is kept as null instead of being read as a string.
                        if (sQLiteStatementPrepare.isNull(columnIndex14)) {
                            downloadInfo.setTag(null);
                        } else {
                            downloadInfo.setTag(sQLiteStatementPrepare.getString(columnIndex14));
                        }
                        ConflictStrategy conflictStrategy = ConflictStrategy.DEFAULT_VALUE;
                        int j5 = (int) sQLiteStatementPrepare.getLong(columnIndex15);
                        conflictStrategy.getClass();
                        downloadInfo.setEnqueueAction(ReaderModeUtils.toWorkPolicy(j5));
                        // _identifier stays a long, unlike _id, which is narrowed.
                        downloadInfo.setIdentifier(sQLiteStatementPrepare.getLong(columnIndex16));
                        // Stored as an integer: 0 is false, and any other value, such as 1, is
                        // true.
                        downloadInfo.setDownloadOnEnqueue(((int) sQLiteStatementPrepare.getLong(columnIndex17)) != 0);
                        downloadInfo.setExtras(ReaderModeUtils.parseJsonMap(sQLiteStatementPrepare.getString(columnIndex18)));
                        downloadInfo.setAutoRetryMaxAttempts((int) sQLiteStatementPrepare.getLong(columnIndex19));
                        // Both retry counters are narrowed from long to int like the other integer
                        // columns.
                        downloadInfo.setAutoRetryAttempts((int) sQLiteStatementPrepare.getLong(columnIndex20));
                        arrayList.add(downloadInfo);
                    }
                    // The finally block closes the statement before the list reaches the caller.
                    return arrayList;
                } finally {
                    // Runs on normal return and on any exception from binding, stepping or
                    // mapping.
                    sQLiteStatementPrepare.close();
                }
            default:
                db.getClass();
                // Same columns as the group query, filtered by _id instead.
                DatabaseStatement sQLiteStatementPrepare2 = db.prepareStatement("SELECT * FROM requests WHERE _id = ?");
                try {
                    sQLiteStatementPrepare2.bindLong(1, this.value);
                    int columnIndex21 = EntryMapper.getColumnIndex(sQLiteStatementPrepare2, "_id");
                    int columnIndex22 = EntryMapper.getColumnIndex(sQLiteStatementPrepare2, "_namespace");
                    int columnIndex23 = EntryMapper.getColumnIndex(sQLiteStatementPrepare2, "_url");
                    int columnIndex24 = EntryMapper.getColumnIndex(sQLiteStatementPrepare2, "_file");
                    int columnIndex25 = EntryMapper.getColumnIndex(sQLiteStatementPrepare2, "_group");
                    int columnIndex26 = EntryMapper.getColumnIndex(sQLiteStatementPrepare2, "_priority");
                    int columnIndex27 = EntryMapper.getColumnIndex(sQLiteStatementPrepare2, "_headers");
                    int columnIndex28 = EntryMapper.getColumnIndex(sQLiteStatementPrepare2, "_written_bytes");
                    int columnIndex29 = EntryMapper.getColumnIndex(sQLiteStatementPrepare2, "_total_bytes");
                    int columnIndex30 = EntryMapper.getColumnIndex(sQLiteStatementPrepare2, "_status");
                    int columnIndex31 = EntryMapper.getColumnIndex(sQLiteStatementPrepare2, "_error");
                    int columnIndex32 = EntryMapper.getColumnIndex(sQLiteStatementPrepare2, "_network_type");
                    int columnIndex33 = EntryMapper.getColumnIndex(sQLiteStatementPrepare2, "_created");
                    int columnIndex34 = EntryMapper.getColumnIndex(sQLiteStatementPrepare2, "_tag");
                    int columnIndex35 = EntryMapper.getColumnIndex(sQLiteStatementPrepare2, "_enqueue_action");
                    int columnIndex36 = EntryMapper.getColumnIndex(sQLiteStatementPrepare2, "_identifier");
                    int columnIndex37 = EntryMapper.getColumnIndex(sQLiteStatementPrepare2, "_download_on_enqueue");
                    int columnIndex38 = EntryMapper.getColumnIndex(sQLiteStatementPrepare2, "_extras");
                    int columnIndex39 = EntryMapper.getColumnIndex(sQLiteStatementPrepare2, "_auto_retry_max_attempts");
                    int columnIndex40 = EntryMapper.getColumnIndex(sQLiteStatementPrepare2, "_auto_retry_attempts");
                    // Stays null when no row has the given _id.
                    DownloadInfo downloadInfo2 = null;
                    // Only the first row is read even if more match.
                    if (sQLiteStatementPrepare2.step()) {
                        // Maps field for field the same way as the group branch, so a new column
                        // must be added in both places.
                        DownloadInfo downloadInfo3 = new DownloadInfo();
                        downloadInfo3.setId((int) sQLiteStatementPrepare2.getLong(columnIndex21));
                        downloadInfo3.setNamespace(sQLiteStatementPrepare2.getString(columnIndex22));
                        downloadInfo3.setUrl(sQLiteStatementPrepare2.getString(columnIndex23));
                        downloadInfo3.setFile(sQLiteStatementPrepare2.getString(columnIndex24));
                        downloadInfo3.setGroup((int) sQLiteStatementPrepare2.getLong(columnIndex25));
                        PriorityType priorityType2 = PriorityType.DEFAULT;
                        int j6 = (int) sQLiteStatementPrepare2.getLong(columnIndex26);
                        priorityType2.getClass();
                        downloadInfo3.setPriority(ServiceLocator.toPriority(j6));
                        downloadInfo3.setHeaders(ReaderModeUtils.parseJsonToLinkedMap(sQLiteStatementPrepare2.getString(columnIndex27)));
                        downloadInfo3.setWrittenBytes(sQLiteStatementPrepare2.getLong(columnIndex28));
                        downloadInfo3.setTotalBytes(sQLiteStatementPrepare2.getLong(columnIndex29));
                        DownloadStatusCode downloadStatusCode2 = DownloadStatusCode.DEFAULT;
                        int j7 = (int) sQLiteStatementPrepare2.getLong(columnIndex30);
                        downloadStatusCode2.getClass();
                        downloadInfo3.setStatus(DownloadNotifier.fromStatusCode(j7));
                        DownloadError downloadError2 = DownloadError.DEFAULT;
                        int j8 = (int) sQLiteStatementPrepare2.getLong(columnIndex31);
                        downloadError2.getClass();
                        downloadInfo3.setError(EmojiInputHelper.fromErrorCode(j8));
                        NetworkType networkType2 = NetworkType.DEFAULT;
                        int j9 = (int) sQLiteStatementPrepare2.getLong(columnIndex32);
                        networkType2.getClass();
                        downloadInfo3.setNetworkType(CacheKey3.fromNetworkType(j9));
                        downloadInfo3.setCreated(sQLiteStatementPrepare2.getLong(columnIndex33));
                        if (sQLiteStatementPrepare2.isNull(columnIndex34)) {
                            downloadInfo3.setTag(null);
                        } else {
                            downloadInfo3.setTag(sQLiteStatementPrepare2.getString(columnIndex34));
                        }
                        ConflictStrategy conflictStrategy2 = ConflictStrategy.DEFAULT_VALUE;
                        int j10 = (int) sQLiteStatementPrepare2.getLong(columnIndex35);
                        conflictStrategy2.getClass();
                        downloadInfo3.setEnqueueAction(ReaderModeUtils.toWorkPolicy(j10));
                        downloadInfo3.setIdentifier(sQLiteStatementPrepare2.getLong(columnIndex36));
                        downloadInfo3.setDownloadOnEnqueue(((int) sQLiteStatementPrepare2.getLong(columnIndex37)) != 0);
                        downloadInfo3.setExtras(ReaderModeUtils.parseJsonMap(sQLiteStatementPrepare2.getString(columnIndex38)));
                        downloadInfo3.setAutoRetryMaxAttempts((int) sQLiteStatementPrepare2.getLong(columnIndex39));
                        downloadInfo3.setAutoRetryAttempts((int) sQLiteStatementPrepare2.getLong(columnIndex40));
                        downloadInfo2 = downloadInfo3;
                    }
                    // Either the mapped row or null; the statement is closed before the caller
                    // sees it.
                    return downloadInfo2;
                } finally {
                    sQLiteStatementPrepare2.close();
                }
        }
    }
}
