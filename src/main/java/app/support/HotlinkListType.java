package app.support;

import com.google.gson.reflect.TypeToken;
import com.telvazo.android.data.models.main.HotlinkItem;

import java.util.List;

/**
 * Gson type of the hotlinkItems column of the container table.
 */
public final class HotlinkListType extends TypeToken<List<HotlinkItem>> {}
