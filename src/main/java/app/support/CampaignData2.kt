package app.support

/**
 * A user nudge campaign pushed over the live stream socket: what the nudge view shows, the
 * action its button takes (by campaignType, with payload.value as the text or link), and for a
 * "tooltip" type the delay before it appears.
 */
data class CampaignData2(
    val campaignId: String = "",
    val campaignType: String = "",
    val type: String = "",
    val position: String = "",
    val title: String = "",
    val description: String = "",
    val imageUrl: String = "",
    val button: Button = Button(),
    val payload: Payload = Payload(),
    val dismissTimeInSeconds: Int = 0,
    val delaySeconds: Int = 0
) {
    data class Button(val label: String = "")

    data class Payload(val value: String = "")
}
