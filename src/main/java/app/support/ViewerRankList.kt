package app.support

/** The viewers' gift ranks of a live stream, by guid. */
data class ViewerRankList(val ranks: List<Rank>?) {
    data class Rank(val guid: String, val rank: Int)
}
