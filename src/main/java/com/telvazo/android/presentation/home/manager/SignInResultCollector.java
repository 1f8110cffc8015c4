/*
 * Handles sign-in results for the access-token migration manager. A success carrying both tokens
 * stores them and the token-type flag in shared preferences. It then registers the FCM token using
 * the stored access token, rebuilds the profile LiveData and observes it on the activity with
 * HandleSuccessSignIn. A success missing the result or either token forces a logout, as does an
 * error. The method returns Unit in every case.
 */
package com.telvazo.android.presentation.home.manager;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import app.support.CallbackObserver;
import app.support.Resource;

import androidx.lifecycle.LiveData;

import com.telvazo.android.GoPlay;
import com.telvazo.android.data.models.network.Status;
import com.telvazo.android.data.models.newgateway.SuccessfulConnectResult;
import com.telvazo.android.data.repo.profile.ProfileRepo;
import com.telvazo.android.presentation.home.activity.HomeActivity2;

public final class SignInResultCollector<T> implements FlowCollector {
    public final AccessTokenMigrateManager accessTokenMigrateManager;

    public SignInResultCollector(AccessTokenMigrateManager accessTokenMigrateManager) {
        this.accessTokenMigrateManager = accessTokenMigrateManager;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Resource resource = (Resource) value;
        Status status = resource.status;
        AccessTokenMigrateManager accessTokenMigrateManager = this.accessTokenMigrateManager;
        switch (status) {
            case SUCCESS: {
                SuccessfulConnectResult successfulConnectResult = (SuccessfulConnectResult) resource.data;
                if (successfulConnectResult != null) {
                    String accessToken = successfulConnectResult.getAccessToken();
                    if (accessToken != null) {
                        SuccessfulConnectResult successfulConnectResult2 = (SuccessfulConnectResult) resource.data;
                        if (successfulConnectResult2 != null) {
                            String refreshToken = successfulConnectResult2.getRefreshToken();
                            if (refreshToken != null) {
                                // Both tokens are written before the access token is read back
                                // below, so the FCM registration uses the value just saved.
                                accessTokenMigrateManager.getSharedPrefsUtils().putString("accessToken", accessToken);
                                accessTokenMigrateManager.getSharedPrefsUtils().putString("refreshToken", refreshToken);
                                accessTokenMigrateManager.getSharedPrefsUtils().putBoolean("is_goplay_access_token", true);
                                GoPlay goPlay = GoPlay.instance;
                                GoPlay goPlay2 = GoPlay.AppHolder.getInstance2();
                                String storedToken = accessTokenMigrateManager.getSharedPrefsUtils().getString("accessToken");
                                // If the read-back token is null, an empty string is registered
                                // instead.
                                goPlay2.registerFcmToken(storedToken == null ? "" : storedToken);
                                ProfileRepo profileRepo = accessTokenMigrateManager.getProfileRepo();
                                // generateProfileResource(true) replaces profileResource. The field is read
                                // again after the assignment, so the observer attaches to the new
                                // LiveData, scoped to the activity's lifecycle.
                                profileRepo.profileResource = profileRepo.generateProfileResource(true);
                                LiveData profileResource = accessTokenMigrateManager.getProfileRepo().profileResource;
                                HomeActivity2 activity = accessTokenMigrateManager.getActivity();
                                HandleSuccessSignIn onProfileLoaded = new HandleSuccessSignIn(accessTokenMigrateManager);
                                profileResource.observe(activity, new CallbackObserver(onProfileLoaded, 1));
                                break;
                            }
                        }
                        // Refresh token missing
                        accessTokenMigrateManager.forceLogout();
                        return Unit.INSTANCE;
                    }
                }
                // Result or access token missing
                accessTokenMigrateManager.forceLogout();
                return Unit.INSTANCE;
            }
            // An error result always ends the session.
            case ERROR:
                accessTokenMigrateManager.forceLogout();
                break;
            // Any status other than SUCCESS or ERROR leaves stored tokens and the session
            // unchanged.
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}
