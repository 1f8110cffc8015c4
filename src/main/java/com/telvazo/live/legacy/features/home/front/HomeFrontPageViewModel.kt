/*
 * Polls a streams endpoint once a minute and publishes the parsed schedules to the fragment
 * through live values. getCarouselSchedulesPeriodic starts a coroutine loop that fetches and then
 * waits, and stopUpdatingCarouselSchedules ends it by clearing the shared isUpdating flag and
 * cancelling the job. Each fetch reads the response as raw text, checks its status field and maps
 * the streams array to entities stamped with the current time.
 */
package com.telvazo.live.legacy.features.home.front

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.support.LogHub
import app.support.MutableLiveValue
import app.support.asMutable
import com.telvazo.live.legacy.okhttp.OkHttpClientProvider
import com.google.gson.Gson
import com.google.gson.JsonParser
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.http.GET

class HomeFrontPageViewModel: ViewModel() {

    private val _schedules = MutableLiveValue<List<FrontPageScheduleEntity>>()
    val schedules get() = _schedules

    private val _errorMessage = MutableLiveValue<String>()
    val errorMessage get() = _errorMessage

    private val api: StreamCarouselApi

    private var updateJob: Job? = null
    /**
     * Checked before each fetch; once false, the loop ends at its next pass.
     */
    private var isUpdating = false

    init {
        val retrofit by lazy {
            Retrofit.Builder()
                .baseUrl("https://streams-api.example")
                .addConverterFactory(ScalarsConverterFactory.create())
                .client(OkHttpClientProvider.createBasicClient())
                .build()
        }
        api = retrofit.create(StreamCarouselApi::class.java)
    }

    fun getCarouselSchedulesPeriodic() {
        LogHub.debug("CAROUSEL_TEST start updating carousel schedules")
        isUpdating = true
        // Runs in viewModelScope, so the loop is also cancelled when the view model is cleared.
        updateJob = viewModelScope.launch {
            while (isUpdating) {
                getCarouselSchedules()
                // Waits 60 seconds between fetches; cancelling the job ends the wait.
                delay(60000L)
            }
        }
    }

    private suspend fun getCarouselSchedules() {
        try {
            LogHub.debug("CAROUSEL_TEST start getting carousel schedules")
            val response = api.requestStreamCarouselData()

            // The scalars converter returns the body as a plain string, so it is parsed by hand
            // here.
            val rootElement = JsonParser().parse(response).asJsonObject
            // When status is false, the previous list stays and no error is set.
            if (rootElement["status"].asBoolean) {
                val scheduleList = rootElement["data"].asJsonObject["streams"].asJsonArray

                _schedules.asMutable.value = Gson().fromJson(scheduleList, Array<FrontPageScheduleEntity>::class.java).map {
                    // Stamps each entity with the fetch time in epoch seconds, the same unit as
                    // its schedule time.
                    it.currentTime = System.currentTimeMillis() / 1000
                    it
                }.toList()
            }

            LogHub.debug("CAROUSEL_TEST finished getting carousel schedules")
        } catch (e: Throwable) {
            LogHub.info("CAROUSEL_TEST failed getting carousel schedules $e")
            // Cancellation from stopping the loop is not reported as a failure.
            if (e !is CancellationException) {
                _errorMessage.value = "Failed to load data ${e.message}"
            }
        }
    }

    fun stopUpdatingCarouselSchedules() {
        LogHub.debug("CAROUSEL_TEST start updating carousel schedules")
        isUpdating = false
        updateJob?.cancel()
    }

    override fun onCleared() {
        LogHub.debug("CAROUSEL_TEST stop updating carousel schedules - on cleared")
        super.onCleared()
    }

    interface StreamCarouselApi {
        @GET("pub-api/v2/streams")
        suspend fun requestStreamCarouselData(): String
    }
}
