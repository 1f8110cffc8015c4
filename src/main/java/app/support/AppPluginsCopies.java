package app.support;

import com.telvazo.android.presentation.search.fragment.SearchHistoryFragment;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

/**
 * The part of AppPlugins that nothing in the app creates, moved out of it: a PriorityProvider (a
 * type that exists nowhere) reading a SearchHistoryFragment constant that exists nowhere; and
 * loadServices, a copy of kotlinx.coroutines' main-dispatcher factory loader whose only caller is
 * MainDispatcherLoader (a copy of the served kotlinx.coroutines internals; the app takes its main
 * dispatcher from the library's Dispatchers.getMain()), yielding a DefaultRegistrar that exists
 * nowhere. This file stays out of the build (README).
 */
public final class AppPluginsCopies implements PriorityProvider {
    /**
     * Always returns priority 0; the static read does not affect the result.
     */
    @Override
    public final int getPriority() {
        int zeroConstant = SearchHistoryFragment.zeroConstant;
        return 0;
    }

    /**
     * Always yields one DefaultRegistrar. A failure while creating it becomes
     * ServiceConfigurationError, matching how ServiceLoader iterators report errors.
     */
    public static Iterator loadServices() {
        try {
            return Arrays.asList(new Descriptor[]{new DefaultRegistrar()}).iterator();
        } catch (Throwable e) {
            ServiceConfigurationError serviceConfigurationError = new ServiceConfigurationError(e.getMessage(), e);
            throw serviceConfigurationError;
        }
    }
}
