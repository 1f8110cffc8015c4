/*
 * Groups a type parameter with an in projection and an out projection in final fields. The
 * constructor takes the type parameter first and passes each argument through
 * ParameterValidators.require before storing it.
 */
package app.support;

public final class TypeProjectionTriple {
    public final KotlinTypeBase inProjection;
    public final KotlinTypeBase outProjection;
    public final TypeParameterInfo typeParameter;

    public TypeProjectionTriple(TypeParameterInfo typeParameter, KotlinTypeBase inProjection, KotlinTypeBase outProjection) {
        ParameterValidators.require((Object)typeParameter, "typeParameter");
        ParameterValidators.require((Object)inProjection, "inProjection");
        ParameterValidators.require((Object)outProjection, "outProjection");
        this.typeParameter = typeParameter;
        this.inProjection = inProjection;
        this.outProjection = outProjection;
    }
}
