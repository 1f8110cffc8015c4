package com.telvazo.android.auth.ui.socialLogin.apple

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import java.util.UUID

/**
 * Parameter used to start the Sign in with Apple flow.
 *
 * In addition to the required parameters to run the flow, this class contains the [state]
 * parameter that is sent along with the authorization request.
 */
data class AppleSignInParameter(
    val authenticationUri: String,
    val redirectUri: String,
    val state: String
) : Parcelable {
    companion object {
        const val AUTHORIZE = "https://appleid.apple.com/auth/authorize"

        /**
         * Create a parameter with a custom [state].
         *
         * By default the [state] is a new random UUID for every call.
         */
        fun create(
            configuration: AppleSignInBody,
            state: String = UUID.randomUUID().toString()
        ): AppleSignInParameter {
            // Uri.Builder encodes each value, so scopes with spaces or redirect URIs with reserved
            // characters arrive intact.
            val authenticationUri = Uri.parse(AUTHORIZE).buildUpon().apply {
                appendQueryParameter("client_id", configuration.clientId)
                appendQueryParameter("redirect_uri", configuration.redirectUri)
                appendQueryParameter("response_type", configuration.responseType)
                appendQueryParameter("scope", configuration.scope)
                // With form_post the result is POSTed to the redirect URI as form fields, not put
                // in the query string.
                appendQueryParameter("response_mode", "form_post")
                // The same state is kept in the parameter so the response can be matched against
                // this request.
                appendQueryParameter("state", state)
            }.build().toString()

            return AppleSignInParameter(
                authenticationUri = authenticationUri,
                redirectUri = configuration.redirectUri,
                state = state
            )
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<AppleSignInParameter> {
            override fun createFromParcel(parcel: Parcel): AppleSignInParameter {
                // Fields must be read in exactly the order writeToParcel writes them. The non-null
                // assertions hold because all three values are non-null when written.
                return AppleSignInParameter(
                    authenticationUri = parcel.readString()!!,
                    redirectUri = parcel.readString()!!,
                    state = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<AppleSignInParameter?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Zero because the parcel holds only strings and no file descriptors.
     */
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(authenticationUri)
        out.writeString(redirectUri)
        out.writeString(state)
    }
}
