/*
 * Runnable that carries an integer kind and three untyped arguments and, when run, casts them to
 * the types that kind expects. Kind 0 hands a manager, a network request metric and a process
 * state to a static TransportManager method. Every other kind reads the active profile from the
 * offline repository's database, looks up download info by video id and that profile's customer
 * id, and pushes any row it finds into the live value.
 */
package app.support;

import com.google.firebase.perf.transport.TransportManager;
import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.perf.v1.NetworkRequestMetric;
import com.telvazo.android.data.models.download.DownloadInfoModel;
import com.telvazo.android.data.models.profile.ProfileModel;
import com.telvazo.android.data.repo.offline.OfflineAssetRepo;

public final class DispatchRunnable2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The argument order differs from the fields: the object that becomes first comes before kind.
     */
    public DispatchRunnable2(Object obj, int i, Object obj2, Object obj3) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                TransportManager.e((TransportManager) this.first, (NetworkRequestMetric) this.second, (ApplicationProcessState) this.third);
                return;
            default:
                OfflineAssetRepo repo = (OfflineAssetRepo) this.first;
                String videoID = (String) this.second;
                MutableLiveValue uidFromVideoIdLiveData = (MutableLiveValue) this.third;
                ProfileModel p = repo.database.downloadInfoDao().getActiveProfile();
                // A missing profile or a missing row returns without touching the live value, so
                // observers keep their previous data.
                if (p != null) {
                    DownloadInfoModel valueFromCacheDatabase = repo.database.assetDetailDao().findByVideoId(videoID, p.getCustomerId());
                    if (valueFromCacheDatabase != null) {
                        uidFromVideoIdLiveData.update(valueFromCacheDatabase);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
