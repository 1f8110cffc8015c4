/*
 * Supplies the hooks of a network-bound resource for the user profile. The profile is loaded from
 * the local database, and fetched through the authorized profile API. The data from a successful
 * response is stored through the repository's saveProfile.
 */
package app.support;

import androidx.lifecycle.LiveData;

import com.telvazo.android.data.models.profile.ProfileModel;
import com.telvazo.android.data.models.profile.ProfileSuperModel;
import com.telvazo.android.data.network.NetworkBoundResource;
import com.telvazo.android.data.repo.profile.ProfileRepo;
import com.telvazo.android.data.repo.profile.api.ProfileAPIService;

public final class ProfileFetchResource extends NetworkBoundResource<ProfileModel, ProfileSuperModel> {
    public final ProfileRepo repo;
    public final boolean saved;

    @Override
    public final LiveData<ApiResponse<ProfileSuperModel>> createCall() {
        return this.repo.authorizedRetrofit.create(ProfileAPIService.class).fetchProfile();
    }

    @Override
    public final LiveData<ProfileModel> loadFromDb() {
        return this.repo.db.profileDao().getSettings();
    }

    @Override
    public final void saveCallResult(ProfileSuperModel profileSuperModel) {
        ProfileRepo.saveProfile(this.repo, profileSuperModel.getData());
    }

    @Override
    public final boolean shouldFetch(ProfileModel profileModel) {
        // Fetches whenever saved is true, and otherwise only when no profile is stored; saved
        // false with a stored profile means no network call.
        return this.saved || profileModel == null;
    }

    public ProfileFetchResource(ProfileRepo profileRepo, boolean saved, AppExecutors appExecutors) {
        super(appExecutors);
        this.repo = profileRepo;
        this.saved = saved;
    }
}
