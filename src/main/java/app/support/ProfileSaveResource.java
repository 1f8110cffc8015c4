package app.support;

import androidx.lifecycle.MutableLiveData;

import com.telvazo.android.data.models.network.Status;
import com.telvazo.android.data.models.profile.ProfileModel;
import com.telvazo.android.data.repo.profile.ProfileRepo;

/**
 * Saves a profile through ProfileRepo.saveProfile (which publishes it and writes it to the
 * database) on the disk executor. result is LOADING with the profile until the save is done, then
 * SUCCESS with the saved profile. fromServer tells whether the profile was just fetched.
 */
public final class ProfileSaveResource {
    public final boolean fromServer;
    public final MutableLiveData<Resource<ProfileModel>> result = new MutableLiveData<>();

    public ProfileSaveResource(boolean fromServer, ProfileRepo repo, ProfileModel profile, AppExecutors executors) {
        this.fromServer = fromServer;
        result.setValue(new Resource<>(Status.LOADING, profile, null));
        executors.diskExecutor.execute(() -> {
            ProfileRepo.saveProfile(repo, profile);
            result.postValue(new Resource<>(Status.SUCCESS, profile, null));
        });
    }
}
