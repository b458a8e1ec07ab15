package com.jp.adblock.obfuscated

import com.jp.commons.preference.MyPrefMgr
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

import java.util.Locale
import java.util.concurrent.CancellationException

/**
 * A class to get and update suggestions
 *
 * @param scope the coroutine scope to use
 * @param dispatcher The dispatcher the local search runs on
 * @param suggestionSource The suggestion source where to get the suggestions
 * @param callback The callback to receive the suggestions
 */
class SuggestionSearcher(
    val scope: CoroutineScope,
    val dispatcher: CoroutineDispatcher,
    @JvmField val suggestionSource: MultiHelper,
    val callback: SuggestionCallback
) {
    @JvmField var job: Job? = null
    @JvmField val model = SuggestionsConfig()
    val timeoutMillis = 120L

    /**
     * The last suggestions of the suggestion provider
     */
    var suggestions: List<String> = emptyList()

    /**
     * Builds the state for the given input on the dispatcher and passes it to the callback
     *
     * @param input The current search input
     */
    suspend fun CoroutineScope.showState(input: SearchInput) {
        // Running the build on the dispatcher keeps the caller's thread free; ensureActive then
        // drops a state whose search was cancelled meanwhile.
        val state = withContext(dispatcher) { model.stateFor(input) }
        ensureActive()
        callback.onUpdate(state)
    }

    /**
     * Use this to retrieve suggestions
     *
     * @param input The search input to get suggestions for
     * @param localSearch The search for local results
     */
    suspend fun CoroutineScope.updateSuggestions(input: SearchInput, localSearch: LocalSearch) {
        val trimmedQuery = input.text.trim()
        val remoteEnabled = SearchEngineLookup.fromName(
            MyPrefMgr.getSuggestionsProvider(),
            suggestionSource.primary as SearchEngine2
        ) != null
        // The local search runs first, so the first update below always includes local results.
        val localResults = withContext(dispatcher) { localSearch.search(trimmedQuery, input) }
        ensureActive()

        var cached: List<String>? = null
        if (remoteEnabled) {
            val provider = SearchEngineLookup.fromName(
                MyPrefMgr.getSuggestionsProvider(),
                suggestionSource.primary as SearchEngine2
            )
            if (provider != null) {
                val lang = Locale.getDefault().language
                cached = (suggestionSource.secondary as SuggestionsController).suggestionSource.getCached(provider, trimmedQuery, lang)
            }
        }

        // Until the provider answers, the previous suggestions that still match are shown
        val shown = cached ?: if (remoteEnabled) {
            suggestions.filter { it.startsWith(trimmedQuery, ignoreCase = true) }
        } else {
            emptyList()
        }

        callback.onUpdate(
            buildSuggestionsState(trimmedQuery, input.mode, localResults.copy(suggestions = shown), model)
        )

        // With remote suggestions off or a cache hit there is nothing to fetch, and the stored
        // list becomes the cached one or empty.
        if (!remoteEnabled || cached != null) {
            suggestions = cached ?: emptyList()
            return
        }

        // If this coroutine is cancelled within 120 ms, for example by newer input, no fetch is
        // made.
        delay(timeoutMillis)

        var topics: List<String> = emptyList()
        try {
            topics = suggestionSource.fetch(trimmedQuery)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // a failing provider leaves the list empty
        }

        ensureActive()
        suggestions = topics
        // If both lists are empty, the first update already showed no suggestions, so no second
        // update is sent.
        if (topics.isNotEmpty() || shown.isNotEmpty()) {
            callback.onUpdate(
                buildSuggestionsState(trimmedQuery, input.mode, localResults.copy(suggestions = topics), model)
            )
        }
    }
}
