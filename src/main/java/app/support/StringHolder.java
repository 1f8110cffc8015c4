/*
 * Mutable holder for a single String, null until assigned.
 */
package app.support;

public final class StringHolder {
    public String value;
}
