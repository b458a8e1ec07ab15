/*
 * Mapper with two modes, chosen by which constructor is used. With the two-argument constructor
 * (mode 0), map looks up the download request row whose _file column equals the stored name and
 * reads every column into a new CacheEntry, or returns null when no row matches. With the
 * one-argument constructor (mode 1), map pads a line of text with the stored string. A throwable
 * from either path is rethrown unchanged, without wrapping.
 */
package com.jp.adblock.obfuscated;

public final class RequestQueryFunction implements Mapper {
    /**
     * 0 selects the database lookup and 1 the line mapping; only the constructors set it.
     */
    public final int mode;
    public final String fileName;

    public RequestQueryFunction(String fileName) {
        this.mode = 1;
        this.fileName = fileName;
    }

    public RequestQueryFunction(String fileName, RequestDao dao) {
        this.mode = 0;
        this.fileName = fileName;
    }

    @Override
    public final Object map(Object object) {
        try {
            int i = this.mode;
            String fileName = this.fileName;
            switch (i) {
                case 0:
                    DatabaseConnection db = (DatabaseConnection) object;
                    DatabaseStatement q = db.prepare("SELECT * FROM requests WHERE _file = ?");
                    // The statement is closed in the finally block, so it is released on a match,
                    // on no match and on any exception while reading.
                    try {
                        q.bindText(1, fileName);
                        // Column indexes are resolved by name once, before stepping, and then
                        // reused for every field read below.
                        int idColumn = EntryMapper.getColumnIndexOrThrow(q, "_id");
                        int namespaceColumn = EntryMapper.getColumnIndexOrThrow(q, "_namespace");
                        int urlColumn = EntryMapper.getColumnIndexOrThrow(q, "_url");
                        int fileColumn = EntryMapper.getColumnIndexOrThrow(q, "_file");
                        int groupColumn = EntryMapper.getColumnIndexOrThrow(q, "_group");
                        int priorityColumn = EntryMapper.getColumnIndexOrThrow(q, "_priority");
                        int headersColumn = EntryMapper.getColumnIndexOrThrow(q, "_headers");
                        int writtenBytesColumn = EntryMapper.getColumnIndexOrThrow(q, "_written_bytes");
                        int totalBytesColumn = EntryMapper.getColumnIndexOrThrow(q, "_total_bytes");
                        int statusColumn = EntryMapper.getColumnIndexOrThrow(q, "_status");
                        int errorColumn = EntryMapper.getColumnIndexOrThrow(q, "_error");
                        int networkTypeColumn = EntryMapper.getColumnIndexOrThrow(q, "_network_type");
                        int createdColumn = EntryMapper.getColumnIndexOrThrow(q, "_created");
                        int tagColumn = EntryMapper.getColumnIndexOrThrow(q, "_tag");
                        int enqueueActionColumn = EntryMapper.getColumnIndexOrThrow(q, "_enqueue_action");
                        int identifierColumn = EntryMapper.getColumnIndexOrThrow(q, "_identifier");
                        int downloadOnEnqueueColumn = EntryMapper.getColumnIndexOrThrow(q, "_download_on_enqueue");
                        int extrasColumn = EntryMapper.getColumnIndexOrThrow(q, "_extras");
                        int autoRetryMaxAttemptsColumn = EntryMapper.getColumnIndexOrThrow(q, "_auto_retry_max_attempts");
                        int autoRetryAttemptsColumn = EntryMapper.getColumnIndexOrThrow(q, "_auto_retry_attempts");
                        CacheEntry cacheEntry = null;
                        // step is called only once, so only the first matching row is read and any
                        // further rows with the same file name are ignored. With no row,
                        // cacheEntry stays null and null is returned.
                        if (q.step()) {
                            CacheEntry cacheEntry2 = new CacheEntry();
                            // The id is read as a long and narrowed to int; a value above
                            // Integer.MAX_VALUE would wrap.
                            cacheEntry2.id = (int) q.getLong(idColumn);
                            cacheEntry2.setNamespace(q.getText(namespaceColumn));
                            cacheEntry2.setUrl(q.getText(urlColumn));
                            cacheEntry2.setFile(q.getText(fileColumn));
                            cacheEntry2.group = (int) q.getLong(groupColumn);
                            // Priority, status, error and network type are stored as ints and
                            // turned back into typed values through their converters.
                            cacheEntry2.priority = PriorityConverter.fromValue((int) q.getLong(priorityColumn));
                            cacheEntry2.headers = ReaderModeUtils.parseJsonToLinkedMap(q.getText(headersColumn));
                            cacheEntry2.writtenBytes = q.getLong(writtenBytesColumn);
                            cacheEntry2.totalBytes = q.getLong(totalBytesColumn);
                            cacheEntry2.status = StatusConverter.fromValue((int) q.getLong(statusColumn));
                            cacheEntry2.error = ErrorConverter.fromValue((int) q.getLong(errorColumn));
                            cacheEntry2.networkType = NetworkTypeConverter.fromValue((int) q.getLong(networkTypeColumn));
                            cacheEntry2.created = q.getLong(createdColumn);
                            // Tag is the only column checked for SQL NULL, so a null cell gives a
                            // null tag rather than whatever getText returns for it.
                            cacheEntry2.tag = q.isNull(tagColumn) ? null : q.getText(tagColumn);
                            cacheEntry2.enqueueAction = ReaderModeUtils.enqueueActionOf((int) q.getLong(enqueueActionColumn));
                            cacheEntry2.identifier = q.getLong(identifierColumn);
                            // Any non-zero stored value becomes true: 0 is false, and 1 or any
                            // other number is true.
                            cacheEntry2.downloadOnEnqueue = ((int) q.getLong(downloadOnEnqueueColumn)) != 0;
                            cacheEntry2.extras = ReaderModeUtils.parseExtras(q.getText(extrasColumn));
                            cacheEntry2.autoRetryMaxAttempts = (int) q.getLong(autoRetryMaxAttemptsColumn);
                            cacheEntry2.autoRetryAttempts = (int) q.getLong(autoRetryAttemptsColumn);
                            cacheEntry = cacheEntry2;
                        }
                        return cacheEntry;
                    } finally {
                        q.close();
                    }
                default:
                    // In this mode fileName holds an indent: blank lines shorter than it are
                    // replaced by it, other lines get it prepended.
                    String line = (String) object;
                    // Example with an indent of two spaces: a blank line of one space becomes two
                    // spaces, a blank line of three spaces stays as it is, an empty line becomes
                    // two spaces, and foo becomes two spaces followed by foo.
                    return StringUtils.isBlank(line) ? line.length() >= fileName.length() ? line : fileName : fileName.concat(line);
            }
        } catch (Throwable th) {
            // Checked exceptions from the database calls also leave here unwrapped, through the
            // rethrow helper.
            throw rethrow(th);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable itself is thrown. The
        // RuntimeException return type lets callers write throw rethrow(th), so the compiler
        // treats that branch as ending.
        throw (T) thrown;
    }
}
