/*
 * Single-method contract that produces a CommonUtils2 value on demand.
 */
package app.support;

public interface DataLoader {

    CommonUtils2 load();
}
