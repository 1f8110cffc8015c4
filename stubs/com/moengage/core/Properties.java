// Stand-in for MoEngage core (not served): a no-op that records nothing.
package com.moengage.core;

import java.util.LinkedHashMap;
import java.util.Map;

/** Event properties: each value is kept under its attribute name. */
public final class Properties {
    private final Map<String, Object> attributes = new LinkedHashMap<>();

    public final Properties addAttribute(String name, Object value) {
        attributes.put(name, value);
        return this;
    }
}
