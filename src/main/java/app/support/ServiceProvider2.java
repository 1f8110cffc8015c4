/*
 * A javax.inject Provider whose single get method serves three bindings, chosen by kind.
 */
package app.support;

import com.telvazo.android.data.repo.follow.ListFollowingRepo;
import com.telvazo.android.presentation.listfollowing.viewmodel.ListFollowingViewModel;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * kind picks what get() returns. source must be a NetworkModule for 0 and 1, and a Provider
 * otherwise.
 */
public final class ServiceProvider2 implements Provider {
    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                ((NetworkModule)source).getClass();
                // A new client is built on every get, so callers do not share one instance.
                return new OkHttpClient();
            case 1:
                ((NetworkModule)source).getClass();
                return "https://api.streaming.example";
            default:
                // Each call builds a new view model with a repository taken fresh from the
                // provider.
                return new ListFollowingViewModel((ListFollowingRepo)((Provider)source).get());
        }
    }

    public ServiceProvider2(Object type, int kind) {
        this.kind= kind;
        this.source = type;
    }

	public final int kind;
	public final Object source;
}
