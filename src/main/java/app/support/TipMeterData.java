/*
 * Gson model for a tip meter, mapping short JSON keys such as "ct" and "rid" onto fields.
 * Equality, hashing and the string form cover all eight fields, while the getters expose only
 * goal, progress, title and unit.
 */
package app.support;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public final class TipMeterData {
    @SerializedName("ct")
    private final int category;
    @SerializedName("rid")
    private final String roomId;
    @SerializedName("title")
    private final String title;
    @SerializedName("desc")
    private final String description;
    @SerializedName("theme")
    private final String theme;
    @SerializedName("unit")
    private final String unit;
    @SerializedName("progress")
    private final double progress;
    @SerializedName("goal")
    private final int goal;

    /**
     * Gson calls this no-argument constructor and then overwrites only the keys present in the
     * JSON, so a payload without "title" keeps "Tip-O-Meter" and one without "theme" keeps "bar".
     */
    public TipMeterData() {
        category = 85;
        roomId = "";
        title = "Tip-O-Meter";
        description = "";
        theme = "bar";
        unit = "";
        progress = 0.0;
        goal = 0;
    }

    @Override
    public int hashCode() {
        int result = category;
        int index = HashCodes.combine(roomId, result * 31, 31);
        index = HashCodes.combine(title, index, 31);
        index = HashCodes.combine(description, index, 31);
        index = HashCodes.combine(theme, index, 31);
        index = HashCodes.combine(unit, index, 31);
        // Progress is folded to an int from its raw bits by XORing the high and low 32-bit halves,
        // as Double.hashCode does.
        long temp = Double.doubleToLongBits(progress);
        index = index + (int) (temp ^ (temp >>> 32));
        result = index * 31 + goal;
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        // The label reads TipMeter and the category prints as ct, unlike the field names.
        return "TipMeter(ct=" + category + ", roomId=" + roomId + ", title=" + title
                + ", description=" + description + ", theme=" + theme + ", unit=" + unit +
                ", progress=" + progress + ", goal=" + goal + ')';
    }

    public int getGoal() {
        return goal;
    }

    public double getProgress() {
        return progress;
    }

    public String getTitle() {
        return title;
    }

    public String getUnit() {
        return unit;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj)
            return true;
        if (obj instanceof TipMeterData) {
            TipMeterData meter = (TipMeterData) obj;
            if (category == meter.category) {
                if (!NullChecks.areEqual(roomId, meter.roomId))
                    return false;
                if (!NullChecks.areEqual(title, meter.title))
                    return false;
                if (!NullChecks.areEqual(description, meter.description))
                    return false;
                if (!NullChecks.areEqual(theme, meter.theme))
                    return false;
                if (!NullChecks.areEqual(unit, meter.unit))
                    return false;
                // Double.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, matching
                // the bit-based hash above.
                if (Double.compare(progress, meter.progress) != 0)
                    return false;
                if (goal == meter.goal)
                    return true;
                return false;
            }
        }
        return false;
    }
}
