/*
 * Declares three accessors, two returning lists of c and one a set of c.
 */
package app.support;

import java.util.List;
import java.util.Set;

import kotlin.reflect.jvm.internal.impl.descriptors.impl.c;

public interface DescriptorSource {
  List<c> getDeclaredDescriptors();

  List<c> getInheritedDescriptors();

  Set<c> getDescriptorSet();
}
