/*
 * Filter lists in fixed-size lists that reject adds and removes: one type filter and two status
 * filters.
 */
package app.support;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class StatusFilters {
    public static final List<String> TYPE_FILTERS = Collections.singletonList("type0");
    public static final List<String> STATUS_FILTERS = Arrays.asList("available", "unclaimed");
}
