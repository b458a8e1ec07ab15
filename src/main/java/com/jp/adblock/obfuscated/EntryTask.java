/*
 * Runs one database operation on a DownloadInfo against the DatabaseConnection given to map,
 * chosen by kind. Kind 0 updates through the DAO's update adapter. Kind 1 inserts a new requests
 * row and returns its row id as a Long. Any other value deletes through the delete adapter. Update
 * and delete return Unit.
 */
package com.jp.adblock.obfuscated;

import kotlin.Unit;

public final class EntryTask implements Mapper {
    public final int kind;
    public final EntryDao dao;
    public final DownloadInfo entity;

    public EntryTask(EntryDao entryDao, DownloadInfo downloadInfo, int i) {
        this.kind = i;
        this.dao = entryDao;
        this.entity = downloadInfo;
    }

    @Override
    public final Object map(Object obj) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        DownloadInfo downloadInfo = this.entity;
        EntryDao entryDao = this.dao;
        DatabaseConnection dbConnection = (DatabaseConnection) obj;
        switch (i) {
            case 0:
                entryDao.updateAdapter.handle(dbConnection, downloadInfo);
                return unit;
            case 1:
                EmojiInputHelper directoryBinder = entryDao.binder;
                // The binder fills all twenty placeholders from downloadInfo; with OR ABORT a
                // constraint conflict fails the statement instead of replacing an existing row.
                DatabaseStatement databaseStatement = dbConnection.prepare("INSERT OR ABORT INTO `requests` (`_id`,`_namespace`,`_url`,`_file`,`_group`,`_priority`,`_headers`,`_written_bytes`,`_total_bytes`,`_status`,`_error`,`_network_type`,`_created`,`_tag`,`_enqueue_action`,`_identifier`,`_download_on_enqueue`,`_extras`,`_auto_retry_max_attempts`,`_auto_retry_attempts`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
                try {
                    directoryBinder.bind(databaseStatement, downloadInfo);
                    databaseStatement.step();
                } catch (Throwable t) {
                    UiUtils.closeStatement(databaseStatement, t);
                    throw t;
                }
                UiUtils.closeStatement(databaseStatement, null);
                long rowId;
                // No row changed means the insert was ignored, reported as -1.
                if (DialogHelper.countChanges(dbConnection) == 0) {
                    rowId = -1L;
                } else {
                    // Reads the rowid of the row just inserted on this same connection.
                    DatabaseStatement databaseStatement2 = dbConnection.prepare("SELECT last_insert_rowid()");
                    try {
                        databaseStatement2.step();
                        rowId = databaseStatement2.getLong(0);
                    } catch (Throwable t) {
                        UiUtils.closeStatement(databaseStatement2, t);
                        throw t;
                    }
                    UiUtils.closeStatement(databaseStatement2, null);
                }
                return rowId;
            default:
                entryDao.deleteAdapter.handle(dbConnection, downloadInfo);
                return unit;
        }
    }
}
