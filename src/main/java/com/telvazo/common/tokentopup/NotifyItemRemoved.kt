package com.telvazo.common.tokentopup

/**
 * Notify the user that the product is removed.
 */
suspend fun notifyItemRemoved(
    toDoIfUnableToLaunch: ((String) -> Unit)?,
) {
    // Does nothing when no callback is given.
    toDoIfUnableToLaunch?.invoke("This item had been removed.")
}
