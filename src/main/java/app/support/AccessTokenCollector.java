/*
 * Flow collector that turns each emitted token-refresh resource into either a sign-in or a logout.
 * Only a SUCCESS resource whose response carries a non-null access token leads to signIn on the
 * migrate manager; every other case calls forceLogout.
 */
package app.support;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import com.telvazo.android.data.models.auth.token.GmRefreshTokenResponse;
import com.telvazo.android.data.models.network.Status;
import com.telvazo.android.presentation.home.manager.AccessTokenMigrateManager;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class AccessTokenCollector<T> implements FlowCollector {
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
                    this.migrateManager.forceLogout();
                else {
                    // signIn is a suspending call that receives the caller's continuation. If it
                    // returns the COROUTINE_SUSPENDED marker, emit must return that marker
                    // unchanged so the coroutine resumes later; otherwise emit finishes with Unit.
                    Object result = this.migrateManager.signIn(
                            accessToken,
                            continuation
                    );
                    if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return result;
                    }
                }
            } else
                this.migrateManager.forceLogout();
        } else
            this.migrateManager.forceLogout();

        return Unit.INSTANCE;
    }
}
