/*
 * Paging window of a start offset and an item limit, both boxed and possibly null.
 */
package app.support;

public interface OffsetRange {
    Integer getOffset();

    Integer getLimit();
}
