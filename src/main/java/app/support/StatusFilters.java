package app.support;

import java.util.List;

public final class StatusFilters {
    public static final List<String> TYPE_FILTERS = ObjectUtils.singletonListOf("type0");
    /**
     * Both lists are built once, when the class loads.
     */
    public static final List<String> STATUS_FILTERS = ObjectUtils.listOf(new String[]{"available", "unclaimed"});
}
