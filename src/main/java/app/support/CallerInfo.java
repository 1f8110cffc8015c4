/*
 * Keeps the class name of one stack trace element, taken once in the constructor.
 */
package app.support;

public final class CallerInfo {
    public String className;

    public CallerInfo(StackTraceElement e) {
        e.getLineNumber();
        className = e.getClassName();
        e.getFileName();
        e.getMethodName();
    }
}
