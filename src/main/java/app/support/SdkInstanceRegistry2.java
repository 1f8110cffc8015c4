/*
 * A process-wide registry that hands out one push listener holder and one repository per SDK
 * instance, keyed by instance id. Each getter looks the id up, creates and stores an entry on a
 * miss, and returns the stored value on later calls, all under the class lock.
 */
package app.support;

import android.content.Context;

import com.moengage.pushbase.internal.repository.local.LocalRepositoryImpl;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SdkInstanceRegistry2 {
    public static final SdkInstanceRegistry2 instance = new SdkInstanceRegistry2();
    /**
     * Both maps are keyed by sdkInstance.sdkInstance.instanceId and keep insertion order, and
     * entries are never removed here.
     */
    public static final LinkedHashMap<String, PushListenerHolder> controllers;
    public static final LinkedHashMap<String, SdkRepository> repositories;

    static {
        Map repositories2 = new LinkedHashMap();
        repositories = (LinkedHashMap) repositories2;
        controllers = new LinkedHashMap();
    }

    public static synchronized PushListenerHolder getController(SdkComponents sdkInstance) {
        NullChecks.checkParameterNotNull(sdkInstance, "sdkInstance");
        LinkedHashMap<String, PushListenerHolder> controllers = SdkInstanceRegistry2.controllers;
        // Every lookup holds the class lock, because the map is not thread-safe.
        PushListenerHolder pushListenerHolder = controllers.get(sdkInstance.sdkInstance.instanceId);
        // On a miss, a fresh holder is created and stored, so a second call with the same id
        // returns that same object.
        if (pushListenerHolder == null) {
            synchronized (SdkInstanceRegistry2.class) {
                PushListenerHolder pushListenerHolder1 = controllers.get(sdkInstance.sdkInstance.instanceId);
                if (pushListenerHolder1 == null) {
                    pushListenerHolder1 = new PushListenerHolder();
                }
                // When the inner lookup finds an entry, the same value is stored again, which
                // leaves the map unchanged.
                controllers.put(sdkInstance.sdkInstance.instanceId, pushListenerHolder1);
                pushListenerHolder = pushListenerHolder1;
            }
        }
        return pushListenerHolder;
    }

    public static synchronized SdkRepository getRepository(Context context, SdkComponents sdkInstance) {
        NullChecks.checkParameterNotNull(context, "context");
        NullChecks.checkParameterNotNull(sdkInstance, "sdkInstance");
        LinkedHashMap<String, SdkRepository> repositories = SdkInstanceRegistry2.repositories;
        SdkRepository sdkRepository = (SdkRepository) repositories.get(sdkInstance.sdkInstance.instanceId);
        if (sdkRepository == null) {
            synchronized (SdkInstanceRegistry2.class) {
                SdkRepository sdkRepository1 = (SdkRepository) repositories.get(sdkInstance.sdkInstance.instanceId);
                if (sdkRepository1 == null) {
                    // The repository wraps a local repository built from this call's context.
                    // Later calls with the same id reuse it and ignore their own context argument.
                    sdkRepository1 = new SdkRepository(new LocalRepositoryImpl(context, sdkInstance), sdkInstance);
                }
                repositories.put(sdkInstance.sdkInstance.instanceId, sdkRepository1);
                sdkRepository = sdkRepository1;
            }
        }
        return sdkRepository;
    }
}
