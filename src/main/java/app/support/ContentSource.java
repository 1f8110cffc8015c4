/*
 * Joins TypedPropertyBase and PropertyContract under one type without adding any members.
 */
package app.support;

public interface ContentSource extends TypedPropertyBase, PropertyContract {
}
