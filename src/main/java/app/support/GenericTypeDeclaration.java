/*
 * A Java element model that can report its declared type parameters.
 */
package app.support;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaElement;
import java.util.ArrayList;

public interface GenericTypeDeclaration extends JavaElement {
  ArrayList getTypeParameters();
}
