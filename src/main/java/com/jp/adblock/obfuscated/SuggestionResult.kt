package com.jp.adblock.obfuscated

/**
 * What the local part of a suggestion search found for one query: the calculator answer (null
 * when the query is no expression), the provider's web suggestions (filled in afterwards with
 * copy), the matching open tabs, bookmarks and history entries.
 */
data class SuggestionResult(
    @JvmField val answer: CalcResult?,
    @JvmField val suggestions: List<String>,
    @JvmField val tabs: List<Any?>,
    @JvmField val bookmarks: List<Any?>,
    @JvmField val history: List<Any?>,
)
