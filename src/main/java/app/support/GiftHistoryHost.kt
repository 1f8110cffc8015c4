package app.support

/** The screen behind a gift history list: whether more history can load, and loading it. */
interface GiftHistoryHost {
    fun canLoadMore(): Boolean

    /** Loads the history that follows [releaseCount], the id of the list's first chip. */
    fun loadMore(releaseCount: Int)
}
