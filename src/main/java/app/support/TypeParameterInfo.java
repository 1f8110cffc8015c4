/*
 * Describes a type parameter by name, upper bounds and Kotlin variance.
 */
package app.support;

import java.util.List;

import kotlin.reflect.KVariance;

public interface TypeParameterInfo extends Marker21 {
  
  public String getName();
  
  public List<TypeRef> getUpperBounds();
  
  public KVariance getVariance();
}
