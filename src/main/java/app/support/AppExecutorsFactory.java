package app.support;

import javax.inject.Provider;

public final class AppExecutorsFactory implements Provider {

    public static final AppExecutorsFactory INSTANCE = new AppExecutorsFactory();

    /**
     * Each call returns the app's one AppExecutors. The shared INSTANCE holds no state.
     */
    public final Object get() {
        return AppExecutors.getInstance();
    }
}
