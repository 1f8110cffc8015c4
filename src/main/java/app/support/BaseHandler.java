package app.support;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaElement;

/**
 * Abstract base with no members; subclasses gain only the JavaElement type.
 */
public abstract class BaseHandler implements JavaElement {
}
