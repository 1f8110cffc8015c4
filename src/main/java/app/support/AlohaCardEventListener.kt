package app.support

import com.obvaria.asphalt.aloha.card.AlohaCard
import com.obvaria.asphalt.aloha.card.CardEventListener

/**
 * The events of a dismissible [AlohaCard] handed to two callbacks: each move or drag gives the
 * card's top and its visible fraction, a dismiss calls [onDismiss].
 */
class AlohaCardEventListener(
    val card: AlohaCard,
    private val onProgress: (Int, Float) -> Unit,
    private val onDismiss: () -> Unit
) : CardEventListener {
    override fun onCardMove(cardY: Int, progress: Float) = onProgress(cardY, progress)

    override fun onCardDrag(cardY: Int, progress: Float) = onProgress(cardY, progress)

    override fun onCardDismiss(isUserAction: Boolean) = onDismiss()
}
