/*
 * Bundle of settings for enhancing types with annotation qualifiers: the qualifier resolver, a
 * nullability flag, the container context, the applicability type and a forceEnhanced flag.
 * findClassDescriptor resolves a type's class and maps it through ClassAnnotationMapper.
 */
package app.support;

import kotlin.reflect.jvm.internal.impl.load.java.AnnotationQualifierApplicabilityType;

public final class QualifierEnhancementContext
        extends kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.a_2<TypeAnnotation> {
    public final Annotated2 qualifierResolver;
    public final boolean isNullable;
    public final LazyJavaContext containerContext;
    public final AnnotationQualifierApplicabilityType containerApplicabilityType;
    public final boolean forceEnhanced;

    public QualifierEnhancementContext(Annotated2 qualifierResolver,
            boolean isNullable,
            LazyJavaContext containerContext,
            AnnotationQualifierApplicabilityType containerApplicabilityType) {
        // The shorter constructor defaults forceEnhanced to false.
        this(qualifierResolver, isNullable, containerContext, containerApplicabilityType, false);
    }

    /**
     * Looks up the descriptor behind the type's constructor. Types whose descriptor is not a
     * ClassInfo, such as other kinds of classifier, yield null instead of a mapping.
     */
    public final ClassAnnotations findClassDescriptor(TypeBase type) {
        TypeContext receiver = kotlin.reflect.jvm.internal.impl.types.q.a;
        Descriptor descriptor = type.getTypeConstructor().getDescriptor();
        if (!(descriptor instanceof ClassInfo)) {
            descriptor = null;
        }
        ClassInfo classInfo = (ClassInfo) descriptor;
        if (classInfo == null) {
            return null;
        }
        return ClassAnnotationMapper.mapClassInfo(classInfo);
    }

    public QualifierEnhancementContext(
            Annotated2 qualifierResolver,
            boolean isNullable,
            LazyJavaContext containerContext,
            AnnotationQualifierApplicabilityType containerApplicabilityType,
            boolean forceEnhanced
    ) {
        // Only these two arguments are null-checked; qualifierResolver is accepted as null.
        Intrinsics.checkNotNullParameter(containerContext, "containerContext");
        Intrinsics.checkNotNullParameter(containerApplicabilityType, "containerApplicabilityType");

        this.qualifierResolver = qualifierResolver;
        this.isNullable = isNullable;
        this.containerContext = containerContext;
        this.containerApplicabilityType = containerApplicabilityType;
        this.forceEnhanced = forceEnhanced;
    }

}
