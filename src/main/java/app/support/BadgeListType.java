package app.support;

import com.google.gson.reflect.TypeToken;
import com.telvazo.android.data.models.main.asset.Badge;

import java.util.List;

/**
 * Gson type of the badgeList column of the container table.
 */
public final class BadgeListType extends TypeToken<List<Badge>> {}
