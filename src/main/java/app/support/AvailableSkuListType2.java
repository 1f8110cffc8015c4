/*
 * Captures the generic type List<? extends AvailableSku> at runtime so Gson can deserialize a JSON
 * array into such a list.
 */
package app.support;

import com.google.gson.reflect.TypeToken;
import com.telvazo.android.presentation.inAppPurchase.models.AvailableSku;

import java.util.List;

public final class AvailableSkuListType2 extends TypeToken<List<? extends AvailableSku>> {
}
