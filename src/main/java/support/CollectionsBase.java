package support;

import java.util.List;

/** Kotlin's collection builders, under the name the cast options provider uses. */
public final class CollectionsBase {
    private CollectionsBase() {
    }

    public static <T> List<T> listOf(T[] elements) {
        return kotlin.collections.CollectionsKt.listOf(elements);
    }
}
