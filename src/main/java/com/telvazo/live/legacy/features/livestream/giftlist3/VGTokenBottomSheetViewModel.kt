/*
 * A view model holds the observable state of a gift and token bottom sheet: mode, gift categories,
 * selected gift and index, token balance, purchase result and loading flag. setCurrentEventId
 * starts a token-balance collection and pushes the event id into a state flow. Paging flows from
 * getGiftListPagingData switch to the new event's pages whenever that id changes. Categories are
 * loaded separately for a given event id, and both repositories are built lazily on first use.
 */
package com.telvazo.live.legacy.features.livestream.giftlist3

import android.app.Application
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import app.support.ApplicationViewModel
import app.support.AuthSession
import app.support.MutableLiveValue
import com.telvazo.android.data.db.GoPlayDB
import com.telvazo.android.data.models.home.UniverseTabItem
import app.support.TokenInfoModel
import com.telvazo.android.data.repo.token.TokenRepository
import com.telvazo.android.data.repo.token.api.TokenService
import com.telvazo.live.legacy.features.livestream.giftlist.model.GiftListItemModel
import com.telvazo.live.legacy.features.livestream.giftlist.repo.GiftListRepo
import com.telvazo.live.legacy.features.livestream.giftlist.repo.GiftListResult
import com.telvazo.live.legacy.okhttp.OkHttpClientProvider
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class VGTokenBottomSheetViewModel(appContext: Application) :
    ApplicationViewModel(appContext) {

    val state: MutableLiveValue<VGTokenBottomSheetState> =
        MutableLiveValue(VGTokenBottomSheetState.VIRTUAL_GIFT)
    val categories: MutableLiveValue<List<UniverseTabItem>> = MutableLiveValue(emptyList())
    val selectedGift: MutableLiveValue<GiftListItemModel?> = MutableLiveValue(null)
    val tokenInfo = MutableLiveValue<TokenInfoModel?>(null)
    val purchaseResult: MutableLiveValue<GiftListResult?> = MutableLiveValue(null)
    val isLoading: MutableLiveValue<Boolean> = MutableLiveValue(false)
    val selectedIndex: MutableLiveValue<Int?> = MutableLiveValue(null)

    private val giftListRepo by lazy {
        GiftListRepo(getApplication())
    }

    /**
     * Built on first access: Retrofit with the authenticated OkHttp client and Gson, and the
     * service paired with the app database.
     */
    private val tokenRepository by lazy {
        val baseUrl = "https://api.tokens.example"
        val authenticatedHttpClient = OkHttpClientProvider.createAuthenticatedClient(getApplication())
        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(authenticatedHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        val tokenService = retrofit.create(TokenService::class.java)
        val db = GoPlayDB.instanceProvider.getInstance(getApplication())
        TokenRepository(tokenService, db)
    }

    var eventUuid: String = ""

    /**
     * A StateFlow ignores a value equal to the current one, so setting the same event id again
     * does not restart the paging streams.
     */
    private val currentEventId = kotlinx.coroutines.flow.MutableStateFlow("")


    private fun updateTokenInfoInternal() {
        // The collection runs on Dispatchers.Default, so results reach tokenInfo through postValue
        // rather than by assigning value.
        viewModelScope.launch(kotlinx.coroutines.Dispatchers.Default) {
            // Only SUCCESS emissions pass; their data is cast to TokenInfoModel, and other
            // statuses leave tokenInfo unchanged.
            tokenRepository.getTokenBalanceFlow(AuthSession.currentCustomerId() ?: "", false)
                .filter { it.status == com.telvazo.android.data.models.network.Status.SUCCESS }
                .map { it.data as TokenInfoModel }
                .collect {
                    this@VGTokenBottomSheetViewModel.tokenInfo.postValue(it)
                }
        }
    }

    fun getGiftListCategoriesForEvent(eventUuid: String) {
        viewModelScope.launch {
            giftListRepo.getGiftListCategoriesForEvent2(eventUuid).collect {
                // Other results are ignored, so a failed load keeps the previous categories list.
                if (it is GiftListResult.Success<*>) {
                    this@VGTokenBottomSheetViewModel.categories.value = it.value as List<UniverseTabItem>
                }
            }
        }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    fun getGiftListPagingData(type: String): Flow<PagingData<GiftListItemModel>> {
        // flatMapLatest cancels the previous event's page stream when a new id arrives, so
        // collectors see pages only for the latest event.
        return currentEventId.flatMapLatest { eventId ->
            giftListRepo.getGiftListPagingData(eventId, type)
        }
    }

    fun setCurrentEventId(currentEventId: String) {
        // The event is kept for refreshTokens, which sets it again to reload the balance.
        eventUuid = currentEventId
        // The balance request starts before the new id reaches the paging flows, and it does not
        // depend on the event id.
        updateTokenInfoInternal()
        viewModelScope.launch {
            this@VGTokenBottomSheetViewModel.currentEventId.value = currentEventId
        }
    }
}
