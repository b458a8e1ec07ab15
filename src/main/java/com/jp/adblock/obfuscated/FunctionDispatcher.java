/*
 * Bundles many small one-argument functions behind the single Mapper.map entry point and picks
 * which one runs by the integer kind fixed at construction. Most branches are pure conversions:
 * parsing and formatting tab-separated list lines, string checks that return Boolean, and a
 * decoder for charset-tagged encoded text held in a regex match. Four branches read rows of the
 * requests table through a DatabaseConnection and build one CacheEntry per row; they differ only
 * in the WHERE filter and the ORDER BY. Other branches forward their argument to purchase and
 * preference handlers and return Unit. Any throwable raised inside map, checked or not, leaves it
 * unchanged through sneakyThrow.
 */
package com.jp.adblock.obfuscated;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.jp.adblock.service.AdFiltersUpdater;
import com.jp.commons.IAPHelper;
import com.jp.commons.preference.MyPrefMgr;
import com.oh.bro.activity.MainActivity;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.text.MatchResult;
import okio.ByteString;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.Pair;

/**
 * Each instance acts as one fixed function, so a branch can hand a new instance to a library
 * routine, as case 25 does with kind 26 for joinToString.
 */
public final class FunctionDispatcher implements Mapper {

    /**
     * Selects the branch that map runs. It is set once in the constructor, so one instance always
     * performs the same conversion, and values with no case fall to the default, which returns the
     * argument itself.
     */
    public final int kind;

    public FunctionDispatcher(int kind) {
        this.kind = kind;
    }

    public FunctionDispatcher(int kind, Object value) {
        this.kind = kind;
    }


    /**
     * Loads every requests row whose _status equals 4 and returns them as an ArrayList of
     * CacheEntry in the order the database yields them, since the query has no ORDER BY. Case 13
     * calls it, and its row mapping is the same column-by-column copy as cases 10 to 12. It is
     * declared to throw Exception, so map catches that and rethrows it unwrapped.
     */
    private final Object queryRequests(Object param) throws Exception {
        DatabaseConnection connection = (DatabaseConnection) param;
        // Calling getClass on a null argument throws NullPointerException, so a null connection
        // stops here before any statement is prepared; the same idiom guards the argument in most
        // branches of map.
        connection.getClass();
        DatabaseStatement statement = connection.prepare("SELECT * FROM requests WHERE _status = ?");
        try {
            // Binds 4 to the first and only placeholder (positions start at 1), so only rows whose
            // _status is 4 are returned.
            statement.bindLong(1, 4L);
            // Each column position is looked up by name once, before stepping, so the loop reads
            // values by index and does not depend on the column order of the table. The twenty
            // lookups cover every field copied into CacheEntry.
            final int idIndex = EntryMapper.getColumnIndex(statement, "_id");
            final int namespaceIndex = EntryMapper.getColumnIndex(statement, "_namespace");
            final int urlIndex = EntryMapper.getColumnIndex(statement, "_url");
            final int fileIndex = EntryMapper.getColumnIndex(statement, "_file");
            final int groupIndex = EntryMapper.getColumnIndex(statement, "_group");
            final int priorityIndex = EntryMapper.getColumnIndex(statement, "_priority");
            final int headersIndex = EntryMapper.getColumnIndex(statement, "_headers");
            final int writtenBytesIndex = EntryMapper.getColumnIndex(statement, "_written_bytes");
            final int totalBytesIndex = EntryMapper.getColumnIndex(statement, "_total_bytes");
            final int statusIndex = EntryMapper.getColumnIndex(statement, "_status");
            final int errorIndex = EntryMapper.getColumnIndex(statement, "_error");
            final int networkTypeIndex = EntryMapper.getColumnIndex(statement, "_network_type");
            final int createdIndex = EntryMapper.getColumnIndex(statement, "_created");
            final int tagIndex = EntryMapper.getColumnIndex(statement, "_tag");
            final int enqueueActionIndex = EntryMapper.getColumnIndex(statement, "_enqueue_action");
            final int identifierIndex = EntryMapper.getColumnIndex(statement, "_identifier");
            final int downloadOnEnqueueIndex = EntryMapper.getColumnIndex(statement, "_download_on_enqueue");
            final int extrasIndex = EntryMapper.getColumnIndex(statement, "_extras");
            final int autoRetryMaxAttemptsIndex = EntryMapper.getColumnIndex(statement, "_auto_retry_max_attempts");
            final int autoRetryAttemptsIndex = EntryMapper.getColumnIndex(statement, "_auto_retry_attempts");
            // Stays empty, not null, when no row matches.
            final ArrayList list = new ArrayList();
            // step moves to the next row and reports whether one exists; each true result yields
            // exactly one CacheEntry.
            while (statement.step()) {
                CacheEntry cacheEntry = new CacheEntry();
                // The stored id is a long narrowed to int, so a value past the int range wraps;
                // for example 2147483648 becomes -2147483648.
                cacheEntry.id = (int) statement.getLong(idIndex);
                cacheEntry.setNamespace(statement.getString(namespaceIndex));
                cacheEntry.setUrl(statement.getString(urlIndex));
                cacheEntry.setFile(statement.getString(fileIndex));
                cacheEntry.group = (int) statement.getLong(groupIndex);
                // Priority, status, error, network type and enqueue action are stored as integer
                // codes and turned back into typed values by their converters; each code is read
                // as a long and narrowed to int first.
                final int priorityCode = (int) statement.getLong(priorityIndex);
                PriorityCodec.INSTANCE.getClass();
                cacheEntry.priority = PriorityConverter.toPriority(priorityCode);
                // Headers and extras are stored as JSON text and parsed into maps; headers go
                // through the linked-map parser.
                cacheEntry.headers = ReaderModeUtils.parseJsonToLinkedMap(statement.getString(headersIndex));
                cacheEntry.writtenBytes = statement.getLong(writtenBytesIndex);
                cacheEntry.totalBytes = statement.getLong(totalBytesIndex);
                final int statusCode = (int) statement.getLong(statusIndex);
                DownloadStatusCode.INSTANCE.getClass();
                cacheEntry.status = DownloadNotifier.fromStatusCode(statusCode);
                final int errorCode = (int) statement.getLong(errorIndex);
                DownloadError.INSTANCE.getClass();
                cacheEntry.error = DownloadError.fromValue(errorCode);
                final int networkCode = (int) statement.getLong(networkTypeIndex);
                NetworkType.INSTANCE.getClass();
                cacheEntry.networkType = NetworkType.fromValue(networkCode);
                cacheEntry.created = statement.getLong(createdIndex);
                // _tag is the only column checked for SQL NULL, so a NULL tag becomes a Java null
                // instead of being read as a string.
                if (statement.isNull(tagIndex)) {
                    cacheEntry.tag = null;
                } else {
                    cacheEntry.tag = statement.getString(tagIndex);
                }
                final int enqueueCode = (int) statement.getLong(enqueueActionIndex);
                ExistingWorkPolicy.INSTANCE.getClass();
                cacheEntry.enqueueAction = ExistingWorkPolicy.INSTANCE.fromValue(enqueueCode);
                cacheEntry.identifier = statement.getLong(identifierIndex);
                // The flag is stored as an integer: 0 gives false and any other value, such as 1
                // or -1, gives true.
                cacheEntry.downloadOnEnqueue = (int) statement.getLong(downloadOnEnqueueIndex) != 0;
                cacheEntry.extras = ReaderModeUtils.parseJsonMap(statement.getString(extrasIndex));
                cacheEntry.autoRetryMaxAttempts = (int) statement.getLong(autoRetryMaxAttemptsIndex);
                cacheEntry.autoRetryAttempts = (int) statement.getLong(autoRetryAttemptsIndex);
                list.add(cacheEntry);
            }
            return list;
        } finally {
            statement.close();
        }
    }


    /**
     * Runs the function chosen by kind on param. Each branch casts param to the type it expects,
     * so another type ends in ClassCastException, which the catch below rethrows; branches that
     * only cause side effects return Unit.INSTANCE.
     */
    @Override
    public final Object map(Object param) {
        // The try covers the whole switch, so direct branches and queryRequests share the rethrow
        // at the end.
        try {
            int kind = this.kind;
            Unit unit = Unit.INSTANCE;
            // Read only by case 28, where it is the result for a null argument.
            boolean fallback = true;

            switch (kind) {
                case 0:
                    // Cases 0 and 1 hand the string to AdFiltersUpdater and return its result as
                    // is.
                    return AdFiltersUpdater.trim((String) param);
                case 1:
                    return AdFiltersUpdater.downloadRegistry((String) param);
                case 2: {
                    CoroutineContext.Element element = (CoroutineContext.Element) param;
                    // Returns the element only when it is a CoroutineDispatcher; any other element
                    // type gives null.
                    if (element instanceof CoroutineDispatcher) {
                        return (CoroutineDispatcher) element;
                    }
                    return null;
                }
                case 3: {
                    String value = (String) param;
                    value.getClass();
                    // Accepts a string of 1 to 256 characters: empty gives false, 256 characters
                    // gives true and 257 gives false. The length counts UTF-16 code units.
                    return Boolean.valueOf(value.length() > 0 && value.length() <= 256);
                }
                case 4: {
                    String line = (String) param;
                    line.getClass();
                    // Splits on tab characters, with 6 passed as the limit, and keeps the result
                    // only when there are exactly two fields; a line with no tab or with three
                    // fields gives null.
                    List split = StringUtils.split(line, new char[]{'\t'}, 6);
                    if (split.size() != 2) {
                        split = null;
                    }
                    if (split != null) {
                        // Field 0 is the key and field 1 the status name; the key is used exactly
                        // as split, with no trimming.
                        String key = (String) split.get(0);
                        String statusName = (String) split.get(1);
                        // Looks up the status by comparing each enum name in ListStatus.ALL with
                        // the second field, walking from the start; the first match wins and no
                        // match leaves found null.
                        EnumList enumList = ListStatus.ALL;
                        enumList.getClass();
                        EnumListIterator iterator = new EnumListIterator(0, enumList);
                        Object found = null;
                        while (true) {
                            if (!iterator.hasNext()) {
                                break;
                            }
                            Object next = iterator.next();
                            if (ObjectUtils.equals(((ListStatus) next).name(), statusName)) {
                                found = next;
                                break;
                            }
                        }
                        ListStatus listStatus = (ListStatus) found;
                        // The key "*" is refused even when its status is valid, so a wildcard
                        // entry never becomes a Pair.
                        if (listStatus == null || ObjectUtils.equals(key, "*")) {
                            return null;
                        }
                        // The result pairs the key with its ListStatus. Case 5 formats a Map.Entry
                        // of key and ListStatus in the same key-tab-name form, so a line it writes
                        // parses back here.
                        return new Pair(key, listStatus);
                    }
                    return null;
                }
                case 5: {
                    Map.Entry entry = (Map.Entry) param;
                    entry.getClass();
                    // Produces the key, a tab and the enum name of the status, the line form case
                    // 4 parses; the value must be a ListStatus or the cast fails.
                    return entry.getKey() + "\t" + ((ListStatus) entry.getValue()).name();
                }
                case 6: {
                    Map.Entry entry = (Map.Entry) param;
                    entry.getClass();
                    // Same key-tab-value layout as case 5, but the value is written through its
                    // string form, so any value type is accepted.
                    return entry.getKey() + "\t" + entry.getValue();
                }
                case 7: {
                    String value = (String) param;
                    value.getClass();
                    // Returns the argument with leading and trailing whitespace removed as
                    // StringUtils.trimmed defines it; toString turns the returned sequence into a
                    // String.
                    return StringUtils.trimmed(value).toString();
                }
                case 8: {
                    String line = (String) param;
                    line.getClass();
                    // Keeps lines that are non-empty and contain no '!' anywhere, so an empty line
                    // and any line holding a '!' both give false.
                    return Boolean.valueOf(line.length() > 0 && !StringUtils.containsChar(line, '!'));
                }
                case 9: {
                    Map.Entry valueHolder = (Map.Entry) param;
                    valueHolder.getClass();
                    // Extracts just the value of a map entry and drops the key.
                    return valueHolder.getValue();
                }
                case 10: {
                    DatabaseConnection db = (DatabaseConnection) param;
                    db.getClass();
                    // Same row mapping as queryRequests, but bound to _status 1 and sorted with
                    // the highest _priority first and, among equal priorities, the newest _created
                    // first.
                    DatabaseStatement statement = db.prepare("SELECT * FROM requests WHERE _status = ? ORDER BY _priority DESC, _created DESC");
                    try {
                        statement.bindLong(1, 1L);
                        int idIndex = EntryMapper.getColumnIndex(statement, "_id");
                        int namespaceIndex = EntryMapper.getColumnIndex(statement, "_namespace");
                        int urlIndex = EntryMapper.getColumnIndex(statement, "_url");
                        int fileIndex = EntryMapper.getColumnIndex(statement, "_file");
                        int groupIndex = EntryMapper.getColumnIndex(statement, "_group");
                        int priorityIndex = EntryMapper.getColumnIndex(statement, "_priority");
                        int headersIndex = EntryMapper.getColumnIndex(statement, "_headers");
                        int writtenBytesIndex = EntryMapper.getColumnIndex(statement, "_written_bytes");
                        int totalBytesIndex = EntryMapper.getColumnIndex(statement, "_total_bytes");
                        int statusIndex = EntryMapper.getColumnIndex(statement, "_status");
                        int errorIndex = EntryMapper.getColumnIndex(statement, "_error");
                        int networkTypeIndex = EntryMapper.getColumnIndex(statement, "_network_type");
                        int createdIndex = EntryMapper.getColumnIndex(statement, "_created");
                        int tagIndex = EntryMapper.getColumnIndex(statement, "_tag");
                        int enqueueActionIndex = EntryMapper.getColumnIndex(statement, "_enqueue_action");
                        int identifierIndex = EntryMapper.getColumnIndex(statement, "_identifier");
                        int downloadOnEnqueueIndex = EntryMapper.getColumnIndex(statement, "_download_on_enqueue");
                        int extrasIndex = EntryMapper.getColumnIndex(statement, "_extras");
                        int autoRetryMaxAttemptsIndex = EntryMapper.getColumnIndex(statement, "_auto_retry_max_attempts");
                        int autoRetryAttemptsIndex = EntryMapper.getColumnIndex(statement, "_auto_retry_attempts");
                        ArrayList result = new ArrayList();
                        while (statement.step()) {
                            CacheEntry entry = new CacheEntry();
                            entry.id = (int) statement.getLong(idIndex);
                            entry.setNamespace(statement.getString(namespaceIndex));
                            entry.setUrl(statement.getString(urlIndex));
                            entry.setFile(statement.getString(fileIndex));
                            entry.group = (int) statement.getLong(groupIndex);
                            int priorityValue = (int) statement.getLong(priorityIndex);
                            PriorityCodec.INSTANCE.getClass();
                            entry.priority = PriorityConverter.toPriority(priorityValue);
                            entry.headers = ReaderModeUtils.parseJsonToLinkedMap(statement.getString(headersIndex));
                            entry.writtenBytes = statement.getLong(writtenBytesIndex);
                            entry.totalBytes = statement.getLong(totalBytesIndex);
                            int statusValue = (int) statement.getLong(statusIndex);
                            DownloadStatusCode.INSTANCE.getClass();
                            entry.status = DownloadNotifier.fromStatusCode(statusValue);
                            int errorValue = (int) statement.getLong(errorIndex);
                            DownloadError.INSTANCE.getClass();
                            entry.error = DownloadError.fromValue(errorValue);
                            int networkTypeValue = (int) statement.getLong(networkTypeIndex);
                            NetworkType.INSTANCE.getClass();
                            entry.networkType = NetworkType.fromValue(networkTypeValue);
                            entry.created = statement.getLong(createdIndex);
                            if (statement.isNull(tagIndex)) {
                                entry.tag = null;
                            } else {
                                entry.tag = statement.getString(tagIndex);
                            }
                            int enqueueActionValue = (int) statement.getLong(enqueueActionIndex);
                            ExistingWorkPolicy.INSTANCE.getClass();
                            entry.enqueueAction = ExistingWorkPolicy.INSTANCE.fromValue(enqueueActionValue);
                            entry.identifier = statement.getLong(identifierIndex);
                            entry.downloadOnEnqueue = ((int) statement.getLong(downloadOnEnqueueIndex)) != 0;
                            entry.extras = ReaderModeUtils.parseJsonMap(statement.getString(extrasIndex));
                            entry.autoRetryMaxAttempts = (int) statement.getLong(autoRetryMaxAttemptsIndex);
                            entry.autoRetryAttempts = (int) statement.getLong(autoRetryAttemptsIndex);
                            result.add(entry);
                        }
                        return result;
                    } finally {
                        statement.close();
                    }
                }
                case 11: {
                    DatabaseConnection db = (DatabaseConnection) param;
                    db.getClass();
                    // Identical to case 10 except for the tie-break: among equal priorities the
                    // oldest _created comes first, so the two cases return the same rows in
                    // different orders.
                    DatabaseStatement statement = db.prepare("SELECT * FROM requests WHERE _status = ? ORDER BY _priority DESC, _created ASC");
                    try {
                        statement.bindLong(1, 1L);
                        int idIndex = EntryMapper.getColumnIndex(statement, "_id");
                        int namespaceIndex = EntryMapper.getColumnIndex(statement, "_namespace");
                        int urlIndex = EntryMapper.getColumnIndex(statement, "_url");
                        int fileIndex = EntryMapper.getColumnIndex(statement, "_file");
                        int groupIndex = EntryMapper.getColumnIndex(statement, "_group");
                        int priorityIndex = EntryMapper.getColumnIndex(statement, "_priority");
                        int headersIndex = EntryMapper.getColumnIndex(statement, "_headers");
                        int writtenBytesIndex = EntryMapper.getColumnIndex(statement, "_written_bytes");
                        int totalBytesIndex = EntryMapper.getColumnIndex(statement, "_total_bytes");
                        int statusIndex = EntryMapper.getColumnIndex(statement, "_status");
                        int errorIndex = EntryMapper.getColumnIndex(statement, "_error");
                        int networkTypeIndex = EntryMapper.getColumnIndex(statement, "_network_type");
                        int createdIndex = EntryMapper.getColumnIndex(statement, "_created");
                        int tagIndex = EntryMapper.getColumnIndex(statement, "_tag");
                        int enqueueActionIndex = EntryMapper.getColumnIndex(statement, "_enqueue_action");
                        int identifierIndex = EntryMapper.getColumnIndex(statement, "_identifier");
                        int downloadOnEnqueueIndex = EntryMapper.getColumnIndex(statement, "_download_on_enqueue");
                        int extrasIndex = EntryMapper.getColumnIndex(statement, "_extras");
                        int autoRetryMaxAttemptsIndex = EntryMapper.getColumnIndex(statement, "_auto_retry_max_attempts");
                        int autoRetryAttemptsIndex = EntryMapper.getColumnIndex(statement, "_auto_retry_attempts");
                        ArrayList result = new ArrayList();
                        while (statement.step()) {
                            CacheEntry entry = new CacheEntry();
                            entry.id = (int) statement.getLong(idIndex);
                            entry.setNamespace(statement.getString(namespaceIndex));
                            entry.setUrl(statement.getString(urlIndex));
                            entry.setFile(statement.getString(fileIndex));
                            entry.group = (int) statement.getLong(groupIndex);
                            int priorityValue = (int) statement.getLong(priorityIndex);
                            PriorityCodec.INSTANCE.getClass();
                            entry.priority = PriorityConverter.toPriority(priorityValue);
                            entry.headers = ReaderModeUtils.parseJsonToLinkedMap(statement.getString(headersIndex));
                            entry.writtenBytes = statement.getLong(writtenBytesIndex);
                            entry.totalBytes = statement.getLong(totalBytesIndex);
                            int statusValue = (int) statement.getLong(statusIndex);
                            DownloadStatusCode.INSTANCE.getClass();
                            entry.status = DownloadNotifier.fromStatusCode(statusValue);
                            int errorValue = (int) statement.getLong(errorIndex);
                            DownloadError.INSTANCE.getClass();
                            entry.error = DownloadError.fromValue(errorValue);
                            int networkTypeValue = (int) statement.getLong(networkTypeIndex);
                            NetworkType.INSTANCE.getClass();
                            entry.networkType = NetworkType.fromValue(networkTypeValue);
                            entry.created = statement.getLong(createdIndex);
                            if (statement.isNull(tagIndex)) {
                                entry.tag = null;
                            } else {
                                entry.tag = statement.getString(tagIndex);
                            }
                            int enqueueActionValue = (int) statement.getLong(enqueueActionIndex);
                            ExistingWorkPolicy.INSTANCE.getClass();
                            entry.enqueueAction = ExistingWorkPolicy.INSTANCE.fromValue(enqueueActionValue);
                            entry.identifier = statement.getLong(identifierIndex);
                            entry.downloadOnEnqueue = ((int) statement.getLong(downloadOnEnqueueIndex)) != 0;
                            entry.extras = ReaderModeUtils.parseJsonMap(statement.getString(extrasIndex));
                            entry.autoRetryMaxAttempts = (int) statement.getLong(autoRetryMaxAttemptsIndex);
                            entry.autoRetryAttempts = (int) statement.getLong(autoRetryAttemptsIndex);
                            result.add(entry);
                        }
                        return result;
                    } finally {
                        statement.close();
                    }
                }
                case 12: {
                    DatabaseConnection db = (DatabaseConnection) param;
                    db.getClass();
                    // Reads every row of requests with no filter, no bound parameter and no
                    // ordering, so the list holds all stored entries in the order the database
                    // returns them.
                    DatabaseStatement statement = db.prepare("SELECT * FROM requests");
                    try {
                        int idIndex = EntryMapper.getColumnIndex(statement, "_id");
                        int namespaceIndex = EntryMapper.getColumnIndex(statement, "_namespace");
                        int urlIndex = EntryMapper.getColumnIndex(statement, "_url");
                        int fileIndex = EntryMapper.getColumnIndex(statement, "_file");
                        int groupIndex = EntryMapper.getColumnIndex(statement, "_group");
                        int priorityIndex = EntryMapper.getColumnIndex(statement, "_priority");
                        int headersIndex = EntryMapper.getColumnIndex(statement, "_headers");
                        int writtenBytesIndex = EntryMapper.getColumnIndex(statement, "_written_bytes");
                        int totalBytesIndex = EntryMapper.getColumnIndex(statement, "_total_bytes");
                        int statusIndex = EntryMapper.getColumnIndex(statement, "_status");
                        int errorIndex = EntryMapper.getColumnIndex(statement, "_error");
                        int networkTypeIndex = EntryMapper.getColumnIndex(statement, "_network_type");
                        int createdIndex = EntryMapper.getColumnIndex(statement, "_created");
                        int tagIndex = EntryMapper.getColumnIndex(statement, "_tag");
                        int enqueueActionIndex = EntryMapper.getColumnIndex(statement, "_enqueue_action");
                        int identifierIndex = EntryMapper.getColumnIndex(statement, "_identifier");
                        int downloadOnEnqueueIndex = EntryMapper.getColumnIndex(statement, "_download_on_enqueue");
                        int extrasIndex = EntryMapper.getColumnIndex(statement, "_extras");
                        int autoRetryMaxAttemptsIndex = EntryMapper.getColumnIndex(statement, "_auto_retry_max_attempts");
                        int autoRetryAttemptsIndex = EntryMapper.getColumnIndex(statement, "_auto_retry_attempts");
                        ArrayList result = new ArrayList();
                        while (statement.step()) {
                            CacheEntry entry = new CacheEntry();
                            entry.id = (int) statement.getLong(idIndex);
                            entry.setNamespace(statement.getString(namespaceIndex));
                            entry.setUrl(statement.getString(urlIndex));
                            entry.setFile(statement.getString(fileIndex));
                            entry.group = (int) statement.getLong(groupIndex);
                            int priorityValue = (int) statement.getLong(priorityIndex);
                            PriorityCodec.INSTANCE.getClass();
                            entry.priority = PriorityConverter.toPriority(priorityValue);
                            entry.headers = ReaderModeUtils.parseJsonToLinkedMap(statement.getString(headersIndex));
                            entry.writtenBytes = statement.getLong(writtenBytesIndex);
                            entry.totalBytes = statement.getLong(totalBytesIndex);
                            int statusValue = (int) statement.getLong(statusIndex);
                            DownloadStatusCode.INSTANCE.getClass();
                            entry.status = DownloadNotifier.fromStatusCode(statusValue);
                            int errorValue = (int) statement.getLong(errorIndex);
                            DownloadError.INSTANCE.getClass();
                            entry.error = DownloadError.fromValue(errorValue);
                            int networkTypeValue = (int) statement.getLong(networkTypeIndex);
                            NetworkType.INSTANCE.getClass();
                            entry.networkType = NetworkType.fromValue(networkTypeValue);
                            entry.created = statement.getLong(createdIndex);
                            if (statement.isNull(tagIndex)) {
                                entry.tag = null;
                            } else {
                                entry.tag = statement.getString(tagIndex);
                            }
                            int enqueueActionValue = (int) statement.getLong(enqueueActionIndex);
                            ExistingWorkPolicy.INSTANCE.getClass();
                            entry.enqueueAction = ExistingWorkPolicy.INSTANCE.fromValue(enqueueActionValue);
                            entry.identifier = statement.getLong(identifierIndex);
                            entry.downloadOnEnqueue = ((int) statement.getLong(downloadOnEnqueueIndex)) != 0;
                            entry.extras = ReaderModeUtils.parseJsonMap(statement.getString(extrasIndex));
                            entry.autoRetryMaxAttempts = (int) statement.getLong(autoRetryMaxAttemptsIndex);
                            entry.autoRetryAttempts = (int) statement.getLong(autoRetryAttemptsIndex);
                            result.add(entry);
                        }
                        return result;
                    } finally {
                        statement.close();
                    }
                }
                case 13:
                    // Delegates to queryRequests; its checked Exception is caught and rethrown
                    // unwrapped by the catch at the end of map.
                    return queryRequests(param);
                case 14: {
                    Set set = FileUtils.BINARY_MIME_TYPES;
                    // Expects a regex match whose groups are: 1 the charset name, possibly
                    // followed by '*' and more text that is cut off; 2 the encoding marker; 3 the
                    // encoded text. Group 0, the whole match, is not read.
                    MatchResult resultGroup = (MatchResult) param;
                    resultGroup.getClass();
                    // Charset.forName throws for an unknown or malformed name, so the whole
                    // conversion fails rather than falling back to a default charset.
                    Charset charset = Charset.forName(StringUtils.substringBefore((String) ((List) resultGroup.getGroupValues()).get(1), '*'));
                    String sourceStr = (String) ((List) resultGroup.getGroupValues()).get(3);
                    byte[] decodedData;
                    // A marker starting with B selects base64; any other marker selects the
                    // underscore-and-equals text form below.
                    if (StringUtils.startsWith((String) ((List) resultGroup.getGroupValues()).get(2), "B")) {
                        ByteString byteString = ByteString.EMPTY;
                        ByteString decoded = ReaderModeUtils.decodeBase64(sourceStr);
                        // A null result from the base64 decoder is turned into
                        // IllegalArgumentException.
                        if (decoded == null) {
                            throw new IllegalArgumentException();
                        }
                        byte[] data = decoded.toByteArray();
                        // copyOf with the full length gives a separate array holding the same
                        // bytes.
                        decodedData = Arrays.copyOf(data, data.length);
                    } else {
                        sourceStr.getClass();
                        // Underscores become spaces and each '=' becomes '%', so the text turns
                        // into percent-encoding before decoding; for example a_b=41 becomes a
                        // b%41, which decodes to the bytes of a, space, b and the byte 0x41.
                        String withSpaces = sourceStr.replace('_', ' ');
                        withSpaces.getClass();
                        String percentEncoded = withSpaces.replace('=', '%');
                        percentEncoded.getClass();
                        decodedData = FileUtils.percentDecodeToBytes(percentEncoded);
                        // A null result from the percent decoder is turned into
                        // IllegalArgumentException, as on the base64 path.
                        if (decodedData == null) {
                            throw new IllegalArgumentException();
                        }
                    }
                    // The decoded bytes are read in the charset named by group 1.
                    return new String(decodedData, Objects.requireNonNull(charset));
                }
                case 15:
                    // Only casts, so a non-Drawable argument fails and null passes through.
                    return (Drawable) param;
                case 16: {
                    HomeSection section = (HomeSection) param;
                    section.getClass();
                    // Returns the declared name of the enum constant, not its toString.
                    return section.name();
                }
                case 17:
                    // Cases 17 and 18 forward purchase results to IAPHelper and return Unit, so
                    // the caller sees only the side effect.
                    IAPHelper.onPurchaseFlowResult((ConsumeResult) param);
                    return unit;
                case 18:
                    IAPHelper.onNonConsumableResult((Boolean) param);
                    return unit;
                case 19: {
                    String value = (String) param;
                    value.getClass();
                    // True for any string containing a character that StringUtils.isBlank does not
                    // treat as blank; empty and whitespace-only strings give false.
                    return Boolean.valueOf(!StringUtils.isBlank(value));
                }
                case 20: {
                    // Null-checks the status and then stores it through MyPrefMgr, the same call
                    // case 22 makes without the null check.
                    SubscriptionStatus subscriptionStatus = (SubscriptionStatus) param;
                    int appBarOffset = MainActivity.appBarOffset;
                    subscriptionStatus.getClass();
                    MyPrefMgr.applySubscriptionStatus(subscriptionStatus);
                    return unit;
                }
                case 21:
                    // Stores the ownership state through MyPrefMgr and returns Unit.
                    MyPrefMgr.applyPurchaseOwnership((OwnershipState) param);
                    return unit;
                case 22:
                    MyPrefMgr.applySubscriptionStatus((SubscriptionStatus) param);
                    return unit;
                case 23: {
                    // A null and an empty favicon URL both count as absent and return null.
                    String faviconUrl = ((TabState) param).faviconUrl;
                    return TextUtils.isEmpty(faviconUrl) ? null : faviconUrl;
                }
                case 24:
                    // Returns the title field of the snapshot directly, with no check for null or
                    // empty.
                    return ((TabSnapshot) param).title;
                case 25: {
                    FilterListRecord filterListRecord = (FilterListRecord) param;
                    filterListRecord.getClass();
                    // Writes a filter list record as one line of four tab-separated fields: id,
                    // URL, tags joined by commas, and title. Each field goes through a
                    // FunctionDispatcher of kind 26 before joining, which turns tabs and newlines
                    // inside it into spaces, so a title holding a tab cannot add a fifth field or
                    // split the line.
                    return CollectionUtils.joinToString(EntryMapper.toList(new String[]{String.valueOf(filterListRecord.id), filterListRecord.url, CollectionUtils.joinToString(filterListRecord.tags, ",", null, null, null, 62), filterListRecord.title}), "\t", null, null, new FunctionDispatcher(26), 30);
                }
                case 26: {
                    String value = (String) param;
                    value.getClass();
                    // Replaces each tab and each line feed with a space, so the length stays the
                    // same; carriage returns are left as they are.
                    String noTabs = value.replace('\t', ' ');
                    noTabs.getClass();
                    String noNewlines = noTabs.replace('\n', ' ');
                    noNewlines.getClass();
                    return noNewlines;
                }
                case 27:
                    // Rejects a null argument with NullPointerException first; any other argument
                    // ends in NotImplementedError.
                    param.getClass();
                    throw new NotImplementedError(0);
                case 28:
                    // Returns true only for a null argument and false for anything else.
                    return Boolean.valueOf(param != null ? false : fallback);
                default:
                    // Unknown kinds act as the identity function.
                    return param;
            }
        } catch (Throwable thrown) {
            // Every throwable from the branches, including the IllegalArgumentException of case 14
            // and the checked exceptions of queryRequests, leaves map as itself, not wrapped.
            // sneakyThrow never returns, so the throw keyword here only satisfies the compiler.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from queryRequests without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic casts are erased at run time, so this cast performs no check and the original
        // throwable is thrown with its own type and stack trace.
        throw (T) thrown;
    }
}
