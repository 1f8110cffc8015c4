/*
 * Loads the default services once, when the class is initialized, and keeps them as a list in
 * modules.
 */
package app.support;

import java.util.List;

public final class ModuleRegistry {
    public static final List modules;
    static {
        modules = ObjectUtils.toSafeList(kotlin.sequences.SequencesKt.toList(kotlin.sequences.SequencesKt.asSequence(CoreUtils2.loadDefaultServices())));
    }
}
