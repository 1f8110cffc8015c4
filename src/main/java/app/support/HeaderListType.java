/*
 * Gson TypeToken that keeps the List<? extends Header> generic type for deserialising JSON arrays.
 */
package app.support;

import com.google.gson.reflect.TypeToken;
import com.telvazo.android.presentation.inAppPurchase.models.Header;

import java.util.List;

public final class HeaderListType extends TypeToken<List<? extends Header>> {}
