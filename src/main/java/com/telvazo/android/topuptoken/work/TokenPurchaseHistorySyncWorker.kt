/*
 * Replays stored top-up token purchases to the server in the background and reports which ones the
 * caller should consume. doWork reads every stored token from the database and sends each one
 * through tryValidatePurchaseToServer. That method turns HTTP and IO errors into
 * TopUpTokenResult.Failure values, using parseHttpError for HTTP errors. Completed payments are
 * collected as JSON, tokens that are not pending are removed from the store, and the first failure
 * it cannot handle stops the run with failure data. The nested Factory hands the injected
 * Retrofit, Gson and database to each new worker.
 */
package com.telvazo.android.topuptoken.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.support.LogHub
import app.support.TokenPurchaseHistory
import app.support.WorkerCreator
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telvazo.android.data.db.GoPlayDB
import com.telvazo.android.data.models.network.NewError
import com.telvazo.android.data.models.topuptoken.TopUpTokenPayPostModel
import com.telvazo.android.data.models.topuptoken.TopUpTokenPayResponseModel
import com.telvazo.android.data.models.universe.UniverseAPIResponse
import com.telvazo.android.data.network.NoInternetException
import com.telvazo.android.data.repo.iap.InAppPurchaseException
import com.telvazo.android.data.repo.topuptoken.api.TokenListAPI
import com.telvazo.android.data.repo.topuptoken.repo.TopUpTokenResult
import java.io.IOException
import javax.inject.Inject
import javax.inject.Named
import retrofit2.HttpException
import retrofit2.Retrofit

class TokenPurchaseHistorySyncWorker(
    context: Context,
    workerParams: WorkerParameters,
    retrofit: Retrofit,
    private val gson: Gson,
    private val goPlayContentDatabase: GoPlayDB
) : CoroutineWorker(context, workerParams) {

    /**
     * The API client is created once for each worker instance, from the authorized Retrofit the
     * Factory passes in.
     */
    private val tokenListApi = retrofit.create(TokenListAPI::class.java)

    override suspend fun doWork(): Result {
        val tokenStore = goPlayContentDatabase.purchaseTokenStore()
        val purchases = tokenStore.getTokens()

        // An empty store succeeds with no output data at all, so PURCHASE_TOKENS_TO_CONSUME and
        // HAS_A_PENDING_PURCHASE are absent rather than empty or false.
        if (purchases.isEmpty()) {
            return Result.success()
        }

        val purchasesToConsume = mutableListOf<String>()

        LogHub.debug("/payment/pay purchases to consume $purchases")

        // Purchases are handled in order, and any failure other than GP_H422 returns at once.
        // Tokens later in the list are then not sent, while tokens removed earlier in this run
        // stay removed.
        for (purchase in purchases) {
            when (val result = tryValidatePurchaseToServer(purchase)) {
                is TopUpTokenResult.Failure -> {
                    when (val exception = result.throwable) {
                        is InAppPurchaseException -> {
                            when (exception.errorCode) {
                                // error code GP_H422 removes the token instead of failing
                                "GP_H422" -> tokenStore.removeToken(purchase.goPlayOrderId)
                                else -> return Result.failure(
                                    workDataOf(
                                        "ERROR_DETAILS" to arrayOf(
                                            exception.errorCode,
                                            exception.localizedMessage,
                                        ),
                                        "IS_ERROR_AN_IO_EXCEPTION" to (exception is NoInternetException),
                                        "PURCHASE_TOKEN_FAILED_CONSUMPTION" to gson.toJson(purchase),
                                    )
                                )
                            }

                        }
                        else -> return Result.failure(
                            workDataOf(
                                "ERROR_DETAILS" to arrayOf(
                                    "Undefined code",
                                    exception.localizedMessage,
                                ),
                                "IS_ERROR_AN_IO_EXCEPTION" to (exception is NoInternetException),
                                "PURCHASE_TOKEN_FAILED_CONSUMPTION" to gson.toJson(purchase),
                            )
                        )
                    }
                }
                is TopUpTokenResult.Success<*> -> {
                    // The two status checks are independent. "payment_completed" is collected and
                    // then removed, "payment_pending" is kept for a later run, and any other
                    // status, or a value that is not a TopUpTokenPayResponseModel, is removed
                    // without being consumed. For example, with statuses completed, pending and
                    // failed, one JSON is output and one token stays stored.
                    when((result.value as? TopUpTokenPayResponseModel)?.messageStatus) {
                        "payment_completed" -> purchasesToConsume += gson.toJson(purchase)
                        else -> {}
                    }

                    // remove the token unless the payment is still pending
                    when((result.value as? TopUpTokenPayResponseModel)?.messageStatus) {
                        "payment_pending" -> {}
                        else -> tokenStore.removeToken(purchase.goPlayOrderId)
                    }
                }
            }
        }

        // The store is read again after the removals, so HAS_A_PENDING_PURCHASE is true when at
        // least one token was kept because it was reported as pending.
        return Result.success(
            workDataOf(
                "PURCHASE_TOKENS_TO_CONSUME" to purchasesToConsume.toTypedArray(),
                "HAS_A_PENDING_PURCHASE" to tokenStore.getTokens().isNotEmpty(),
            )
        )
    }

    /**
     * Sends one stored order id and purchase token to the server and maps the outcome to a result.
     * HttpException and IOException are caught here rather than thrown to doWork.
     */
    private suspend fun tryValidatePurchaseToServer(purchase: TokenPurchaseHistory): TopUpTokenResult {
        try {
            val response = tokenListApi.createTokenPay(
                TopUpTokenPayPostModel(
                    orderNumber = purchase.goPlayOrderId,
                    purchaseToken = purchase.purchaseToken
                )
            )

            // A response whose data is null becomes a Failure with IllegalStateException, which
            // doWork reports as "Undefined code" with the IO flag false.
            return TopUpTokenResult.Success(response.data ?: return TopUpTokenResult.Failure(IllegalStateException()))

        } catch (e: HttpException) {
            return parseHttpError(e)
        } catch (e: IOException) {
            // Every IOException is reported as NoInternetException, so doWork sets
            // IS_ERROR_AN_IO_EXCEPTION to true for it.
            return TopUpTokenResult.Failure(NoInternetException())
        }
    }

    /**
     * Reads the HTTP error body as a UniverseAPIResponse and wraps its code, title and message in
     * an InAppPurchaseException, using "Undefined" defaults for missing fields. A missing body
     * gives IllegalStateException instead.
     */
    private fun parseHttpError(e: HttpException): TopUpTokenResult {
        val errorJSON = e.response()?.errorBody()?.charStream()
            ?: return TopUpTokenResult.Failure(
                IllegalStateException()
            )

        return try {
            val type = object : TypeToken<UniverseAPIResponse<Any>>() {}.type
            val universeAPIResponse = gson.fromJson<UniverseAPIResponse<Any>>(
                errorJSON,
                type
            )
            val newError: NewError? = universeAPIResponse.error

            return TopUpTokenResult.Failure(
                InAppPurchaseException(
                    newError?.errorCode ?: "Undefined code",
                    newError?.errorTitle ?: "Undefined error",
                    newError?.errorMessage ?: "Undefined error"
                )
            )
        } catch (e: Exception) {
            // Any parse failure falls back to the same default values, so the GP_H422 check in
            // doWork can only match a code read from a parsed body.
            return TopUpTokenResult.Failure(
                InAppPurchaseException(
                    "Undefined code",
                    "Undefined error",
                    "Undefined error"
                )
            )
        }
    }


    /**
     * Holds the injected dependencies so each createWorker call builds a new worker that shares
     * the same Retrofit, Gson and database instances.
     */
    class Factory @Inject constructor(
        @Named("AuthorizedGOID") private var argRetrofit: Retrofit,
        private var gson: Gson,
        private val goPlayContentDatabase: GoPlayDB
    ) : WorkerCreator {

        override fun createWorker(appContext: Context, params: WorkerParameters): ListenableWorker {
            return TokenPurchaseHistorySyncWorker(
                context = appContext,
                workerParams = params,
                retrofit = argRetrofit,
                gson = gson,
                goPlayContentDatabase = goPlayContentDatabase
            )
        }
    }
}
