// Stand-in for the Brightcove player SDK (not served).
package com.brightcove.player.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** A catalog video: its fields (as in the playback API JSON), sources by delivery type and cue points. */
public class Video {
    private final Map<String, Object> properties;
    private final Map<DeliveryType, SourceCollection> sourceCollections = new EnumMap<>(DeliveryType.class);
    private final List<CuePoint> cuePoints;

    public Video(Map<String, Object> properties) {
        this(properties, null, null);
    }

    public Video(Map<String, Object> properties, Set<SourceCollection> sourceCollections) {
        this(properties, sourceCollections, null);
    }

    public Video(Map<String, Object> properties, Set<SourceCollection> sourceCollections, List<CuePoint> cuePoints) {
        this.properties = properties != null ? new HashMap<>(properties) : new HashMap<String, Object>();
        if (sourceCollections != null) {
            for (SourceCollection collection : sourceCollections) {
                this.sourceCollections.put(collection.getDeliveryType(), collection);
            }
        }
        this.cuePoints = cuePoints != null ? new ArrayList<>(cuePoints) : new ArrayList<CuePoint>();
    }

    public Map<String, Object> getProperties() {
        return properties;
    }

    public Map<DeliveryType, SourceCollection> getSourceCollections() {
        return Collections.unmodifiableMap(sourceCollections);
    }

    public SourceCollection getSourceCollectionByDeliveryType(DeliveryType type) {
        return sourceCollections.get(type);
    }

    public List<CuePoint> getCuePoints() {
        return cuePoints;
    }

    public String getId() {
        return string("id");
    }

    public String getName() {
        return string("name");
    }

    public String getReferenceId() {
        return string("reference_id");
    }

    /** Length in ms (0 when unknown). */
    public int getDuration() {
        Object value = properties.get("duration");
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public String getPosterImage() {
        return string("poster");
    }

    public Date getLicenseExpiryDate() {
        Object value = properties.get("license_expiry_date");
        if (value instanceof Date) {
            return (Date) value;
        }
        return value instanceof Number ? new Date(((Number) value).longValue()) : null;
    }

    public byte[] getOfflinePlaybackLicenseKey() {
        Object value = properties.get("offline_playback_license_key");
        return value instanceof byte[] ? (byte[]) value : null;
    }

    private String string(String key) {
        Object value = properties.get(key);
        return value != null ? value.toString() : null;
    }

    @Override
    public String toString() {
        return "Video{id=" + getId() + ", name=" + getName() + '}';
    }
}
