/*
 * Reads the JVM's available processor count once, when the class is initialized, and keeps it as a
 * constant.
 */
package app.support;

public final class CpuInfo {
    public static final int processorCount = Runtime.getRuntime().availableProcessors();
}
