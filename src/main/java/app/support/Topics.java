/*
 * Holds a list of TopicEntry whose equality ignores order. Two instances are equal when their
 * lists have the same size and the same set of entries.
 */
package app.support;

import java.util.HashSet;
import java.util.List;
import java.util.Objects;

public final class Topics {
    public final List<TopicEntry> topics;

    public Topics(List<TopicEntry> list) {
        Checks.checkParameterNotNull(list, "topics");
        this.topics = list;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Topics)) {
            return false;
        }
        Topics topics2 = (Topics) obj;
        // Sizes must match first, then the sets are compared. Repeats are not counted, so [a, a,
        // b] equals [a, b, b].
        if (this.topics.size() != topics2.topics.size()) {
            return false;
        }
        return Checks.areEqual(new HashSet<>(this.topics), new HashSet<>(topics2.topics));
    }

    @Override
    public final int hashCode() {
        // Hashes the set rather than the list, so reordered lists hash alike, matching equals.
        return Objects.hash(new Object[]{new HashSet<>(this.topics)});
    }

    @Override
    public final String toString() {
        return TextConcat.builderOf("Topics=").append(this.topics).toString();
    }
}
