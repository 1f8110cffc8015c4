/*
 * Immutable pairing of a timestamp with a set of source identifier strings; the set must be
 * non-null and is stored by reference.
 */
package app.support;

import java.util.Set;

public final class SourceSnapshot {
    public final Set<String> sourceIdentifiers;
    public final long timestamp;

    public SourceSnapshot(long timestamp, Set<String> sourceIdentifiers) {
        Intrinsics.checkNotNullParameter(sourceIdentifiers, "sourceIdentifiers");
        this.timestamp = timestamp;
        this.sourceIdentifiers = sourceIdentifiers;
    }
}
