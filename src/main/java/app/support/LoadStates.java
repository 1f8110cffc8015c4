/*
 * Immutable triple of paging load states for refresh, prepend and append. get reads one state by
 * load type; modify returns a new instance through copy$default that replaces only the state for
 * the given type and carries the other two over. Equality and hashing cover all three states, so
 * instances behave as values.
 */
package app.support;

import androidx.paging.LoadType;

import kotlin.NoWhenBranchMatchedException;

public final class LoadStates {

    /**
     * Shared instance where all three directions are not loading and complete.
     */
    public static final LoadStates COMPLETE_STATES = new LoadStates(LoadState.NotLoading.COMPLETE, LoadState.NotLoading.COMPLETE, LoadState.NotLoading.COMPLETE);

    public final LoadState refresh;

    public final LoadState prepend;

    public final LoadState append;

    public LoadStates(LoadState refresh, LoadState prepend, LoadState append) {
        Intrinsics.checkNotNullParameter(refresh, "refresh");
        Intrinsics.checkNotNullParameter(prepend, "prepend");
        Intrinsics.checkNotNullParameter(append, "append");
        this.refresh = refresh;
        this.prepend = prepend;
        this.append = append;
    }

    // Bits 1, 2 and 4 of mask keep the current refresh, prepend and append state
    public static LoadStates copy$default(LoadStates loadStates, LoadState refresh, LoadState prepend, LoadState append, int mask) {
        // Example: mask 3 keeps refresh and prepend from loadStates and takes append from the
        // argument.
        if ((mask & 1) != 0) {
            refresh = loadStates.refresh;
        }
        if ((mask & 2) != 0) {
            prepend = loadStates.prepend;
        }
        if ((mask & 4) != 0) {
            append = loadStates.append;
        }
        // Any state not kept by the mask must be passed non-null, or this check throws.
        Intrinsics.checkNotNullParameter(refresh, "refresh");
        Intrinsics.checkNotNullParameter(prepend, "prepend");
        Intrinsics.checkNotNullParameter(append, "append");
        return new LoadStates(refresh, prepend, append);
    }

    public final LoadState get(LoadType loadType) {
        Intrinsics.checkNotNullParameter(loadType, "loadType");
        // The branch index comes from the enum mapping table, not the ordinal itself; an index
        // outside 1 to 3 throws NoWhenBranchMatchedException.
        int i = WhenMappings.$EnumSwitchMapping$0[loadType.ordinal()];
        if (i == 1) {
            return this.refresh;
        }
        if (i == 2) {
            return this.append;
        }
        if (i == 3) {
            return this.prepend;
        }
        throw new NoWhenBranchMatchedException();
    }

    public final LoadStates modify(LoadType loadType, LoadState newState) {
        Intrinsics.checkNotNullParameter(loadType, "loadType");
        Intrinsics.checkNotNullParameter(newState, "newState");
        // Uses its own mapping table: index 1 replaces append (mask 3), index 2 replaces prepend
        // (mask 5), index 3 replaces refresh (mask 6).
        int i = WhenMappings.$EnumSwitchMapping$1[loadType.ordinal()];
        if (i == 1) {
            return copy$default(this, (LoadState) null, (LoadState) null, newState, 3);
        }
        if (i == 2) {
            return copy$default(this, (LoadState) null, newState, (LoadState) null, 5);
        }
        if (i == 3) {
            return copy$default(this, newState, (LoadState) null, (LoadState) null, 6);
        }
        throw new NoWhenBranchMatchedException();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoadStates)) {
            return false;
        }
        LoadStates loadStates = (LoadStates) obj;
        // Two instances are equal only when all three states are equal.
        return Intrinsics.areEqual((Object) this.refresh, (Object) loadStates.refresh) && Intrinsics.areEqual((Object) this.prepend, (Object) loadStates.prepend) && Intrinsics.areEqual((Object) this.append, (Object) loadStates.append);
    }

    @Override
    public final int hashCode() {
        LoadState refresh = this.refresh;
        int i = 0;
        // Uses the usual 31 multiplier: with hashes r, p and a for refresh, prepend and append,
        // the result is (r*31 + p)*31 + a.
        int hashCode = (refresh != null ? refresh.hashCode() : 0) * 31;
        LoadState prepend = this.prepend;
        int hashCode2 = (hashCode + (prepend != null ? prepend.hashCode() : 0)) * 31;
        LoadState append = this.append;
        if (append != null) {
            i = append.hashCode();
        }
        return hashCode2 + i;
    }

    @Override
    public final String toString() {
        StringBuilder startStringBuilder = AppUtils2.startStringBuilder("LoadStates(refresh=");
        startStringBuilder.append(this.refresh);
        startStringBuilder.append(", prepend=");
        startStringBuilder.append(this.prepend);
        startStringBuilder.append(", append=");
        startStringBuilder.append(this.append);
        startStringBuilder.append(")");
        return startStringBuilder.toString();
    }
}
