/*
 * Joins BaseListener and ContentModel into one type and adds no members.
 */
package app.support;

public interface CombinedListener extends BaseListener, ContentModel {
}
