/*
 * Supplies the tagged log message for onAppBackground, with nothing after the prefix.
 */
package com.moengage.pushamp.internal

private const val TAG = "PushAmp_4.2.0_PushAmpModuleManager"

private object OnAppBackgroundLog: () -> String {
    override fun invoke() = TAG + " onAppBackground() : "
}
