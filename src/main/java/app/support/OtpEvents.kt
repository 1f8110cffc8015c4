package app.support

/** Events of the OTP popup of the phone sign-in, each with the number it was sent to. */
private fun phoneProperties(countryCode: String, phoneNumber: String) =
    linkedMapOf<String, Any?>("country_code" to countryCode, "phone_number" to phoneNumber)

/** The OTP countdown started (the code was sent). */
class CustomCTPhoneCall(countryCode: String, phoneNumber: String) :
    NamedAnalyticsEvent("OTP Sent", phoneProperties(countryCode, phoneNumber), false, 124)

/** The countdown ended and the code may be sent again. */
class ResetPhoneCall(countryCode: String, phoneNumber: String) :
    NamedAnalyticsEvent("OTP Countdown Ended", phoneProperties(countryCode, phoneNumber), false, 124)

/** The user asked for a new code. */
class ResendOtpFollowper(countryCode: String, phoneNumber: String) :
    NamedAnalyticsEvent("OTP Resend", phoneProperties(countryCode, phoneNumber), false, 124)

/** A typed code was sent for checking. */
class EnterOtp(countryCode: String, phoneNumber: String) :
    NamedAnalyticsEvent("OTP Entered", phoneProperties(countryCode, phoneNumber), false, 124)

/** A code read from the SMS was filled in. */
class OtpApplied(countryCode: String, phoneNumber: String) :
    NamedAnalyticsEvent("OTP Applied", phoneProperties(countryCode, phoneNumber), false, 124)

/** The code check failed. */
class ErrorOtpFollowper(countryCode: String, phoneNumber: String, errorCode: Int, errorMessage: String) :
    NamedAnalyticsEvent(
        "OTP Error",
        phoneProperties(countryCode, phoneNumber).apply {
            put("error_code", errorCode)
            put("error_message", errorMessage)
        },
        false, 124
    )

/** The OTP popup was closed without signing in. */
class CloseOtp : NamedAnalyticsEvent("OTP Closed", linkedMapOf<String, Any?>(), false, 124)
