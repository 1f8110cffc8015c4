/*
 * Holds one mission list row: the mission item, a loading flag and a claim-click callback. Value
 * equality and hashing cover all three fields. copy builds a new holder that shares the same item
 * and callback.
 */
package app.support;

import kotlin.jvm.functions.Function1;
import com.telvazo.android.data.models.mission.MissionItem;
import com.telvazo.android.presentation.mission.item.MissionActionItemDelegate;

public final class MissionItemPayload {

    public MissionItem data;
    public boolean isLoading;
    public final Function1<MissionActionItemDelegate, UnitValue> onClaimClicked;

    public MissionItemPayload(MissionItem data, boolean isLoading, Function1<? super MissionActionItemDelegate, UnitValue> onClaimClicked) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.data = data;
        this.isLoading = isLoading;
        // The callback is cast to the exact function type; the cast is unchecked.
        this.onClaimClicked = (Function1<MissionActionItemDelegate, UnitValue>) onClaimClicked;
    }

    /**
     * The copy is shallow. Changing the copy's fields leaves the original alone, but changes made
     * inside the shared MissionItem are seen by both.
     */
    public static MissionItemPayload copy(MissionItemPayload payload) {
        MissionItem item = payload.data;
        boolean loading = payload.isLoading;
        Function1<MissionActionItemDelegate, UnitValue> function = payload.onClaimClicked;
        Intrinsics.checkNotNullParameter(item, "data");
        Intrinsics.checkNotNullParameter(function, "onClaimClicked");
        return new MissionItemPayload(item, loading, function);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MissionItemPayload)) {
            return false;
        }
        MissionItemPayload other = (MissionItemPayload) obj;
        if (!Intrinsics.areEqual(this.data, other.data)) {
            return false;
        }
        if (this.isLoading != other.isLoading) {
            return false;
        }
        // Callbacks are compared with their own equals, so payloads built with different function
        // objects can compare unequal even when the data and flag match.
        return Intrinsics.areEqual(this.onClaimClicked, other.onClaimClicked);
    }

    @Override
    public int hashCode() {
        int hashCode = this.data.hashCode() * 31;
        boolean z = this.isLoading;
        int i = z ? 1 : 0;
        // Combines the fields as (data hash × 31 + flag) × 31 + callback hash. For example, data
        // hash 2, loading true and callback hash 5 give (62 + 1) × 31 + 5 = 1958. Both data and
        // the callback must be non-null here.
        return this.onClaimClicked.hashCode() + ((hashCode + i) * 31);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("MissionViewItemPayload(data=");
        sb.append(this.data);
        sb.append(", isLoading=");
        sb.append(this.isLoading);
        sb.append(", onClaimClicked=");
        sb.append(this.onClaimClicked);
        sb.append(')');
        return sb.toString();
    }
}
