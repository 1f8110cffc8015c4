/*
 * Holds the current profile for the edit screen and sends profile edits to the server.
 * profileState is written only by the collector started in init, which mirrors the non-null data
 * from the repository's profile resource. updateProfile calls the API directly and reports the
 * outcome as a ProfileResult without touching profileState.
 */
package com.telvazo.android.presentation.editprofile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.telvazo.android.data.models.profile.ProfileModel
import com.telvazo.android.data.models.profile.PutProfileRequest
import com.telvazo.android.data.repo.profile.ProfileRepo
import com.telvazo.android.data.repo.profile.api.ProfileAPIService
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import retrofit2.HttpException
import retrofit2.create

class EditProfileViewModel @Inject constructor(
    private val profileRepo: ProfileRepo,
) : ViewModel() {

    val profileState: MutableStateFlow<ProfileModel?> = MutableStateFlow(null)

    init {
        viewModelScope.launch {
            // Emissions whose data is null leave the last profile in place, so profileState stays
            // null only until the first loaded profile arrives.
            profileRepo.profileResource.asFlow().collectLatest { profile ->
                profile.data?.also { profileData ->
                    profileState.value = profileData
                }
            }
        }
    }

    internal suspend fun updateProfile(
        newUsername: String,
        newStoreName: String,
    ): ProfileResult<Unit> {
        return try {
            // A new service is created from the authorized Retrofit instance on every call.
            val profileApi: ProfileAPIService = profileRepo.authorizedRetrofit.create()

            // The store name goes in the request's name field and the username in its username
            // field.
            profileApi.putProfile(
                PutProfileRequest(
                    name = newStoreName,
                    username = newUsername,
                )
            )

            ProfileResult.Success(Unit)
        } catch (e: HttpException) {
            // Only HTTP 422 becomes UsernameAlreadyUsedException. Any other code, such as a 500,
            // is wrapped as the HttpException itself, and any other exception is likewise returned
            // as a Failure.
            if (e.code() == 422) {
                ProfileResult.Failure(UsernameAlreadyUsedException())
            } else {
                ProfileResult.Failure(e)
            }
        } catch (e: Exception) {
            ProfileResult.Failure(e)
        }
    }
}
