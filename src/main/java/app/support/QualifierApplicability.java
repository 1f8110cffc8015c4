/*
 * Holds a map from Kotlin annotation qualifier applicability types to qualifiers; the map instance
 * is stored as given.
 */
package app.support;

import java.util.EnumMap;

import kotlin.reflect.jvm.internal.impl.load.java.AnnotationQualifierApplicabilityType;

public final class QualifierApplicability {
   public final EnumMap<AnnotationQualifierApplicabilityType, Qualifier> qualifiers;

   public QualifierApplicability(EnumMap<AnnotationQualifierApplicabilityType, Qualifier> qualifiers) {
      this.qualifiers = qualifiers;
   }
}
