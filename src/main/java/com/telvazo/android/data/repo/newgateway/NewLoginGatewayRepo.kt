/*
 * Wraps the login gateway's account-linking, login and logout calls as cold flows of Resource
 * values for callers to collect. Every flow except logout emits LOADING first, then calls
 * NewLoginGatewayService, then emits SUCCESS with the data field of the UniverseAPIResponse body,
 * or ERROR with the HTTP code and the message that parseAuthError reads from the error body. Those
 * same flows catch exceptions raised while they run and turn them into an ERROR with code 99 and
 * the exception message. Nothing runs until a flow is collected, and each collection makes a fresh
 * request.
 */
package com.telvazo.android.data.repo.newgateway

import android.content.Context
import app.support.ApiError
import app.support.Resource
import com.telvazo.android.data.models.auth.common.GoPlayAuthError
import com.telvazo.android.data.models.auth.social.SocialLinkingResult
import com.telvazo.android.data.models.network.Status
import com.telvazo.android.data.models.newgateway.NewGatewayConnectPayload
import com.telvazo.android.data.models.newgateway.NewGatewayNormalAccountLinkingPayload
import com.telvazo.android.data.models.newgateway.SuccessfulConnectResult
import com.telvazo.android.data.models.sociallogin.SocialLoginType
import com.telvazo.android.data.models.universe.UniverseAPIResponse
import com.telvazo.android.data.repo.newgateway.api.NewLoginGatewayService
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import retrofit2.Response
import retrofit2.Retrofit
import javax.inject.Named

/**
 * Of the shown methods, only logout uses authenticatedRetrofit, the Retrofit qualified as
 * AuthorizedGOID. Every other method calls the injected newLoginGatewayService.
 */
class NewLoginGatewayRepo(
    private val appContext: Context,
    private val newLoginGatewayService: NewLoginGatewayService,
    @Named("AuthorizedGOID") private val authenticatedRetrofit: Retrofit
) {

    /**
     * The provider access token always goes inside the connect payload. For Gojek it also goes in
     * the header, so token abc yields the header value Bearer abc.
     */
    fun doAccountLinking(
        accessToken: String,
        socialLogin: SocialLoginType
    ): Flow<Resource<SocialLinkingResult>> = flow<Resource<SocialLinkingResult>> {
        emit(Resource(Status.LOADING, null, null))

        val gatewayConnectPayload = NewGatewayConnectPayload(accountProviderAccessToken = accessToken)
        val authHeader = "Bearer $accessToken"
        // Only a Gojek login sends the bearer header; other providers send an empty one
        val response = if (socialLogin == SocialLoginType.GOJEK) {
            newLoginGatewayService.generateTokenForAccountLinking(
                source = socialLogin.value,
                token = authHeader,
                connectPayload = gatewayConnectPayload
            )
        } else {
            newLoginGatewayService.generateTokenForAccountLinking(
                source = socialLogin.value,
                token = "",
                connectPayload = gatewayConnectPayload
            )
        }

        if (response.isSuccessful) {
            // The generic cast cannot be checked at runtime because of erasure. A null body
            // produces SUCCESS with null data, not an error.
            val apiResponse = response.body() as UniverseAPIResponse<SocialLinkingResult>?
            val data = apiResponse?.data

            emit(Resource(Status.SUCCESS, data, null))
        } else {
            // parseAuthError can return null, so the message may be null while the HTTP code is
            // still reported.
            val errorResponse = parseAuthError(response)
            emit(
                Resource(
                    Status.ERROR, null, ApiError.create(
                        response.code(),
                        errorResponse?.error?.message,
                        null
                    )
                )
            )
        }
    }.catch {
        // catch sits after flow, so it covers exceptions from the service call and from body
        // handling. Because LOADING has usually been emitted already, collectors see LOADING
        // followed by ERROR.
        emit(
            Resource(
                Status.ERROR,
                null,
                ApiError.create("99".toInt(), it.message, null)
            )
        )
    }

    /**
     * The Gojek login carries the token only in the bearer header and passes a new empty object as
     * the argument o.
     */
    fun loginWithGojek(accessToken: String): Flow<Resource<SuccessfulConnectResult>> = flow<Resource<SuccessfulConnectResult>> {
        emit(Resource(Status.LOADING, null, null))
        val authHeader = "Bearer $accessToken"
        val response = newLoginGatewayService.doLoginRequestWithGojek(
            token = authHeader,
            o = Any()
        )

        if (response.isSuccessful) {
            val apiResponse = response.body() as UniverseAPIResponse<SuccessfulConnectResult>?
            val data = apiResponse?.data
            emit(Resource(Status.SUCCESS, data, null))
        } else {
            val errorResponse = parseAuthError(response)
            emit(
                Resource(
                    Status.ERROR, null, ApiError.create(
                        response.code(),
                        errorResponse?.error?.message,
                        null
                    )
                )
            )
        }
    }.catch {
        emit(
            Resource(
                Status.ERROR,
                null,
                ApiError.create("99".toInt(), it.message, null)
            )
        )
    }

    /**
     * No header is sent on this path. The caller-built payload carries the credentials, and source
     * selects the provider.
     */
    fun loginWithSocialMedia(
        socialLogin: SocialLoginType,
        connectPayload: NewGatewayConnectPayload
    ): Flow<Resource<SuccessfulConnectResult>> = flow<Resource<SuccessfulConnectResult>> {
        emit(Resource(Status.LOADING, null, null))
        val response =
            newLoginGatewayService.doLoginRequestWithoutGojek(
                source = socialLogin.value,
                connectPayload = connectPayload
            )

        if (response.isSuccessful) {
            val apiResponse = response.body() as UniverseAPIResponse<SuccessfulConnectResult>?
            val data = apiResponse?.data
            emit(Resource(Status.SUCCESS, data, null))
        } else {
            val errorResponse = parseAuthError(response)
            emit(
                Resource(
                    Status.ERROR, null, ApiError.create(
                        response.code(),
                        errorResponse?.error?.message,
                        null
                    )
                )
            )
        }
    }.catch {
        emit(
            Resource(
                Status.ERROR,
                null,
                ApiError.create("99".toInt(), it.message, null)
            )
        )
    }

    /**
     * Emits no LOADING state. On failure it emits ERROR with no ApiError, so collectors get
     * neither a code nor a message. The service is created from the authorized Retrofit on each
     * collection, with source fixed to single and an empty object as body.
     */
    fun logout(): Flow<Resource<Void>> = flow {
        val service = authenticatedRetrofit.create(
            NewLoginGatewayService::class.java
        )
        val body = Any()
        val response = service.logout("single", body)
        if (response.isSuccessful) {
            emit(Resource(Status.SUCCESS, null, null))
        } else {
            emit(Resource(Status.ERROR, null, null))
        }
    }

    fun proceedAccountLinking(
        payload: NewGatewayNormalAccountLinkingPayload,
        accessToken: String,
        socialLoginType: SocialLoginType
    ): Flow<Resource<SuccessfulConnectResult>> = flow<Resource<SuccessfulConnectResult>> {

        emit(Resource(Status.LOADING, null, null))

        // Uses the same header rule as doAccountLinking: Bearer plus the token for Gojek, and an
        // empty string for every other provider.
        val token =
            if (socialLoginType == SocialLoginType.GOJEK) "Bearer $accessToken" else ""

        val response = newLoginGatewayService
            .proceedAccountLinking(
                token = token,
                payload
            )

        if (response.isSuccessful) {
            val apiResponse = response.body() as UniverseAPIResponse<SuccessfulConnectResult>?
            val data = apiResponse?.data

            emit(Resource(Status.SUCCESS, data, null))
        } else {
            val errorResponse = parseAuthError(response)
            emit(
                Resource(
                    Status.ERROR,
                    null,
                    ApiError.create(response.code(), errorResponse?.error?.message, null)
                )
            )
        }

    }.catch {
        emit(
            Resource(
                Status.ERROR,
                null,
                ApiError.create("99".toInt(), it.message, null)
            )
        )
    }

    // Reads the error body of a failed response; null when it cannot be parsed
    private fun parseAuthError(response: Response<*>): GoPlayAuthError? = try {
        // string() consumes the error body, so it can be read only once per response. A null error
        // body makes Gson return null, and malformed JSON throws and is mapped to null, so callers
        // only ever see a parsed error or null.
        Gson().fromJson(response.errorBody()?.string(), GoPlayAuthError::class.java)
    } catch (e: Exception) {
        null
    }

}
