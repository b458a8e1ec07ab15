package com.jp.adblock.obfuscated

import android.database.SQLException

internal suspend fun processItem(tracker: TableObserver, item: TaskItem): Any? {
    return TableObserver.checkChanges(tracker, item)
}

// Skips the check while a transaction is open; a failing query yields an empty set
internal suspend fun checkAndRun(tracker: TableObserver, outer: CoroutineRunner): Any? {
    if (outer.check()) {
        return EmptySets.EMPTY
    } else {
        try {
            // IMMEDIATE mode; the block applies checkChanges with tracker to each item.
            val mode = ScheduleMode.IMMEDIATE
            return outer.run(mode) { item -> processItem(tracker, item) }
        } catch (sql: SQLException) {
            return EmptySets.EMPTY
        }
    }
}
