/*
 * Registers chatRoomIdObserver on chatRoomId through observeForever, with no lifecycle owner to
 * bound it.
 */
package com.telvazo.live.legacy.features.livestream

internal fun LiveStreamViewModel.onSocketConnected() {
    chatRoomId.observeForever(chatRoomIdObserver)
}
