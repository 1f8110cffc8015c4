/*
 * Supplies the Cast framework with its options. getCastOptions builds a new CastOptions on each
 * call around one fixed receiver application ID, and getAdditionalSessionProviders returns null,
 * so no session providers are added beyond the framework's own.
 */
package com.telvazo.live.legacy.cast;

import android.content.Context;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;

import java.util.List;

public final class CastOptionsProvider implements OptionsProvider {
    @Override
    public final List<SessionProvider> getAdditionalSessionProviders(Context context) {
        return null;
    }

    @Override
    public final CastOptions getCastOptions(Context context) {
        CastOptions castOptions = new CastOptions.Builder()
                .setReceiverApplicationId("CC1AD845")
                .build();

        return castOptions;
    }
}
