/*
 * Holds the state for a token top-up screen. It relays billing result codes and worker UUIDs to
 * observers through shared flows. It loads the token list from a repository into a live value, and
 * it stores purchase tokens in a local database only when they are not already there.
 * tokenListRepo must be assigned before createTokenOrder or getTokenListData is called, or its
 * access throws.
 */
package com.telvazo.android.topuptoken

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.support.ApplicationViewModel
import app.support.MutableLiveValue
import app.support.TokenPurchaseHistory
import com.telvazo.android.data.db.GoPlayDB
import com.telvazo.android.data.models.topuptoken.TopUpTokenListItemModel
import com.telvazo.android.data.models.topuptoken.TopUpTokenListPageModel
import com.telvazo.android.data.models.topuptoken.TopUpTokenOrderPostModel
import com.telvazo.android.data.repo.topuptoken.repo.TopUpTokenListRepo
import com.telvazo.android.data.repo.topuptoken.repo.TopUpTokenResult
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class TopUpTokenViewModel(application: Application): ApplicationViewModel(application) {
    /**
     * The database instance is resolved on first use, so constructing the view model does not open
     * it.
     */
    private val goPlayDB = lazy {
        GoPlayDB.instanceProvider.getInstance(application)
    }

    lateinit var tokenListRepo: TopUpTokenListRepo

    /**
     * These flows have no replay, so an emission made while nothing collects is dropped.
     */
    val workerUUIDFlow = MutableSharedFlow<UUID>()
    val backgroundWorkerUUIDFlow = MutableSharedFlow<UUID>()
    val billingResultFlow = MutableSharedFlow<Int>()

    val tokenList = MutableLiveValue<List<TopUpTokenListItemModel>>(emptyList())

    init {
        MutableLiveValue<Any>()
    }

    fun notifyBillingResult(billingResult: Int) {
        viewModelScope.launch (Dispatchers.Main) {
            billingResultFlow.emit(billingResult)
        }
    }

    fun notifyWorkerUUIDToObserve(workerUUID: UUID) {
        viewModelScope.launch (Dispatchers.Main) {
            workerUUIDFlow.emit(workerUUID)
        }
    }

    fun notifyBackgroundWorkerUUIDToObserve(workerUUID: UUID) {
        viewModelScope.launch (Dispatchers.Main) {
            backgroundWorkerUUIDFlow.emit(workerUUID)
        }
    }

    fun insertTokenIfAbsent(purchaseHistory: TokenPurchaseHistory) {
        // A history without an order ID is never stored.
        if (purchaseHistory.goPlayOrderId.isEmpty()) return

        // All stored tokens are read here on the caller's thread. If tokens "a" and "b" are stored
        // and the history carries "b", nothing is added.
        val purchaseTokenList = goPlayDB.value.purchaseTokenStore().tokens.map { it.purchaseToken }
        if (purchaseTokenList.contains(purchaseHistory.purchaseToken))
            return
        else
            goPlayDB.value.purchaseTokenStore().addToken(purchaseHistory)
    }

    fun createTokenOrder(tokenPostOrder: TopUpTokenOrderPostModel): Flow<TopUpTokenResult> {
        return tokenListRepo.createTokenOrder(tokenPostOrder)
    }

    fun getTokenListData() {
        viewModelScope.launch {
            tokenListRepo.fetchTokenList().collect { result ->
                if (result is TopUpTokenResult.Success<*>) {
                    // The cast expects every Success payload to be a page model. Non-Success
                    // results leave tokenList unchanged.
                    val tokens = (result.value as TopUpTokenListPageModel).tokens
                    tokenList.setValue(tokens)
                }
            }
        }
    }
}
