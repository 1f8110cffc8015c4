package app.support

/** Paging of the chat history: the smallest first page, the page size, and a page request. */
interface FreeHeartForegroundConfig {
    val minimumHistory: Int
    val historyPageSize: Int
    fun queryHistory(before: Int, limit: Int): Boolean
}
