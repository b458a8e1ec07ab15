package com.jp.adblock.obfuscated

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** Whether the address bar holds typed text or is empty; each shows its own suggestion groups. */
enum class SuggestionInputMode {
    EMPTY, TYPING
}

/** The text a suggestion search is made for, and the mode of the address bar it came from. */
class SearchInput(@JvmField val text: String, @JvmField val mode: SuggestionInputMode)

/** Receives each finished set of suggestion groups of a SuggestionSearcher. */
fun interface SuggestionCallback {
    fun onUpdate(update: ChipGroupUpdate)
}

/**
 * The local part of a suggestion search (calculator answer and matching open tabs), run as the
 * searcher's local search coroutine (DownloadFileCoroutine kind 1) over the given tabs; options
 * is the SuggestionOptions that coroutine reads.
 */
class LocalSearch(
    @JvmField val searcher: SuggestionSearcher,
    @JvmField val tabs: TabList,
    @JvmField val options: Any,
) {
    suspend fun search(query: String, input: SearchInput): SourceResults =
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            DownloadFileCoroutine(searcher, query, tabs, options, null, 1).invoke(null, continuation)
        } as SourceResults
}

/** The searcher's `copy(suggestions = ...)`: the same results with the web list replaced. */
fun SourceResults.copy(suggestions: List<String>): SourceResults = SourceResults.copyWithWeb(this, suggestions)

/** The suggestion provider's list for query (MultiHelper kind 0): empty when no provider is set. */
@Suppress("UNCHECKED_CAST")
suspend fun MultiHelper.fetch(query: String): List<String> = fetchSuggestions(query) as List<String>

/** The groups shown before any result is in: those of the input's mode, with no entries yet. */
fun SuggestionsConfig.stateFor(input: SearchInput): ChipGroupUpdate =
    buildSuggestionsState(input.text.trim(), input.mode, SourceResults(null, emptyList<Any?>(), emptyList<Any?>(), emptyList<Any?>(), emptyList<Any?>()), this)

/**
 * Turns a search result into the suggestion groups of the mode, in the order the model gives for
 * it (typingOrder or emptyOrder), each cut to the model's limit. Groups with no entries are left
 * out. The groups keep their SuggestionType.
 */
fun buildSuggestionsState(
    query: String,
    mode: SuggestionInputMode,
    result: SourceResults,
    model: SuggestionsConfig,
): ChipGroupUpdate {
    val order = if (mode == SuggestionInputMode.TYPING) model.typingOrder else model.emptyOrder
    val groups = ArrayList<ChipGroupEntry>()
    for (entry in order) {
        val type = entry as SuggestionType
        val items: List<Any?> = when (type) {
            SuggestionType.ANSWER -> listOfNotNull(result.answer)
            SuggestionType.WEB -> result.web.take(model.maxWeb).map { TextItem(it as String, SuggestionKind.WEB) }
            SuggestionType.TABS -> result.tabs.take(model.maxTabs)
            SuggestionType.BOOKMARKS -> result.bookmarks.take(model.maxBookmarks)
            SuggestionType.HISTORY -> result.history.take(model.maxHistory)
            SuggestionType.RECENT_SEARCHES ->
                ListFactory.copyAll().filterIsInstance<TextItem>().take(model.maxRecentSearches)
            // Nothing the search finds fills these groups.
            SuggestionType.COPIED_LINK, SuggestionType.FREQUENT -> emptyList()
        }
        if (items.isNotEmpty()) {
            groups.add(ChipGroupEntry(type, items))
        }
    }
    return ChipGroupUpdate(groups, query)
}
