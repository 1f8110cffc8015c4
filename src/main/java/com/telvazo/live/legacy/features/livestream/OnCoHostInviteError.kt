/*
 * Passes the co-host invite error message on by emitting it on coHostInviteErrors.
 */
package com.telvazo.live.legacy.features.livestream

private suspend fun LiveStreamViewModel.onCoHostInviteError(errorMessage: String) {
    coHostInviteErrors.emit(errorMessage)
}
