/*
 * Sends each purchase saved in the local purchase-history table to the order-place endpoint as a
 * WorkManager job, and deletes each record once the server confirms it. doWork reads the stored
 * list, logs analytics events around each attempt and passes each record to validatePurchase.
 * validatePurchase turns network and HTTP outcomes into Result2, with parseHttpError reading a
 * server error body into an InAppPurchaseException. The first failure ends the run with failure
 * output Data, so records after it stay stored, and Factory builds the worker with the Retrofit
 * named "AuthorizedGOID".
 */
package com.telvazo.android.presentation.inAppPurchase.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.support.AnalyticsEvent13
import app.support.AnalyticsEvent14
import app.support.AnalyticsEvent8
import app.support.WorkerCreator
import app.support.EventSink
import app.support.LogHub
import app.support.Result2
import app.support.Result2.Failed
import com.telvazo.android.data.network.NoInternetException
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telvazo.android.GoPlay
import com.telvazo.android.data.db.GoPlayDB
import com.telvazo.android.data.models.iap.PostOrderPlaceRequest
import com.telvazo.android.data.models.iap.PostOrderPlaceResponse
import com.telvazo.android.data.models.iap.PurchaseHistory
import com.telvazo.android.data.repo.iap.InAppPurchaseException
import com.telvazo.android.data.repo.iap.api.InAppPurchaseAPIService
import com.telvazo.android.data.repo.profile.ProfileRepo
import com.newrelic.agent.android.instrumentation.Instrumented
import java.io.IOException
import java.util.HashMap
import javax.inject.Inject
import javax.inject.Named
import retrofit2.HttpException
import retrofit2.Retrofit

@Instrumented
class PurchaseHistorySyncWorker(
    context: Context,
    workerParams: WorkerParameters,
    retrofit: Retrofit,
    private val gson: Gson,
    private val goPlayEventsTracker: EventSink,
    private val goPlayContentDatabase: GoPlayDB,
) : CoroutineWorker(context, workerParams) {

    /**
     * Created once per worker instance from the injected authorized Retrofit, so every request in
     * one run shares it.
     */
    private val apiService: InAppPurchaseAPIService =
        retrofit.create(InAppPurchaseAPIService::class.java)

    override suspend fun doWork(): Result {
        val persistedPurchases = goPlayContentDatabase.purchaseHistoryDao()
        val purchases = persistedPurchases.purchaseList
        LogHub.debug("""insertion purchase history list $purchases""")
        // With nothing stored, the job succeeds without any network call.
        if (purchases.isEmpty()) {
            return Result.success()
        }
        purchases.forEach { purchase ->
            GoPlay.instance
            goPlayEventsTracker.track(
                AnalyticsEvent13(ProfileRepo.customerId ?: "", purchase.itemCode, purchase.orderId, 4)
            )
            // validatePurchase returns only Idle or Failed, so the else branch means the server
            // returned non-null data.
            when (val result = validatePurchase(purchase)) {
                is Failed -> {
                    val errors = HashMap<String, Any>()
                    when (val error = result.throwable) {
                        is InAppPurchaseException -> {
                            // ERROR_DETAILS is always a two-element array of code and message; the
                            // other branch uses "Undefined code" when the error has no code.
                            errors["ERROR_DETAILS"] = arrayOf(error.errorCode, error.localizedMessage)
                            errors["IS_ERROR_AN_IO_EXCEPTION"] = result.throwable is NoInternetException
                        }
                        else -> {
                            errors["ERROR_DETAILS"] = arrayOf(
                                "Undefined code",
                                error.localizedMessage
                            )
                            // True only when validatePurchase caught an IOException, so a consumer
                            // can tell connectivity failures from server rejections.
                            errors["IS_ERROR_AN_IO_EXCEPTION"] = error is NoInternetException

                        }
                    }
                    val data = Data(errors)
                    // Fails early if the data cannot be serialized
                    Data.toByteArrayInternal(data)
                    // This return leaves doWork from inside the inline forEach, so records after
                    // the failing one are not attempted in this run.
                    return Result.failure(data)
                }
                else -> {
                    GoPlay.instance
                    goPlayEventsTracker.track(
                        AnalyticsEvent14(ProfileRepo.customerId ?: "", purchase.itemCode, purchase.orderId, 4)
                    )
                    // Deletion follows confirmation, so an interrupted or failed run leaves
                    // unconfirmed records for the next run. Records confirmed before a failure
                    // stay deleted.
                    persistedPurchases.deleteByOrderId(purchase.orderId)
                    GoPlay.instance
                    goPlayEventsTracker.track(
                        AnalyticsEvent8(ProfileRepo.customerId ?: "", purchase.itemCode, purchase.orderId, 3)
                    )
                }
            }
        }
        return Result.success()
    }

    suspend fun validatePurchase(history: PurchaseHistory): Result2 {
        return try {
            val response = apiService.postOrderPlace(
                PostOrderPlaceRequest(
                    itemCode = history.itemCode,
                    paymentToken = history.paymentToken,
                    orderId = history.orderId
                )
            )
            // A response with null data still counts as a failure. It carries a bare
            // IllegalStateException, which doWork reports with "Undefined code".
            if (response.data != null) {
                Result2.Idle.INSTANCE
            } else {
                Failed(IllegalStateException())
            }
        } catch (e: HttpException) {
            // Non-2xx responses are turned into a Failed result here rather than thrown, so doWork
            // sees every outcome as a Result2.
            return parseHttpError(e)
        } catch (e: IOException) {
            // Any transport-level IOException becomes NoInternetException, which sets the IO flag
            // in doWork's output.
            return Failed(NoInternetException())
        }
    }

    private fun parseHttpError(e: HttpException): Result2 {
        // Without a readable error body there is nothing to parse, so the result is a generic
        // IllegalStateException failure.
        val errorBodyStream = e.response()?.errorBody()?.charStream() ?: return (Failed(IllegalStateException()))
        return try {
            val type = object: TypeToken<PostOrderPlaceResponse>() {}.type
            val errorBody = gson.fromJson<PostOrderPlaceResponse>(errorBodyStream, type)
            // Only the first error entry is used. An absent or empty errors list gives "Undefined
            // code" with "Undefined error" for both title and message.
            val errorCode = errorBody.errors?.firstOrNull()?.code ?: "Undefined code"
            val errorTitle = errorBody.errors?.firstOrNull()?.appMessageTitle ?: "Undefined error"
            val errorMessage = errorBody.errors?.firstOrNull()?.appMessageDetail ?: "Undefined error"

            Failed(InAppPurchaseException(errorCode, errorTitle, errorMessage))
        } catch (e: Exception) {
            Failed(InAppPurchaseException("Undefined code", "Undefined error", "Undefined error"))
        }
    }

    /**
     * Injected through WorkerCreator, which passes its dependencies on to the worker's
     * constructor, since WorkManager's default factory supplies only context and params.
     */
    class Factory @Inject constructor(
        @Named("AuthorizedGOID") private val argRetrofit: Retrofit,
        private val gson: Gson,
        private val goPlayEventsTracker: EventSink,
        private val goPlayContentDatabase: GoPlayDB
    ) : WorkerCreator {
        override fun createWorker(
            appContext: Context,
            params: WorkerParameters
        ): ListenableWorker {
            return PurchaseHistorySyncWorker(
                appContext,
                params,
                argRetrofit,
                gson,
                goPlayEventsTracker,
                goPlayContentDatabase
            )
        }

    }
}
