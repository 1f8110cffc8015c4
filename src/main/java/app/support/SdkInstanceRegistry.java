/*
 * Each getter looks up its own map by sdkInstance.sdkInstance.appId. On a miss it builds the
 * component, stores it and returns it, so later calls with the same app id get the same object.
 * Every getter is static synchronized on the class, so calls to them run one at a time.
 * getRepository also builds a remote repository over an ApiManager and a local repository over
 * storage, then joins both in a CoreRepository.
 */
package app.support;

import android.content.Context;

import com.moengage.core.internal.CoreController;
import com.moengage.core.internal.analytics.AnalyticsHandler;
import com.moengage.core.internal.data.reports.ReportsHandler;
import com.moengage.core.internal.repository.CoreRepository;
import com.moengage.core.internal.repository.local.LocalRepositoryImpl;

import java.util.LinkedHashMap;

// Caches one component of each kind per SDK instance, keyed by the instance's app id.
public final class SdkInstanceRegistry {
   /**
    * The getters are static and never use this instance.
    */
   public static final SdkInstanceRegistry INSTANCE;
   /**
    * Raw maps from app id to one component type; values are cast back on read.
    */
   public static final LinkedHashMap coreControllers;
   public static final LinkedHashMap analyticsHandlers;
   public static final LinkedHashMap collectionHolders;
   public static final LinkedHashMap repositories;
   public static final LinkedHashMap configHandlers;
   public static final LinkedHashMap reportsHandlers;

   static {
      SdkInstanceRegistry registry = new SdkInstanceRegistry();
      INSTANCE = registry;
      coreControllers = new LinkedHashMap();
      analyticsHandlers = new LinkedHashMap();
      collectionHolders = new LinkedHashMap();
      repositories = new LinkedHashMap();
      configHandlers = new LinkedHashMap();
      reportsHandlers = new LinkedHashMap();
   }

   public static synchronized AnalyticsHandler getAnalyticsHandler(Context context, SdkComponents sdkInstance) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(sdkInstance, "sdkInstance");
      // Two SdkComponents with the same app id share one handler.
      AnalyticsHandler handler = (AnalyticsHandler)analyticsHandlers.get(sdkInstance.sdkInstance.appId);
      if (handler == null) {
         // The method already holds this class lock, so this block re-enters it, and the second
         // lookup sees the same map as the first.
         synchronized (SdkInstanceRegistry.class) {
            handler = (AnalyticsHandler)analyticsHandlers.get(sdkInstance.sdkInstance.appId);
            if (handler == null) {
               // context is used only when the handler is first built; later calls with the same
               // app id ignore the passed context.
               handler = new AnalyticsHandler(context, sdkInstance);
            }

            // Also runs when the second lookup found a handler, which stores that same handler
            // again.
            analyticsHandlers.put(sdkInstance.sdkInstance.appId, handler);
         }
      }

      return handler;
   }

   public static synchronized ConfigHandler getConfigHandler(SdkComponents sdkInstance) {
      Intrinsics.checkNotNullParameter(sdkInstance, "sdkInstance");
      // Same lookup-or-create steps as getAnalyticsHandler, keyed by app id.
      ConfigHandler handler = (ConfigHandler)configHandlers.get(sdkInstance.sdkInstance.appId);
      if (handler == null) {
         synchronized (SdkInstanceRegistry.class) {
            handler = (ConfigHandler)configHandlers.get(sdkInstance.sdkInstance.appId);
            if (handler == null) {
               handler = new ConfigHandler();
            }

            configHandlers.put(sdkInstance.sdkInstance.appId, handler);
         }
      }

      return handler;
   }

   public static synchronized CollectionHolder getCollectionHolder(SdkComponents sdkInstance) {
      Intrinsics.checkNotNullParameter(sdkInstance, "sdkInstance");
      // Same lookup-or-create steps, one CollectionHolder per app id.
      CollectionHolder holder = (CollectionHolder)collectionHolders.get(sdkInstance.sdkInstance.appId);
      if (holder == null) {
         synchronized (SdkInstanceRegistry.class) {
            holder = (CollectionHolder)collectionHolders.get(sdkInstance.sdkInstance.appId);
            if (holder == null) {
               holder = new CollectionHolder();
            }

            collectionHolders.put(sdkInstance.sdkInstance.appId, holder);
         }
      }

      return holder;
   }

   public static synchronized CoreController getCoreController(SdkComponents sdkInstance) {
      Intrinsics.checkNotNullParameter(sdkInstance, "sdkInstance");
      // Same lookup-or-create steps, one CoreController per app id.
      CoreController controller = (CoreController)coreControllers.get(sdkInstance.sdkInstance.appId);
      if (controller == null) {
         synchronized (SdkInstanceRegistry.class) {
            controller = (CoreController)coreControllers.get(sdkInstance.sdkInstance.appId);
            if (controller == null) {
               controller = new CoreController(sdkInstance);
            }

            coreControllers.put(sdkInstance.sdkInstance.appId, controller);
         }
      }

      return controller;
   }

   public static synchronized ReportsHandler getReportsHandler(SdkComponents sdkInstance) {
      Intrinsics.checkNotNullParameter(sdkInstance, "sdkInstance");
      // Same lookup-or-create steps, one ReportsHandler per app id.
      ReportsHandler handler = (ReportsHandler)reportsHandlers.get(sdkInstance.sdkInstance.appId);
      if (handler == null) {
         synchronized (SdkInstanceRegistry.class) {
            handler = (ReportsHandler)reportsHandlers.get(sdkInstance.sdkInstance.appId);
            if (handler == null) {
               handler = new ReportsHandler(sdkInstance);
            }

            reportsHandlers.put(sdkInstance.sdkInstance.appId, handler);
         }
      }

      return handler;
   }

   public static synchronized CoreRepository getRepository(Context context, SdkComponents sdkInstance) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(sdkInstance, "sdkInstance");
      // As with the analytics handler, context matters only for the first repository built for an
      // app id.
      CoreRepository repository = (CoreRepository)repositories.get(sdkInstance.sdkInstance.appId);
      if (repository == null) {
         synchronized (SdkInstanceRegistry.class) {
            repository = (CoreRepository)repositories.get(sdkInstance.sdkInstance.appId);
            if (repository == null) {
               // Builds the remote side first: an ApiManager for this instance, wrapped in
               // RemoteRepositoryImpl.
               com.moengage.core.internal.repository.remote.ApiManager remoteSource = new com.moengage.core.internal.repository.remote.ApiManager(sdkInstance);
               com.moengage.core.internal.repository.remote.RemoteRepositoryImpl remoteRepository = new com.moengage.core.internal.repository.remote.RemoteRepositoryImpl(remoteSource);
               // The local side uses storage obtained for this context and instance;
               // CoreRepository then combines both sides.
               LocalStorage storage = LocalStorageFactory.getStorage(context, sdkInstance);
               LocalRepositoryImpl localRepository = new LocalRepositoryImpl(context, storage, sdkInstance);
               repository = new CoreRepository(remoteRepository, localRepository, sdkInstance);
            }

            repositories.put(sdkInstance.sdkInstance.appId, repository);
         }
      }

      return repository;
   }
}
