package app.support;

import java.util.List;

public final class ModuleRegistry {
    public static final List modules;
    static {
        // Built once, when this class is first initialized.
        modules = ObjectUtils.toSafeList(kotlin.sequences.b.D0(kotlin.sequences.a_2.n0(CoreUtils2.loadDefaultServices())));
    }
}
