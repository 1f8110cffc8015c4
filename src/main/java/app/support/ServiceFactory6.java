/*
 * Provider whose kind decides what get builds from two other providers: kind 0 makes an
 * OfflineCatalog from an EventEmitter and the application context, and every other kind makes a
 * TokenRepository from a Retrofit-created TokenService and the database object. Each call fetches
 * both inputs again and constructs a new object. The providers must be passed in the order the
 * kind expects, or the casts fail with ClassCastException.
 */
package app.support;

import com.brightcove.player.edge.OfflineCatalog;
import com.brightcove.player.event.EventEmitter;
import com.telvazo.android.GoPlay;
import com.telvazo.android.data.db.GoPlayDB;
import com.telvazo.android.data.repo.token.TokenRepository;
import com.telvazo.android.data.repo.token.api.TokenService;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceFactory6 implements Provider {

    public final int kind;

    public final AppComponent module;

    public final Provider firstProvider;

    public final Provider secondProvider;

    public ServiceFactory6(AppComponent appComponent, Provider provider, Provider provider2, int kind) {
        this.kind = kind;
        this.module = appComponent;
        this.firstProvider = provider;
        this.secondProvider = provider2;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                AppComponent appComponent = this.module;
                EventEmitter eventEmitter = (EventEmitter) this.firstProvider.get();
                GoPlay goPlay = (GoPlay) this.secondProvider.get();
                // Dereferences the module so a null one fails with NullPointerException before
                // anything is built.
                appComponent.getClass();
                RuntimeChecks.checkParameter(eventEmitter, "eventEmitter");
                RuntimeChecks.checkParameter(goPlay, "goPlay");
                return new OfflineCatalog(goPlay.getApplicationContext(), eventEmitter, "YOUR_BRIGHTCOVE_ACCOUNT_ID", "YOUR_BRIGHTCOVE_POLICY_KEY");

            // Any kind other than 0, such as 1 or -3, lands here.
            default:
                AppComponent accessKeyManager = this.module;
                Retrofit retrofit = (Retrofit) this.firstProvider.get();
                GoPlayDB dbHelper = (GoPlayDB) this.secondProvider.get();
                accessKeyManager.getClass();
                RuntimeChecks.checkParameter(retrofit, "retrofit");
                RuntimeChecks.checkParameter(dbHelper, "goPlayDB");
                return new TokenRepository(retrofit.create(TokenService.class), dbHelper);
        }
    }
}
