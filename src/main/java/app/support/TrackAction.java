package app.support;

import com.moengage.inapp.internal.model.enums.DataTrackType;
import com.moengage.inapp.model.enums.ActionType;

import java.util.HashMap;
import java.util.Map;

/**
 * Represents an in-app data tracking action with its track type, value, name and attributes,
 * printed as TrackAction{...} with value and name quoted.
 */
public final class TrackAction extends InAppAction {
    public final DataTrackType trackType;
    public final String value;
    public final String name;
    public final Map<String, Object> attributes;

    public TrackAction(ActionType actionType, DataTrackType trackType, String value, String name, HashMap<String, Object> attributes) {
        super(actionType);
        this.trackType = trackType;
        this.value = value;
        this.name = name;
        // The map passed in is stored as is, not copied, so later changes to it show here.
        this.attributes = attributes;
    }

    @Override
    public final String toString() {
        StringBuilder sb = AppUtils2.startStringBuilder("TrackAction{trackType=");
        sb.append(this.trackType);
        sb.append(", value='");
        TitleExtractor.appendSeparated(sb, this.value, '\'', ", name='");
        TitleExtractor.appendSeparated(sb, this.name, '\'', ", attributes=");
        sb.append(this.attributes);
        sb.append('}');
        return sb.toString();
    }
}
