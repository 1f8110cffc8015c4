package app.support;

import com.google.gson.reflect.TypeToken;
import com.telvazo.android.data.models.main.container.Container;

import java.util.List;

/**
 * Gson type of the containerList column of the container table.
 */
public final class ContainerListType extends TypeToken<List<Container>> {}
