package com.jp.adblock.obfuscated

import android.content.Context
import android.widget.Toast
import com.oh.brop.R
import com.oh.bro.app.MyApp
import com.jp.adblock.service.AdFiltersUpdater

/**
 * Shows the toast that reports how many custom filter lists failed.
 */
class FilterListsFailureNotifier {
    fun showFailedCount(context: Context, failedCount: Int) {
        // The count is passed twice: once to pick the plural form and once as the format argument.
        val message = context.resources.getQuantityString(
            R.plurals.custom_filter_lists_failed,
            failedCount,
            failedCount,
        )
        ToastUtils.makeErrorToastSeq(context, message, Toast.LENGTH_LONG, 8).show()
    }

    // Registers the callback when the check is false, then always runs the follow-up step.
    suspend fun notifyIfDisabled(context: Context) {
        if (AdFiltersUpdater.missingLists(context, ServiceLocator.buildFilterSources(context)).isNotEmpty()) {
            ServiceLocator.registerNetworkCallback(context, FilterListsFailureCallback(context, 0))
        }
        ServiceLocator.countStaleFilterLists(context)
    }
}
