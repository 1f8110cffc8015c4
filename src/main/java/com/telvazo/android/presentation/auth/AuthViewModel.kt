/*
 * Holds the sign-in state for screens: login results reach loginResult through a LiveData mediator
 * fed by a network resource, logout results come from a repository flow collected in
 * viewModelScope, and quick sign-in results pass through a shared flow that is re-emitted as
 * failures only. The three lateinit repositories must be assigned before login, logout or
 * cancelIncompleteDownloads runs, or Kotlin throws UninitializedPropertyAccessException.
 */
package com.telvazo.android.presentation.auth

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.support.LogHub
import app.support.LoginNetworkResource
import app.support.Resource
import app.support.RetrofitClients
import app.support.getPreferenceString
import com.telvazo.android.GoPlay
import com.telvazo.android.data.models.auth.goid.LoginRequest
import com.telvazo.android.data.models.auth.goid.LoginResponse
import com.telvazo.android.data.models.newgateway.SuccessfulConnectResult
import com.telvazo.android.data.models.network.Errors
import com.telvazo.android.data.models.network.Status
import com.telvazo.android.data.repo.newgateway.NewLoginGatewayRepo
import com.telvazo.android.data.repo.offline.OfflineAssetRepo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class AuthViewModel : ViewModel() {

    val loginResult = MediatorLiveData<Resource<LoginResponse>>()

    val logoutResult = MediatorLiveData<Resource<Void>>()

    lateinit var authRepo: RetrofitClients

    lateinit var offlineAssetRepo: OfflineAssetRepo

    lateinit var newLoginGatewayRepo: NewLoginGatewayRepo

    /** Results of an account (quick) sign-in started while the home screen shows. */
    val quickSignInResponse = MutableSharedFlow<Resource<SuccessfulConnectResult>>()

    /**
     * Has no replay and no buffer, so an error emitted while nothing collects
     * getQuickSignInAPIError is dropped.
     */
    private val quickSignInAPIError = MutableSharedFlow<Errors?>()

    /** Collects the quick sign-in results until the caller is cancelled; each failure is handed to getQuickSignInAPIError. */
    suspend fun getQuickSignInResponse() {
        quickSignInResponse.collect { resource ->
            if (resource.status == Status.ERROR) {
                // A failure with no API error list, or with an empty one, still emits an empty
                // Errors() so that collectors see it.
                quickSignInAPIError.emit(resource.error?.apiError?.errors?.firstOrNull() ?: Errors())
            }
        }
    }

    fun getQuickSignInAPIError(): Flow<Errors?> = quickSignInAPIError

    fun login(request: LoginRequest?) {
        val source = LoginNetworkResource(authRepo, request, authRepo.appExecutors).result
        // Each call attaches a newly created source, and the mediator forwards its values only
        // while loginResult itself is observed.
        loginResult.addSource(source) { resource ->
            if (resource != null && resource.status == Status.SUCCESS) {
                resource.data?.let { LogHub.verbose(" Login Res $it") }
            }
            // Every resource is forwarded, including loading, error and null values; success only
            // adds a log line.
            loginResult.value = resource
        }
    }

    fun logout() {
        // Collection is tied to viewModelScope, so it stops when the view model is cleared.
        viewModelScope.launch {
            newLoginGatewayRepo.logout().collect {
                logoutResult.value = it
            }
        }
    }

    object AccessTokenChecker {
        @JvmStatic
        fun hasAccessToken(): Boolean {
            GoPlay.instance
            val accessToken = getPreferenceString("accessToken")
            LogHub.verbose("accessToke isNull or blank: ${accessToken.isNullOrBlank()}")
            // True only when the stored token has a non-whitespace character; for example "  "
            // gives false.
            return !accessToken.isNullOrBlank()
        }
    }

    fun cancelIncompleteDownloads() {
        val repo = offlineAssetRepo
        // cancel every queued download whose status code is not 8
        val incomplete = repo.catalog.findAllQueuedVideoDownload()
            .filter { repo.catalog.getVideoDownloadStatus(it).code != 8 }
        if (incomplete.isNotEmpty()) {
            incomplete.forEach { repo.catalog.cancelVideoDownload(it) }
        }
    }

}
