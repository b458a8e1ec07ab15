/*
 * Runs a fixed SQL query on the DatabaseConnection passed to map and reads every result row into a
 * new CacheEntry, returning them in row order in an ArrayList. The query text and the list of bind
 * values come from the constructor. map prepares the statement, binds the list elements to
 * positional parameters from 1 upward, looks up each column index by name once, and then steps
 * through the rows. classId only changes how elements are bound: 0 binds them as Numbers by
 * intValue, any other value binds DownloadStatusCode objects by their value field. The statement
 * is closed in a finally block on every path, including exceptions.
 */
package com.jp.adblock.obfuscated;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DownloadInfoQuery implements Mapper {
    /**
     * Selects the binding branch in map: 0 for numeric ids, any other value for status codes.
     */
    public final int classId;
    /**
     * Bind values, consumed in list order so the first element fills parameter 1.
     */
    public final List $ids;
    /**
     * SQL text whose result must expose the underscore-prefixed columns read in map.
     */
    public final String $query;

    /**
     * Each element of list is bound to one positional parameter of str in iteration order.
     */
    public DownloadInfoQuery(String str, List list, EntryDao entryDao, int i) {
        this.classId = i;
        this.$query = str;
        this.$ids = list;
    }

    @Override // com.jp.adblock.obfuscated.Mapper
    public final Object map(Object obj) {
        List list;
        switch (this.classId) {
            case 0:
                List ids = this.$ids;
                String query = this.$query;
                DatabaseConnection databaseConnection = (DatabaseConnection) obj;
                // getClass() throws NullPointerException when map receives null, before any
                // statement is prepared.
                databaseConnection.getClass();
                DatabaseStatement statement = databaseConnection.prepare(query);
                // Everything after prepare runs inside try so the statement is closed even when
                // binding or row conversion throws.
                try {
                    Iterator it = ids.iterator();
                    // SQL parameters are 1-based; with ids [5, 9], parameter 1 gets 5 and
                    // parameter 2 gets 9.
                    int index = 1;
                    while (it.hasNext()) {
                        // Each element must be a Number; it is narrowed to int, so a Long above
                        // Integer.MAX_VALUE keeps only its low 32 bits.
                        statement.bind(index, ((Number) it.next()).intValue());
                        index++;
                    }
                    // Column positions are resolved by name once, before the row loop, so each row
                    // is read by index without repeating the lookup.
                    int idIndex = EntryMapper.columnIndex(statement, "_id");
                    int namespaceIndex = EntryMapper.columnIndex(statement, "_namespace");
                    int urlIndex = EntryMapper.columnIndex(statement, "_url");
                    int fileIndex = EntryMapper.columnIndex(statement, "_file");
                    int groupIndex = EntryMapper.columnIndex(statement, "_group");
                    int priorityIndex = EntryMapper.columnIndex(statement, "_priority");
                    int headersIndex = EntryMapper.columnIndex(statement, "_headers");
                    int writtenBytesIndex = EntryMapper.columnIndex(statement, "_written_bytes");
                    int totalBytesIndex = EntryMapper.columnIndex(statement, "_total_bytes");
                    int statusIndex = EntryMapper.columnIndex(statement, "_status");
                    int errorIndex = EntryMapper.columnIndex(statement, "_error");
                    int networkTypeIndex = EntryMapper.columnIndex(statement, "_network_type");
                    int createdIndex = EntryMapper.columnIndex(statement, "_created");
                    int tagIndex = EntryMapper.columnIndex(statement, "_tag");
                    int enqueueActionIndex = EntryMapper.columnIndex(statement, "_enqueue_action");
                    int identifierIndex = EntryMapper.columnIndex(statement, "_identifier");
                    int downloadOnEnqueueIndex = EntryMapper.columnIndex(statement, "_download_on_enqueue");
                    int extrasIndex = EntryMapper.columnIndex(statement, "_extras");
                    int autoRetryMaxAttemptsIndex = EntryMapper.columnIndex(statement, "_auto_retry_max_attempts");
                    int autoRetryAttemptsIndex = EntryMapper.columnIndex(statement, "_auto_retry_attempts");
                    // A query that matches no rows returns this empty list, never null.
                    ArrayList arrayList = new ArrayList();
                    // step() advances to the next row and the loop ends when it returns false.
                    while (statement.step()) {
                        CacheEntry cacheEntry = new CacheEntry();
                        // The id column is read as long and narrowed to int.
                        cacheEntry.id = (int) statement.getLong(idIndex);
                        cacheEntry.setNamespace(statement.getText(namespaceIndex));
                        cacheEntry.setUrl(statement.getText(urlIndex));
                        cacheEntry.setFile(statement.getText(fileIndex));
                        cacheEntry.group = (int) statement.getLong(groupIndex);
                        int priorityValue = (int) statement.getLong(priorityIndex);
                        // The Companion.getClass() calls only force a non-null check on the
                        // companion object; the conversion is done by the static helper on the
                        // following line.
                        DownloadPriority.Companion.getClass();
                        // Priority is stored as an int code and turned back into a priority value
                        // by ServiceLocator.toPriority.
                        cacheEntry.priority = ServiceLocator.toPriority(priorityValue);
                        // Headers are stored as JSON text and parsed back into a map.
                        cacheEntry.headers = ReaderModeUtils.parseJsonToLinkedMap(statement.getText(headersIndex));
                        // Byte counts stay long, so sizes above 2 GiB are kept without narrowing.
                        cacheEntry.downloaded = statement.getLong(writtenBytesIndex);
                        cacheEntry.total = statement.getLong(totalBytesIndex);
                        int statusValue = (int) statement.getLong(statusIndex);
                        DownloadStatusCode.Companion.getClass();
                        // Status, error and network type are stored as int codes, each converted
                        // back by its own helper.
                        cacheEntry.status = DownloadNotifier.fromStatusCode(statusValue);
                        int errorValue = (int) statement.getLong(errorIndex);
                        DownloadError.Companion.getClass();
                        cacheEntry.error = EmojiInputHelper.errorFromValue(errorValue);
                        int networkTypeValue = (int) statement.getLong(networkTypeIndex);
                        t11.d.getClass();
                        cacheEntry.networkType = CacheKey3.networkTypeFromValue(networkTypeValue);
                        cacheEntry.created = statement.getLong(createdIndex);
                        // The tag column can hold SQL NULL; it is checked with isNull so NULL
                        // becomes a null tag instead of whatever getText returns for it.
                        if (statement.isNull(tagIndex)) {
                            cacheEntry.tag = null;
                        } else {
                            cacheEntry.tag = statement.getText(tagIndex);
                        }
                        int enqueueActionValue = (int) statement.getLong(enqueueActionIndex);
                        ConflictStrategy.DEFAULT_VALUE.getClass();
                        // The stored enqueue action code is converted by
                        // ReaderModeUtils.toWorkPolicy.
                        cacheEntry.enqueueAction = ReaderModeUtils.toWorkPolicy(enqueueActionValue);
                        cacheEntry.identifier = statement.getLong(identifierIndex);
                        // Stored as an integer flag: 0 gives false and any other value, such as 1,
                        // gives true.
                        cacheEntry.downloadOnEnqueue = ((int) statement.getLong(downloadOnEnqueueIndex)) != 0;
                        // Extras are stored as JSON text and parsed into a map.
                        cacheEntry.extras = ReaderModeUtils.parseJsonMap(statement.getText(extrasIndex));
                        cacheEntry.autoRetryMaxAttempts = (int) statement.getLong(autoRetryMaxAttemptsIndex);
                        cacheEntry.autoRetryAttempts = (int) statement.getLong(autoRetryAttemptsIndex);
                        arrayList.add(cacheEntry);
                    }
                    list = arrayList;
                    // Returning inside try still runs the finally block, so the statement is
                    // closed before the caller gets the list.
                    return list;
                } finally {
                    statement.close();
                }
            // Same query flow as case 0, but the bind values are status codes.
            default:
                List ids2 = this.$ids;
                String query2 = this.$query;
                DatabaseConnection databaseConnection2 = (DatabaseConnection) obj;
                databaseConnection2.getClass();
                DatabaseStatement statement2 = databaseConnection2.prepare(query2);
                try {
                    Iterator it2 = ids2.iterator();
                    int index2 = 1;
                    while (it2.hasNext()) {
                        // Each element must be a DownloadStatusCode: a null element throws
                        // NullPointerException from getClass() and any other type throws
                        // ClassCastException.
                        DownloadStatusCode downloadStatusCode = (DownloadStatusCode) it2.next();
                        downloadStatusCode.getClass();
                        // The status is bound by its numeric value field, so a list of two
                        // statuses fills parameters 1 and 2 with their codes.
                        statement2.bind(index2, downloadStatusCode.value);
                        index2++;
                    }
                    // This column mapping repeats case 0 line for line; a schema change has to be
                    // made in both branches to keep their results alike.
                    int idIndex2 = EntryMapper.columnIndex(statement2, "_id");
                    int namespaceIndex2 = EntryMapper.columnIndex(statement2, "_namespace");
                    int urlIndex2 = EntryMapper.columnIndex(statement2, "_url");
                    int fileIndex2 = EntryMapper.columnIndex(statement2, "_file");
                    int groupIndex2 = EntryMapper.columnIndex(statement2, "_group");
                    int priorityIndex2 = EntryMapper.columnIndex(statement2, "_priority");
                    int headersIndex2 = EntryMapper.columnIndex(statement2, "_headers");
                    int writtenBytesIndex2 = EntryMapper.columnIndex(statement2, "_written_bytes");
                    int totalBytesIndex2 = EntryMapper.columnIndex(statement2, "_total_bytes");
                    int statusIndex2 = EntryMapper.columnIndex(statement2, "_status");
                    int errorIndex2 = EntryMapper.columnIndex(statement2, "_error");
                    int networkTypeIndex2 = EntryMapper.columnIndex(statement2, "_network_type");
                    int createdIndex2 = EntryMapper.columnIndex(statement2, "_created");
                    int tagIndex2 = EntryMapper.columnIndex(statement2, "_tag");
                    int enqueueActionIndex2 = EntryMapper.columnIndex(statement2, "_enqueue_action");
                    int identifierIndex2 = EntryMapper.columnIndex(statement2, "_identifier");
                    int downloadOnEnqueueIndex2 = EntryMapper.columnIndex(statement2, "_download_on_enqueue");
                    int extrasIndex2 = EntryMapper.columnIndex(statement2, "_extras");
                    int autoRetryMaxAttemptsIndex2 = EntryMapper.columnIndex(statement2, "_auto_retry_max_attempts");
                    int autoRetryAttemptsIndex2 = EntryMapper.columnIndex(statement2, "_auto_retry_attempts");
                    ArrayList arrayList2 = new ArrayList();
                    // Rows are turned into CacheEntry objects exactly as in case 0.
                    while (statement2.step()) {
                        CacheEntry cacheEntry2 = new CacheEntry();
                        cacheEntry2.id = (int) statement2.getLong(idIndex2);
                        cacheEntry2.setNamespace(statement2.getText(namespaceIndex2));
                        cacheEntry2.setUrl(statement2.getText(urlIndex2));
                        cacheEntry2.setFile(statement2.getText(fileIndex2));
                        cacheEntry2.group = (int) statement2.getLong(groupIndex2);
                        int priorityValue2 = (int) statement2.getLong(priorityIndex2);
                        DownloadPriority.Companion.getClass();
                        cacheEntry2.priority = ServiceLocator.toPriority(priorityValue2);
                        cacheEntry2.headers = ReaderModeUtils.parseJsonToLinkedMap(statement2.getText(headersIndex2));
                        cacheEntry2.downloaded = statement2.getLong(writtenBytesIndex2);
                        cacheEntry2.total = statement2.getLong(totalBytesIndex2);
                        int statusValue2 = (int) statement2.getLong(statusIndex2);
                        DownloadStatusCode.Companion.getClass();
                        cacheEntry2.status = DownloadNotifier.fromStatusCode(statusValue2);
                        int errorValue2 = (int) statement2.getLong(errorIndex2);
                        DownloadError.Companion.getClass();
                        cacheEntry2.error = EmojiInputHelper.errorFromValue(errorValue2);
                        int networkTypeValue2 = (int) statement2.getLong(networkTypeIndex2);
                        t11.d.getClass();
                        cacheEntry2.networkType = CacheKey3.networkTypeFromValue(networkTypeValue2);
                        cacheEntry2.created = statement2.getLong(createdIndex2);
                        // A NULL tag stays null rather than being read as text.
                        if (statement2.isNull(tagIndex2)) {
                            cacheEntry2.tag = null;
                        } else {
                            cacheEntry2.tag = statement2.getText(tagIndex2);
                        }
                        int enqueueActionValue2 = (int) statement2.getLong(enqueueActionIndex2);
                        ConflictStrategy.DEFAULT_VALUE.getClass();
                        cacheEntry2.enqueueAction = ReaderModeUtils.toWorkPolicy(enqueueActionValue2);
                        cacheEntry2.identifier = statement2.getLong(identifierIndex2);
                        // Any nonzero stored flag counts as true.
                        cacheEntry2.downloadOnEnqueue = ((int) statement2.getLong(downloadOnEnqueueIndex2)) != 0;
                        cacheEntry2.extras = ReaderModeUtils.parseJsonMap(statement2.getText(extrasIndex2));
                        cacheEntry2.autoRetryMaxAttempts = (int) statement2.getLong(autoRetryMaxAttemptsIndex2);
                        cacheEntry2.autoRetryAttempts = (int) statement2.getLong(autoRetryAttemptsIndex2);
                        arrayList2.add(cacheEntry2);
                    }
                    list = arrayList2;
                    // The finally block closes the statement before this list reaches the caller.
                    return list;
                } finally {
                    statement2.close();
                }
        }
    }
}
