/*
 * A callback that, when called, deletes the captured asset detail through the repository
 * database's offline asset DAO. The delete runs on whichever thread invokes call.
 */
package app.support;

import com.telvazo.android.data.models.details.AssetDetail;
import com.telvazo.android.data.repo.offline.OfflineAssetRepo;

public final class OfflineAssetDeleteAction implements Callback4 {
  public final AssetDetail assetDetail;
  public final OfflineAssetRepo repo;
  public OfflineAssetDeleteAction(OfflineAssetRepo repository, AssetDetail assetDetail1)
  {
    repo = repository;
    assetDetail = assetDetail1;
  }

  @Override
  public final void call() {
    OfflineAssetRepo repository = this.repo;
    AssetDetail detail = this.assetDetail;
    repository.database.offlineAssetDao().delete(detail);
  }
}
