package com.jp.adblock.obfuscated

import androidx.room.TransactionScope
import androidx.room.execSQL

/**
 * The table-change check of a database whose triggers mark changed tables in a modification log
 * (one row per observed table: its id and an invalidated flag). A check reads the ids of the
 * tables marked since the last one and clears their marks, inside the caller's transaction.
 */
class TableObserver(@JvmField val logTable: String = "room_table_modification_log") {
    companion object {
        @JvmStatic
        suspend fun checkChanges(tracker: TableObserver, scope: TransactionScope<*>): Set<Int> {
            val table = tracker.logTable
            val changed = scope.usePrepared("SELECT * FROM `$table` WHERE invalidated = ?") { statement ->
                statement.bindLong(1, 1L)
                buildSet { while (statement.step()) add(statement.getInt(0)) }
            }
            if (changed.isNotEmpty()) {
                scope.execSQL("UPDATE `$table` SET invalidated = 0 WHERE invalidated = 1")
            }
            return changed
        }
    }
}
