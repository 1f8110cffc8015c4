/*
 * getValues hands out a new empty array on each call, so argument scans such as the one in
 * resolveEntityTypes find nothing.
 */
package app.support;

/**
 * Float-valued "random" function without arguments.
 */
public final class RandomFloatType extends FunctionExpression<Float> {

    public RandomFloatType() {
        super(Float.class, "random");
    }

    @Override
    public final Object[] getValues() {
        return new Object[0];
    }
}
