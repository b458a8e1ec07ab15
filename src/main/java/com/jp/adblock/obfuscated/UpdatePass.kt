package com.jp.adblock.obfuscated

import android.content.Context
import com.jp.adblock.service.AdFiltersUpdater
import com.jp.commons.preference.MyPrefMgr
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The filter update launched at start (ServiceLocator.scheduleFilterUpdate). The plain pass
 * fetches the lists that are missing and reloads; the full pass (refreshAll, when the last full
 * update is more than 7 days old) first downloads every list again.
 */
class UpdatePass(
    private val context: Context,
    private val refreshAll: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    constructor(context: Context, completion: Continuation<*>?) : this(context, false, completion)

    override suspend fun invoke(scope: CoroutineScope) {
        if (refreshAll) {
            val lists = ServiceLocator.buildFilterSources(context).filter { it.url.isNotEmpty() }
            if (lists.isNotEmpty()) {
                if (AdFiltersUpdater.updateAll(context, lists)) {
                    MyPrefMgr.setAdFilterLastUpdated(System.currentTimeMillis())
                } else {
                    // Nothing came: tried again once the network is validated.
                    ServiceLocator.registerNetworkCallback(context, FilterListsFailureCallback(context, 0))
                }
            }
            // Loads the new files, fetches what is still missing and reports failed lists.
            ServiceLocator.syncAdFilters(context, false, true)
        } else {
            SuspendTaskRunner(context).invoke(scope)
        }
    }
}
