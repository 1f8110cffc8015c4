/*
 * Holds the state for a virtual gift screen as plain fields and StateFlows: the title, the
 * selection, the token balance, the performer name, a loading flag and a pending gift. The token
 * balance comes from a repository built lazily over a Retrofit service and the local database.
 * fetchTokenInfo streams successful balance results into tokenInfo, and the update methods let
 * callers set values directly.
 */
package com.telvazo.live.legacy.features.livestream.giftlist.fragments.vglist

import app.support.ApplicationViewModel
import app.support.AuthSession
import app.support.LogHub
import app.support.TokenInfoModel
import android.app.Application
import androidx.lifecycle.viewModelScope
import com.telvazo.android.data.db.GoPlayDB
import com.telvazo.android.data.models.network.Status
import com.telvazo.android.data.repo.token.TokenRepository
import com.telvazo.android.data.repo.token.api.TokenService
import com.telvazo.live.legacy.data.model.api.FullStreamData
import com.telvazo.live.legacy.okhttp.OkHttpClientProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class VirtualGiftNavHostViewModel(app: Application) : ApplicationViewModel(app) {

    var currentTitle = ""
    var selectedId: Int? = null
    var selectedIndex: Int = 0

    /**
     * Stays null until the first successful balance arrives or updateTokenInfo is called.
     */
    val tokenInfo = MutableStateFlow<TokenInfoModel?>(null)
    val performerName = MutableStateFlow<String>("")
    val isLoading = MutableStateFlow(false)
    val pendingGift = MutableStateFlow<FullStreamData?>(null)

    /**
     * Built on first access, so the first fetchTokenInfo call creates the HTTP client and opens
     * the database instance.
     */
    private val tokenRepository by lazy {
        val retrofit = Retrofit.Builder()
            .baseUrl("https://api.service.example")
            .client(OkHttpClientProvider.createAuthenticatedClient(getApplication()))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        val tokenService = retrofit.create(TokenService::class.java)
        val db = GoPlayDB.instanceProvider.getInstance(getApplication())
        TokenRepository(tokenService, db)
    }

    var sourceScreen = "Main Menu"

    /**
     * Holds the running balance collection so that a later fetchTokenInfo call can cancel it.
     */
    private var tokenInfoJob: Job? = null

    fun fetchTokenInfo() {
        // Each call replaces the previous collection; it runs until the next call or until the view model's scope is cancelled.
        tokenInfoJob?.cancel()
        tokenInfoJob = viewModelScope.launch {
            val token = AuthSession.getToken()
            // Only SUCCESS emissions pass the filter, so other statuses leave tokenInfo at its
            // last good value.
            tokenRepository.getTokenBalanceFlow(token ?: "", false)
                .filter { it.status == Status.SUCCESS }
                .map { it.data as TokenInfoModel }
                .collect {
                    viewModelScope.launch {
                        LogHub.debug("update token info $it")
                        tokenInfo.value = it
                    }
                }
        }
    }

    /**
     * A running collection from fetchTokenInfo overwrites this value on its next successful
     * emission.
     */
    fun updateTokenInfo(info: TokenInfoModel) {
        tokenInfo.value = info
    }

    fun updatePerformerName(name: String) {
        viewModelScope.launch {
            performerName.value = name
        }
    }
}
