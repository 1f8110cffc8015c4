/*
 * Holds the live-stream header's mission state: a lazily built repository supplies active-mission
 * results, and a collector writes each result into a live value that the header observes.
 */
package com.telvazo.live.legacy.features.livestream.header

import app.support.ApplicationViewModel
import app.support.MissionActiveButton
import app.support.MutableLiveValue
import android.app.Application
import com.telvazo.android.data.repo.mission.MissionRepository
import com.telvazo.android.data.repo.mission.api.MissionAPIService
import com.telvazo.live.legacy.okhttp.OkHttpClientProvider
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class LiveStreamHeaderViewModel(application: Application) : ApplicationViewModel(application) {
    /**
     * Built on the first read of value and then reused for this view model's lifetime, so the
     * authenticated client and Retrofit service are created at most once.
     */
    val missionRepository: Lazy<MissionRepository> = lazy {
        val applicationContext = application.applicationContext
        val retrofit = Retrofit.Builder().baseUrl("https://api.live-platform.example")
            .client(OkHttpClientProvider.createAuthenticatedClient(applicationContext)).addConverterFactory(GsonConverterFactory.create())
            .build()
        val service = retrofit.create(MissionAPIService::class.java)
        MissionRepository(service)
    }

    val floatingMissionState: MutableLiveValue<Pair<Boolean, MissionActiveButton?>> = MutableLiveValue()

    /**
     * Suspends until the repository flow completes; each emitted result goes to
     * MissionActiveCollector, which updates floatingMissionState.
     */
    suspend fun getFloatingMissionActive() {
        missionRepository.value.getActiveMission().collect(MissionActiveCollector(this))
    }
}
