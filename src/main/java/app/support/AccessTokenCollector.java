package app.support;

import kotlin.coroutines.Continuation;
import com.telvazo.android.data.models.auth.token.GmRefreshTokenResponse;
import com.telvazo.android.data.models.network.Status;
import com.telvazo.android.presentation.home.manager.AccessTokenMigrateManager;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Handles each token-refresh result. A non-success status, a missing response or a null access
 * token forces a logout, and a present token signs in.
 */
public final class AccessTokenCollector<T> implements ValueCollector {
    public AccessTokenCollector(AccessTokenMigrateManager accessTokenMigrateManager) {
        this.migrateManager = accessTokenMigrateManager;
    }

    public final AccessTokenMigrateManager migrateManager;

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Resource resource = (Resource) value;
        if (resource.status == Status.SUCCESS) {
            GmRefreshTokenResponse response = (GmRefreshTokenResponse) resource.data;
            if (response != null) {
                String accessToken = response.getAccessToken();
                if (accessToken == null)
                    AccessTokenMigrateManager.forceLogout(this.migrateManager);
                else {
                    Object result = AccessTokenMigrateManager.signIn(
                            this.migrateManager,
                            accessToken,
                            continuation
                    );
                    // A suspended sign-in returns the marker so the coroutine resumes later;
                    // otherwise Unit is returned once signIn finishes.
                    if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return result;
                    }
                }
            } else
                AccessTokenMigrateManager.forceLogout(this.migrateManager);
        } else
            AccessTokenMigrateManager.forceLogout(this.migrateManager);

        return UnitValue.instance;
    }
}
