package app.support

/** A live host activity that orders a token plan for the gift list and starts its billing flow. */
interface VirtualGiftListParent {
    fun placeGiftOrderAndLaunchBillingFlow(
        chosenItemCommonData: TokenItemCommonData,
        onLoading: () -> Unit,
        onError: () -> Unit
    )
}
