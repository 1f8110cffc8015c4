/*
 * Declares the operations a type checker needs over abstract type handles. It covers reading
 * constructors, arguments, parameters, supertypes and bounds, and testing kinds such as captured,
 * flexible, intersection, error, stub and nullable types. It also covers building new types by
 * changing nullability or capture status, or by forming intersections. Arguments and parameters
 * are read by index, and counts are available for iterating.
 */
package app.support;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.reflect.jvm.internal.impl.types.checker.NewCapturedTypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.model.CaptureStatus;
import kotlin.reflect.jvm.internal.impl.types.model.TypeVariance;

public interface TypeOperations
extends ItemEquivalence {
    public UnwrappedTypeRef getArgumentType(TypeArgumentRef argument);

    /**
     * Takes a raw ArrayList, so the element types are not checked at compile time.
     */
    public UnwrappedTypeRef createIntersectionType(ArrayList types);

    /**
     * Pairs with getParametersCount on the same constructor to read parameters by index.
     */
    public TypeParameterRef getParameter(TypeConstructorRef constructor, int index);

    public boolean isInlineClass(TypeConstructorRef constructor);

    public VariableConstructorRef getSupertypeOf(TypeVariableRef variable);

    public CaptureStatus getCaptureStatus(CapturedTypeRef type);

    public boolean isCapturedType(CapturedTypeRef type);

    public TypeBase getOriginalType(DerivedTypeRef type);

    public boolean isClassOrInterface(TypeConstructorRef constructor);

    public boolean isClassType(ExpandableType type);

    public TypeVariance getVariance(TypeParameterRef parameter);

    public Collection<TypeRef> getSupertypes(TypeConstructorRef constructor);

    public UnwrappedTypeRef captureFromArguments(CapturedTypeRef type);

    /**
     * Returns a checker state type from the Kotlin reflection library's internal checker package,
     * not one of the handle types used elsewhere here.
     */
    public kotlin.reflect.jvm.internal.impl.types.checker.c createTypeCheckerState(ExpandableType type);

    public boolean isUnitType(TypeRef type);

    public boolean isReifiable(ExpandableType type);

    public boolean isStubType(TypeConstructorRef constructor);

    public List<TypeArgumentRef> getArguments(TypeRef type);

    /**
     * Two count methods are declared, one taking a TypeConstructorRef and one taking an
     * ArgumentListRef. Use the one that matches the index accessor being called.
     */
    public int getParametersCount(TypeConstructorRef constructor);

    public TypeArgumentRef getArgument(ExpandableType type, int index);

    public ConstructorViewRef getTypeConstructorOf(TypeRef type);

    public List<TypeParameterRef> getParameters(TypeConstructorRef constructor);

    public boolean isParameterOf(TypeParameterRef parameter, TypeConstructorRef constructor);

    public TypeArgumentRef getArgumentAt(TypeRef type, int index);

    public TypeViewRef asRigidType(ExpandableType type);

    public boolean isPrimitiveType(ExpandableType type);

    public CapturedTypeRef asCapturedType(ExpandableType type);

    public boolean isFinalClass(TypeConstructorRef constructor);

    public TypeBase getUpperBound(FlexibleTypeRef type);

    public boolean isMarkedNullable(ExpandableType type);

    public TypeBase makeNullable(TypeRef type);

    public TypeViewRef asFlexibleType(TypeRef type);

    public TypeBase getFlexibleLowerBound(FlexibleTypeRef type);

    public int getTypeArgumentCount(TypeRef type);

    /**
     * Takes an explicit flag. makeNullable and makeDefinitelyNotNull are separate one-direction
     * forms taking different handle types.
     */
    public TypeBase withNullability(ExpandableType type, boolean nullable);

    public ArgumentListRef getCaptureTypeConstructor(ExpandableType type);

    public boolean isTypeVariable(ExpandableType type);

    public boolean isInlineClassType(CapturedTypeRef type);

    public void setTypeParameter(ExpandableType type, TypeConstructorRef constructor);

    public boolean isIntersection(TypeConstructorRef constructor);

    public boolean isDynamic(ExpandableType type);

    /**
     * Overloaded with a TypeArgumentRef version below. Java picks the overload by the argument's
     * static type.
     */
    public boolean isCapturedStarProjection(TypeRef type);

    public boolean isError(TypeRef type);

    public RawTypeRef getClassifierOf(FlexibleTypeRef type);

    public FlexibleTypeView getFlexibleView(TypeRef type);

    public boolean isNotNullable(TypeRef type);

    public TypeBase getDefaultType(TypeRef type);

    public boolean areEqualConstructors(TypeConstructorRef first, TypeConstructorRef second);

    public ExpandableType makeDefinitelyNotNull(ExpandableType type);

    public TypeBase getLowerBound(TypeRef type);

    public int getParameterCount(ArgumentListRef list);

    public Set getSupertypesSet(ExpandableType type);

    public TypeArgumentRef getParameterAt(ArgumentListRef list, int index);

    /**
     * CaptureStatus and TypeVariance are the Kotlin reflection library's enums, so their values
     * come from that library.
     */
    public TypeBase withCaptureStatus(ExpandableType type, CaptureStatus status);

    public boolean isCapturedStarProjection(TypeArgumentRef argument);

    public CapturedArgumentsRef getCapturedArguments(ExpandableType type);

    public boolean isAbstractClass(TypeConstructorRef constructor);

    public UnwrappedTypeRef getTypeProjectionOf(TypeRef type);

    public TypeRef refineType(TypeRef type);

    public boolean isNothing(ExpandableType type);

    public ProjectionRef getComponentType(CapturedConstructorRef constructor);

    /**
     * Returns the reflection library's NewCapturedTypeConstructor directly, not an abstract
     * handle.
     */
    public NewCapturedTypeConstructor createCapturedConstructor(CapturedTypeRef type);

    public TypeVariance getProjectionKind(TypeArgumentRef argument);

    public boolean isMarkedDefinitelyNotNull(TypeRef type);
}
