/*
 * Supplies the tagged log message for when the Push Amp module is initialised.
 */
package com.moengage.pushamp.internal

private const val TAG = "PushAmp_4.2.0_PushAmpModuleManager"

private object InitialiseModuleLog: () -> String {

    override fun invoke() = "$TAG initialiseModule() : Initialising Push Amp module"
}
