/*
 * An interface that declares no members of its own beyond ExpandableType.
 */
package app.support;

public interface ExpandableItem extends ExpandableType {

}
