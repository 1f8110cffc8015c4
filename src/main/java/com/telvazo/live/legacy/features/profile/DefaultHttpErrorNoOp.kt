/*
 * A shared zero-argument callback that does nothing when invoked.
 */
package com.telvazo.live.legacy.features.profile

object DefaultHttpErrorNoOp : Function0<Unit> {
    override fun invoke() = Unit
}
