package app.support;

import com.google.gson.reflect.TypeToken;
import com.telvazo.android.data.models.main.GenresGridItem;

import java.util.List;

/**
 * Gson type of the genresGridItems column of the container table.
 */
public final class GenresGridListType extends TypeToken<List<GenresGridItem>> {}
