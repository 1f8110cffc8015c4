/*
 * Sends each locally stored top-up purchase to the server for validation and reports which ones
 * completed. doWork reads all rows from purchaseTokenStore and passes each one in turn to
 * tryValidatePurchaseToServer. It deletes the rows whose outcome is final and returns the
 * completed purchases, serialized with Gson, as success output. The first failure stops the loop
 * and returns either retry or failure with error details.
 */
package com.telvazo.android.topuptoken.work

import app.support.TokenPurchaseHistory
import app.support.WorkerCreator
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.telvazo.android.data.db.GoPlayDB
import com.telvazo.android.data.models.topuptoken.TopUpTokenPayPostModel
import com.telvazo.android.data.models.topuptoken.TopUpTokenPayResponseModel
import com.telvazo.android.data.models.universe.UniverseAPIResponse
import com.telvazo.android.data.network.NoInternetException
import com.telvazo.android.data.repo.iap.InAppPurchaseException
import com.telvazo.android.data.repo.topuptoken.api.TokenListAPI
import com.telvazo.android.data.repo.topuptoken.repo.TopUpTokenResult
import com.newrelic.agent.android.instrumentation.Instrumented
import java.io.IOException
import javax.inject.Inject
import javax.inject.Named
import retrofit2.HttpException
import retrofit2.Retrofit

@Instrumented
class TokenPurchaseHistorySyncWorkerWithRetry constructor(
    context: Context,
    workerParams: WorkerParameters,
    retrofit: Retrofit,
    private val gson: Gson,
    private val goPlayContentDatabase: GoPlayDB
) : CoroutineWorker(context, workerParams) {

    private val tokenListApi = retrofit.create(TokenListAPI::class.java)

    override suspend fun doWork(): Result {
        val dao = goPlayContentDatabase.purchaseTokenStore()
        val purchases = dao.getTokens()

        if (purchases.isEmpty()) {
            return Result.success()
        } else {
            val tokens = ArrayList<String>()

            for (purchase in purchases) {
                when (val resultFromValidation = tryValidatePurchaseToServer(purchase)) {
                    is TopUpTokenResult.Success<*> -> {
                        // A non-null value of another type gives a null message, which falls
                        // through to removal below.
                        val message = (resultFromValidation.value as? TopUpTokenPayResponseModel)?.messageStatus
                        if (message == "payment_completed") {
                            tokens.add(gson.toJson(purchase))
                        }
                        // Only pending purchases stay stored for a later run. For example,
                        // payment_completed is both output and removed, payment_pending is
                        // neither, and any other status, null included, is removed without being
                        // output.
                        if (message != "payment_pending") {
                            dao.removeToken(purchase.goPlayOrderId)
                        }
                    }
                    is TopUpTokenResult.Failure -> {
                        val retryData = hashMapOf<String, Any?>()
                        val throwable = resultFromValidation.throwable
                        val data:  Data

                        if (throwable is InAppPurchaseException) {
                            // This error code counts as final: the row is deleted and the loop
                            // moves on to the next purchase without retrying.
                            if (throwable.errorCode == "GP_H422") {
                                dao.removeToken(purchase.goPlayOrderId)
                                continue
                            } else {
                                retryData["ERROR_DETAILS"] = arrayOf(
                                    throwable.errorCode,
                                    throwable.localizedMessage
                                )
                                retryData["IS_ERROR_AN_IO_EXCEPTION"] = throwable is NoInternetException
                                retryData["PURCHASE_TOKEN_FAILED_CONSUMPTION"] = gson.toJson(purchase)
                                data = Data(retryData)
                            }

                        } else {
                            // Any other throwable, such as the IllegalStateException from a
                            // response with null data, is reported under the placeholder code.
                            retryData["ERROR_DETAILS"] = arrayOf(
                                "Undefined code",
                                throwable.localizedMessage
                            )
                            retryData["IS_ERROR_AN_IO_EXCEPTION"] = throwable is NoInternetException
                            retryData["PURCHASE_TOKEN_FAILED_CONSUMPTION"] = gson.toJson(purchase)
                            data = Data(retryData)
                        }
                        // Validates the data size, as Data.Builder.build() does
                        Data.toByteArrayInternal(data)

                        // The first failure ends the whole run and leaves later purchases stored.
                        // Attempts with runAttemptCount 0 and 1 ask WorkManager to retry; from the
                        // third attempt on, the error data is returned as failure output.
                        return when {
                            runAttemptCount < 2 -> Result.retry()
                            else -> Result.failure(data)
                        }
                    }
                }
            }

            val output = hashMapOf<String, Any?>()
            output["PURCHASE_TOKENS_TO_CONSUME"] = tokens.toTypedArray()
            // Re-reads the store after the removals, so this is true only when some rows, such as
            // pending ones, were kept.
            output["HAS_A_PENDING_PURCHASE"] = dao.getTokens().isNotEmpty()
            val outputData = Data(output)
            // Like the check above, this throws instead of returning when the serialized output
            // exceeds WorkManager's data size limit.
            Data.toByteArrayInternal(outputData)

            return when {
                else -> Result.success(
                    outputData
                )
            }
        }
    }

    /**
     * Turns one API call into a TopUpTokenResult instead of throwing: a response with null data,
     * an HTTP error and an I/O error each become a Failure.
     */
    private suspend fun tryValidatePurchaseToServer(token: TokenPurchaseHistory): TopUpTokenResult {
        try {
            val productToken = token.purchaseToken
            val orderToken = token.goPlayOrderId

            val response =
                tokenListApi.createTokenPay(TopUpTokenPayPostModel(orderToken, productToken))

            return when (val result = response.data) {
                null -> TopUpTokenResult.Failure(IllegalStateException())
                else -> TopUpTokenResult.Success(result)
            }

        } catch (e: HttpException) {
            // The error body is read as a stream and parsed with Gson into the shared response
            // envelope to recover the server's error code.
            val errorResponse = e.response()?.errorBody()?.charStream()
            return if (errorResponse == null) {
                TopUpTokenResult.Failure(IllegalStateException())
            } else {
                val type = UniverseResponseTypeToken().type

                try {
                    val universeResponse = gson.fromJson<UniverseAPIResponse<*>>(
                        errorResponse, type
                    )
                    // Missing error fields fall back to placeholder texts, so the exception always
                    // carries three non-null strings.
                    val errorCode = universeResponse.error?.errorCode ?: "Undefined code"
                    val errorTitle = universeResponse.error?.errorTitle ?: "Undefined error"
                    val errorMessage = universeResponse.error?.errorMessage ?: "Undefined error"

                    TopUpTokenResult.Failure(
                        InAppPurchaseException(errorCode, errorTitle, errorMessage)
                    )
                } catch (exc: Exception) {
                    // An unparsable body still yields an InAppPurchaseException, with the
                    // placeholder code.
                    TopUpTokenResult.Failure(
                        InAppPurchaseException("Undefined code", "Undefined error", "Undefined error")
                    )
                }
            }

        } catch (e: IOException) {
            // Network failures map to NoInternetException, the type that doWork flags as
            // IS_ERROR_AN_IO_EXCEPTION.
            return TopUpTokenResult.Failure(NoInternetException())
        }
    }

    /**
     * Holds the injected dependencies and builds a new worker on every createWorker call, using
     * the Retrofit instance qualified as AuthorizedGOID.
     */
    class Factory @Inject constructor(
        @Named("AuthorizedGOID") private var argRetrofit: Retrofit,
        private var gson: Gson,
        private val goPlayContentDatabase: GoPlayDB
    ) : WorkerCreator {

        override fun createWorker(appContext: Context, params: WorkerParameters): ListenableWorker {
            return TokenPurchaseHistorySyncWorkerWithRetry(
                context = appContext,
                workerParams = params,
                retrofit = argRetrofit,
                gson = gson,
                goPlayContentDatabase = goPlayContentDatabase
            )
        }
    }
}
