/*
 * Serves two dependencies from one provider class, chosen by mode. Both branches first obtain the
 * application instance from the context provider.
 */
package app.support;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.telvazo.android.GoPlay;
import com.telvazo.android.R;

import javax.inject.Provider;

public final class CoreProvidersFactory implements Provider {
    public final int mode;
    public final AppModule module;
    public final Provider contextProvider;

    @Override
    public final Object get() {
        // mode 0 provides the application context, any other mode the Google sign-in options
        switch(this.mode) {
            case 0:
                {
                    // The cast fails with ClassCastException if the provider yields any other
                    // Context type.
                    Context context = (GoPlay) this.contextProvider.get();
                    return context.getApplicationContext();
                }
            default:
                {
                    Context context = (GoPlay) this.contextProvider.get();
                    // Builds new sign-in options on every call. They request an ID token for the
                    // client ID read from string resources, plus the user's email.
                    GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                            .requestIdToken(context.getString(R.string.google_auth_client_token)).requestEmail().build();
                    return options;
                }
        }
    }

    public CoreProvidersFactory(AppModule module, Provider contextProvider, int mode) {
        this.mode = mode;
        this.module = module;
        this.contextProvider = contextProvider;
    }
}
