/*
 * Abstract contract with two operations: fetch an asset's detail by id as observable LiveData, and
 * bind a given detail.
 */
package app.support;

import com.telvazo.android.data.models.details.AssetDetail;

public abstract class AssetDetailSource
{
    public abstract androidx.lifecycle.LiveData<AssetDetail> fetchAsset(String assetId);

    public abstract void bindAssetDetail(AssetDetail detail);
}
