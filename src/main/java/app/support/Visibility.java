/*
 * Named visibility level with a flag for whether it is visible from the current module. compareTo
 * orders two levels through the shared VisibilityRanks table, and toString returns the label.
 */
package app.support;

import java.util.Map;

public abstract class Visibility {
    public final boolean visible;

    public final String label;

    public Visibility(String label, boolean isVisibleFromCurrentModule) {
        this.label = label;
        this.visible = isVisibleFromCurrentModule;
    }

    /**
     * Compares the ranks of two visibilities; null when either has no rank or the ranks are equal.
     */
    public Integer compareTo(Visibility visibility) {
        Integer result;
        // The identity check gives 0 even for a visibility with no entry in the rank table.
        if (this == visibility) {
            result = 0;
        } else {
            Map<Visibility, Integer> ranks = VisibilityRanks.ranks;
            Integer ownRank = ranks.get(this);
            Integer otherRank = ranks.get(visibility);
            // A positive result means this visibility ranks higher; for example, ranks 3 and 1
            // give 2.
            result = ownRank != null && otherRank != null && !ownRank.equals(otherRank)
                    ? Integer.valueOf(ownRank.intValue() - otherRank.intValue()) : null;
        }
        return result;
    }

    public String getLabel() {
        return this.label;
    }

    /**
     * The base level is its own parent; subclasses can override this.
     */
    public Visibility getParent() {
        return this;
    }

    @Override
    public final String toString() {
        return this.getLabel();
    }
}
