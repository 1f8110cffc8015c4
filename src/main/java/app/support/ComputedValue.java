/*
 * Holds a value and one reusable parameter object. compute copies its seven arguments into that
 * shared params instance and hands it to resolve. By default, resolve ignores the params and
 * returns the stored value.
 */
package app.support;

public class ComputedValue<T> {
    /**
     * The same instance is reused, so each compute call overwrites the previous arguments.
     */
    public final ComputeParams<T> params = new ComputeParams<>();
    public T value;

    public final T compute(float f2, float f3, T t2, T t3, float f4, float f5, float f6) {
        this.params.startTime = f2;
        this.params.endTime = f3;
        this.params.startValue = t2;
        this.params.endValue = t3;
        this.params.duration = f4;
        this.params.delay = f5;
        this.params.time = f6;
        return this.resolve(this.params);
    }

    public T resolve(ComputeParams<T> computeParams) {
        return this.value;
    }

    public ComputedValue() {
        this.value = null;
    }

    public ComputedValue(InitialValue initialValue) {
        this.value = (T) initialValue;
    }
}
