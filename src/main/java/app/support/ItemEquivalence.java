/*
 * Decides whether two ExpandableType values count as equivalent.
 */
package app.support;

public interface ItemEquivalence {
    boolean areEquivalent(ExpandableType expandableType1, ExpandableType expandableType2);
}
