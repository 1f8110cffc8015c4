/*
 * Single-method interface for any type that can hand out a DatabaseHelper.
 */
package app.support;

public interface DelegateProvider {
    DatabaseHelper getDelegate();
}
