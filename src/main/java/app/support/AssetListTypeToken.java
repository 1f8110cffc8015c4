/*
 * Captures the generic type List<? extends Asset> so Gson can read asset lists with their element
 * type at runtime.
 */
package app.support;

import com.google.gson.reflect.TypeToken;
import com.telvazo.android.data.models.main.asset.Asset;

import java.util.List;

public final class AssetListTypeToken extends TypeToken<List<? extends Asset>> {
}
