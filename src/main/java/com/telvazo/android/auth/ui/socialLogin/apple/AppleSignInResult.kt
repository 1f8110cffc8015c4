package com.telvazo.android.auth.ui.socialLogin.apple

import java.io.Serializable

/**
 * The outcome of the Sign in with Apple flow.
 *
 * The result can be of the following states:
 *   - Successful result
 *   - Cancel result
 *   - Failure result
 */
sealed class AppleSignInResult {
    /**
     * The user name associated with this Apple ID.
     */
    data class Name(
        val firstName: String,
        val middleName: String?,
        val lastName: String
    ) : Serializable

    /**
     * Information provided by the user in a successful authorization.
     */
    data class User(
        /**
         * The user’s name.
         */
        val name: Name,

        /**
         * The email address associated with this Apple ID.
         */
        val email: String
    ) : Serializable

    /** Successful login with Apple ID. */
    data class Success(
        /**
         * The authorization code returned by the sign-in flow.
         */
        val authorizationCode: String,

        /**
         * The identity token returned by the sign-in flow.
         */
        val idToken: String,

        /** The user information associated with this Apple ID. */
        val user: User
    ) : AppleSignInResult()

    /**
     * A single shared instance, since a cancel carries no data; match it with `is Cancel` or `==
     * Cancel` alongside Success and Failure in an exhaustive `when`.
     */
    object Cancel : AppleSignInResult()

    /**
     * Failure result.
     *
     * @param error The error that caused the failure.
     */
    data class Failure(val error: Throwable) : AppleSignInResult()
}
