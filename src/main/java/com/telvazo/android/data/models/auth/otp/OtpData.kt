/*
 * Turns two different server results, a phone login response and a social linking result, into one
 * OtpData shape for the OTP step. Both factories fill the same fields, so later code can read
 * token, length, next state and type without knowing where the data came from.
 */
package com.telvazo.android.data.models.auth.otp

import androidx.annotation.Keep

import com.telvazo.android.data.models.auth.goid.LoginResponseData
import com.telvazo.android.data.models.auth.goid.NextState
import com.telvazo.android.data.models.auth.social.SocialLinkingResult

@Keep
data class OtpData(
    val otpToken: String,
    val otpLength: Int,
    val nextState: NextState,
    var type: OtpDataType,
    var linkingToken: String
) {
    companion object {
        private const val SMS = "sms"

        /**
         * A phone login has no linking token, so it is set to an empty string.
         */
        fun fromLoginResponseData(loginResponseData: LoginResponseData): OtpData {
            return OtpData(
                loginResponseData.otpToken,
                loginResponseData.otpLength,
                loginResponseData.nextState,
                OtpDataType.PHONE,
                ""
            )
        }

        /**
         * linkToken fills both the OTP token and the linking token, and the next state is built
         * from the sms channel and the server's resend delay.
         */
        fun fromSocialLinkingResult(otpData: SocialLinkingResult): OtpData {
            return OtpData(
                otpData.linkToken,
                otpData.otpLength,
                NextState(SMS, otpData.resendInSecond),
                OtpDataType.Companion.fromValue(otpData.linkOtpType),
                otpData.linkToken
            )
        }
    }
}
