/*
 * Retrofit callback for profile requests that turns each outcome into a ProfileState posted to the
 * live value given at construction. A transport failure posts Failure carrying the throwable. Any
 * HTTP response, including an error status, posts Idle, and the response body is never read.
 */
package com.telvazo.android.data.repo.profile;

import app.support.MutableLiveValue;
import app.support.Intrinsics;

import com.telvazo.android.data.models.profile.ProfileSuperModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ProfileCallback implements Callback<ProfileSuperModel> {

    public final MutableLiveValue<ProfileRepo.ProfileState> channel;

    public ProfileCallback(MutableLiveValue<ProfileRepo.ProfileState> liveValue) {
        this.channel = liveValue;
    }

    @Override
    public final void onFailure(Call<ProfileSuperModel> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        this.channel.post(new ProfileRepo.ProfileState.Failure(t));
    }

    @Override
    public final void onResponse(Call<ProfileSuperModel> call, Response<ProfileSuperModel> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        this.channel.post(ProfileRepo.ProfileState.Idle.INSTANCE);
    }

}
