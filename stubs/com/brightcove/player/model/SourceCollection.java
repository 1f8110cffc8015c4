// Stand-in for the Brightcove player SDK (not served).
package com.brightcove.player.model;

import java.util.LinkedHashSet;
import java.util.Set;

public class SourceCollection {
    private final Set<Source> sources;
    private final DeliveryType deliveryType;

    public SourceCollection(Set<Source> sources, DeliveryType deliveryType) {
        this.sources = sources != null ? new LinkedHashSet<>(sources) : new LinkedHashSet<Source>();
        this.deliveryType = deliveryType;
    }

    public Set<Source> getSources() {
        return sources;
    }

    public DeliveryType getDeliveryType() {
        return deliveryType;
    }
}
