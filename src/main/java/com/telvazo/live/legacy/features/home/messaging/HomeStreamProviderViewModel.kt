package com.telvazo.live.legacy.features.home.messaging

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.support.AuthSession
import app.support.MutableLiveValue
import app.support.TokenInfoModel
import com.telvazo.android.data.db.GoPlayDB
import com.telvazo.android.data.repo.token.TokenRepository
import com.telvazo.android.data.repo.token.api.TokenService
import com.telvazo.live.legacy.data.model.api.FullStreamData
import com.telvazo.live.legacy.okhttp.OkHttpClientProvider
import kotlinx.coroutines.flow.Flow
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The live home's stream as the host activity's chat bar reads it: the stream shown and its title,
 * the viewer's registration for it, the chat page in front and the viewer's token balance.
 */
class HomeStreamProviderViewModel(application: Application) : AndroidViewModel(application) {
    private val stream = MutableLiveValue<FullStreamData>()

    val streamTitle: LiveData<String> = stream.map { it.title.orEmpty() }

    /** The viewer's registration (ticket) id for the stream; empty while none is known. */
    var registrationId = ""

    val currentPage = MutableLiveValue(0)

    // Built on first use, so no client or database is opened until token info is requested.
    private val tokenRepository by lazy {
        val retrofit = Retrofit.Builder()
            .baseUrl("https://api.service.example")
            .client(OkHttpClientProvider.createAuthenticatedClient(application))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        TokenRepository(retrofit.create(TokenService::class.java), GoPlayDB.instanceProvider.getInstance(application))
    }

    fun streamData(): LiveData<FullStreamData> = stream

    /**
     * Seconds since the stream started (the slot the chat bar's gift events give it is their Stream
     * Timestamp, as the live view model's getStreamTimestampSeconds); 0 before the stream is known.
     */
    fun broadcasterId(): Long = stream.value?.let { (System.currentTimeMillis() - it.time * 1000) / 1000 } ?: 0L

    /** The signed-in viewer's token balance, each time it loads. */
    fun tokenInfoFlow(): Flow<TokenInfoModel> =
        TokenInfoDataFlow(TokenInfoStatusFlow(tokenRepository.getTokenBalanceFlow(AuthSession.getToken() ?: "", false)))
}
