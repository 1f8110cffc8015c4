/*
 * Item that exposes its content as a ClassInfo.
 */
package app.support;

public interface Presentable extends BaseItem {

    ClassInfo getContent();
}
