/*
 * Adapts a DialogCard to DialogActionListener so that closing dismisses that card.
 */
package com.telvazo.android.common.customview

import com.telvazo.android.auth.ui.DialogActionListener
import com.obvaria.asphalt.dialog.DialogCard

class DialogCloseListener(private val card: DialogCard) : DialogActionListener {
    override fun onClose() {
        card.dismiss()
    }
}
