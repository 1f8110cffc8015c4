/*
 * Lookup contract: match a class and method name pair, and fetch class info either by class name
 * or by class id.
 */
package app.support;

import java.util.Collection;

public interface ContentRepository {
    boolean matches(ClassName className, MethodName methodName);
    Collection<ClassInfo> fetchAll(ClassName className);
    ClassInfo fetchOne(ClassId classId);
}
