/*
 * View model that exposes profile and status LiveData backed by ProfileRepo. It keeps its own
 * MutableLiveValue for profile output. It observes the repository's profileResource for its whole
 * life and detaches that observer in onCleared.
 */
package app.support;

import app.support.Intrinsics;

import androidx.lifecycle.LiveData;

import com.telvazo.android.data.models.profile.ProfileModel;
import com.telvazo.android.data.repo.profile.ProfileRepo;

public final class ProfileViewModel extends androidx.lifecycle.ViewModel {
    public final GoClubRepo goClubRepo;
    public final MutableLiveValue<Resource<ProfileModel>> profileLiveValue;
    public final MutableLiveValue profileOutput;
    public final MutableLiveValue statusOutput;
    public LiveData<Resource<ProfileModel>> profileSource;
    public final LiveDataObserver2 profileObserver;
    public final ProfileRepo profileRepo;

    public ProfileViewModel(ProfileRepo profileRepo, GoClubRepo goClubRepo) {
        Intrinsics.checkNotNullParameter(profileRepo, "profileRepo");
        Intrinsics.checkNotNullParameter(goClubRepo, "goClubRepo");
        this.profileRepo = profileRepo;
        this.goClubRepo = goClubRepo;
        this.profileLiveValue = new MutableLiveValue<>();
        // profileOutput is the same object as profileLiveValue, held under a raw type.
        this.profileOutput = this.profileLiveValue;
        // The repository's own statusLiveData object, not a copy held by this view model.
        this.statusOutput = profileRepo.statusLiveData;
        LiveData<Resource<ProfileModel>> liveData = profileRepo.profileResource;
        this.profileSource = liveData;
        // observeForever takes no lifecycle owner, so the observer stays registered until
        // onCleared removes it.
        this.profileObserver = new LiveDataObserver2(this, 3);
        liveData.observeForever(this.profileObserver);
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        // The observer is removed from profileSource, the LiveData it was added to in the
        // constructor.
        this.profileSource.removeObserver(this.profileObserver);
    }
}
