/*
 * Captures the generic type List<? extends Container> in a Gson TypeToken so that type can be read
 * at runtime.
 */
package app.support;

import com.google.gson.reflect.TypeToken;
import com.telvazo.android.data.models.main.container.Container;

import java.util.List;

public final class ContainerListTypeToken extends TypeToken<List<? extends Container>> {
}
