package app.support;

import com.google.gson.reflect.TypeToken;
import com.telvazo.android.data.models.main.asset.Asset;

import java.util.List;

/**
 * Gson type of the assetList column of the container table.
 */
public final class AssetListType extends TypeToken<List<Asset>> {}
