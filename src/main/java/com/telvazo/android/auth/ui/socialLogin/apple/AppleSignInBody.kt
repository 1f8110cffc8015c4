package com.telvazo.android.auth.ui.socialLogin.apple

/**
 * The client settings of a Sign in with Apple request: the service id, where Apple posts the
 * result, and which response and scopes are asked for.
 */
data class AppleSignInBody(
    val clientId: String,
    val redirectUri: String,
    val responseType: String,
    val scope: String
) {
    enum class ResponseType(val value: String) {
        CODE("code"),
        ID_TOKEN("id_token"),
        ALL("code id_token")
    }

    enum class Scope(val value: String) {
        NAME("name"),
        EMAIL("email"),
        ALL("name email")
    }

    class Builder {
        private var clientId = ""
        private var redirectUri = ""
        private var responseType = ResponseType.ALL.value
        private var scope = Scope.ALL.value

        fun clientId(clientId: String) = apply { this.clientId = clientId }
        fun redirectUri(redirectUri: String) = apply { this.redirectUri = redirectUri }
        fun responseType(type: ResponseType) = apply { responseType = type.value }
        fun scope(scope: Scope) = apply { this.scope = scope.value }
        fun build() = AppleSignInBody(clientId, redirectUri, responseType, scope)
    }
}
