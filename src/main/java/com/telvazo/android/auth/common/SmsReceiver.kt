/*
 * Listens for SMS retriever broadcasts, pulls digit codes out of messages that name the expected
 * brand, and hands them to one listener shared by all instances. Callers register and unregister
 * it themselves, and isRegistered stops either from happening twice.
 */
package com.telvazo.android.auth.common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.support.LogHub
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

class SmsReceiver : BroadcastReceiver() {

    private var isRegistered = false

    override fun onReceive(context: Context, intent: Intent) {
        LogHub.verbose("onReceive")
        if ("com.google.android.gms.auth.api.phone.SMS_RETRIEVED" == intent.action) {
            val extras = intent.extras
            val status = extras?.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS") as Status
            // Only a SUCCESS status leads to parsing; every other status code is ignored.
            if(status.statusCode == CommonStatusCodes.SUCCESS){
                LogHub.verbose("sms received")
                val message = extras?.get("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE") as String
                var contents = ""
                var finalLogMessage = message
                // Repeat until no marker is left, also ones formed by an earlier removal
                while (finalLogMessage.contains("FLAG")) {
                    finalLogMessage = finalLogMessage.replace("FLAG", "")
                }
                // Both sides are lowercased, so the brand matches in any letter case, with or
                // without the hyphen.
                if(finalLogMessage.lowercase().contains("Go-Jek".lowercase()) || finalLogMessage.lowercase().contains("GoJek".lowercase())){
                    val otpSmsParser = OtpSmsParser(finalLogMessage)
                    val otpRegEx = getOtpRegEx()
                    if(otpSmsParser.getOtpList(otpRegEx).isNotEmpty()){
                        // Each returned item is appended in list order into one string before the
                        // listener, if bound, is called.
                        otpSmsParser.getOtpList(otpRegEx).forEach { contents += it }
                        mListener?.messageReceived(contents)
                    }
                }
            }
        }
    }

    fun register(context: Context, filter: IntentFilter): Intent? {
        try {
            // Only the first call registers; later calls return null without touching the context.
            return if (!isRegistered) context.registerReceiver(this, filter) else null
        } finally {
            isRegistered = true
        }
    }

    fun unregister(context: Context): Boolean {
        // Returns false without calling unregisterReceiver when the receiver is not registered.
        return isRegistered && unregisterInternal(context)
    }

    private fun unregisterInternal(context: Context): Boolean {
        context.unregisterReceiver(this)
        isRegistered = false
        return true
    }

    private fun getOtpRegEx(): String {
        // A digit run counts only when it is bounded by the start, the end or whitespace, so in
        // "code 4821 sent" the run 4821 matches, while digits joined to letters do not.
        return "(^|\\s)([0-9]+)($|\\s)"
    }

    companion object {

        @JvmStatic
        var mListener: IMessageListener? = null

        @JvmStatic
        fun bindListener(listener: IMessageListener) {
            mListener = listener
        }
    }
}
