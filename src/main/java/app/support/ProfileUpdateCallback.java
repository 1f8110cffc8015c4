/*
 * Turns the result of a profile request into a SUCCESS or ERROR value on the repository's status
 * LiveData, where observers pick it up.
 */
package app.support;

import com.telvazo.android.data.models.network.Status;
import com.telvazo.android.data.models.profile.ProfileSuperModel;
import com.telvazo.android.data.repo.profile.ProfileRepo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ProfileUpdateCallback implements Callback<ProfileSuperModel> {
    public final ProfileRepo repo;

    public ProfileUpdateCallback(ProfileRepo profileRepo) {
        this.repo = profileRepo;
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call<ProfileSuperModel> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        LogHub.logThrowable(t);
        // The throwable is logged before the status is set, so the cause is kept even though
        // observers only see ERROR.
        this.repo.statusLiveData.setValue(Status.ERROR);
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call<ProfileSuperModel> call, Response<ProfileSuperModel> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // isSuccessful covers HTTP 2xx codes. Any other code, such as 404 or 500, is reported as
        // ERROR without the body being read.
        if (response.isSuccessful()) {
            this.repo.statusLiveData.setValue(Status.SUCCESS);
        } else {
            this.repo.statusLiveData.setValue(Status.ERROR);
        }
    }
}
