/*
 * A Gson type token that captures a list of AvailableSku elements, so the generic type survives
 * erasure during parsing.
 */
package app.support;

import com.google.gson.reflect.TypeToken;
import com.telvazo.android.presentation.inAppPurchase.models.AvailableSku;

import java.util.List;

public final class AvailableSkuListType extends TypeToken<List<? extends AvailableSku>> {
}
