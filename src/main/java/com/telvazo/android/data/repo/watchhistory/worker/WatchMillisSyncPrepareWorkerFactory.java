/*
 * Supplies WatchMillisSyncPrepareWorker.Factory instances for dependency injection. Each get()
 * resolves the offline asset repo, watch report repo and offline catalog providers at that moment.
 * It then builds a new factory from them, so nothing is cached between calls.
 */
package com.telvazo.android.data.repo.watchhistory.worker;


import app.support.WatchReportRepo;

import com.brightcove.player.edge.OfflineCatalog;
import com.telvazo.android.data.repo.offline.OfflineAssetRepo;

import javax.inject.Provider;

public final class WatchMillisSyncPrepareWorkerFactory implements Provider<Object> {
    public final Provider<OfflineAssetRepo> offlineAssetRepoProvider;
    public final Provider<OfflineCatalog> offlineCatalogProvider;
    /**
     * Holds the watch report repo provider, passed in second to the constructor.
     */
    public final Provider<WatchReportRepo> resourceProvider;

    public WatchMillisSyncPrepareWorkerFactory(Provider<OfflineAssetRepo> offlineAssetRepoProvider, Provider<WatchReportRepo> watchReportRepoProvider, Provider<OfflineCatalog> offlineCatalogProvider) {
        this.offlineAssetRepoProvider = offlineAssetRepoProvider;
        resourceProvider = watchReportRepoProvider;
        this.offlineCatalogProvider = offlineCatalogProvider;
    }

    @Override
    public final Object get() {
        // The argument order (offline repo, watch report repo, catalog) must match the Factory
        // constructor, not the field order above.
        return new WatchMillisSyncPrepareWorker.Factory(offlineAssetRepoProvider.get(), resourceProvider.get(), offlineCatalogProvider.get());
    }
}
