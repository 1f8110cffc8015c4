/*
 * Chooses the coroutine Main dispatcher once, in the static initializer. It loads the service
 * factories, takes the one with the highest getArity value and builds the dispatcher from it,
 * passing the full factory list. If no factory loads or building fails, class initialization
 * fails, carrying an IllegalStateException.
 */
package app.support;

import java.util.Iterator;
import java.util.List;

public final class MainDispatcherLoader {
    public static final MainDispatcher mainDispatcher;

    static {
        int availableProcessors = Runtime.getRuntime().availableProcessors();
        MainDispatcher dispatcher = null;
        String property = null;
        // A SecurityException while reading the property leaves it null.
        try {
            property = System.getProperty("kotlinx.coroutines.fast.service.loader");
        } catch (SecurityException ignored) {
        }
        if (property != null) {
            Boolean.parseBoolean(property);
        }

        List factories = kotlin.sequences.SequencesKt.toList(kotlin.sequences.SequencesKt.asSequence(AppPluginsCopies.loadServices()));
        // pick the factory with the highest priority
        Iterator iterator = factories.iterator();
        Object best = null;
        if (iterator.hasNext()) {
            best = iterator.next();
            if (iterator.hasNext()) {
                int bestPriority = ((Descriptor) best).getArity();
                // The strict less-than keeps the first of equal priorities; with a single factory
                // the loop is skipped and that factory wins.
                do {
                    Object candidate = iterator.next();
                    int priority = ((Descriptor) candidate).getArity();
                    if (bestPriority < priority) {
                        best = candidate;
                        bestPriority = priority;
                    }
                } while (iterator.hasNext());
            }
        }
        Descriptor mainDispatcherFactory = (Descriptor) best;
        if (mainDispatcherFactory != null) {
            // Any throwable from building is caught, which leaves dispatcher null, so the check
            // below reports the missing module.
            try {
                dispatcher = mainDispatcherFactory.withArguments(factories);
            } catch (Throwable th) {
                mainDispatcherFactory.getName();
            }
        }
        if (dispatcher == null) {
            throw new IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
        }
        mainDispatcher = dispatcher;
    }
}
