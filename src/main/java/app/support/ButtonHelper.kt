package app.support

import com.obvaria.asphalt.aloha.button.AlohaButton

/** Styles a dialog's button as the design system's regular button, keeping the text it was given. */
object ButtonHelper {
    @JvmStatic
    fun applyStyle(button: AlohaButton) = button.init(AlohaButton.ButtonType.PRIMARY_POSITIVE_REGULAR, button.text)
}
