/*
 * Constant-value holder for constants that could not be resolved. Reading its value always throws
 * UnsupportedOperationException. The nested ErrorStringValue carries a message, prints as that
 * message, and builds its type as an error type of kind ERROR_CONSTANT_VALUE using the message.
 */
package app.support;

import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind;

public abstract class ErrorConstantValue extends ValueHolder6 {

    public static final class ErrorStringValue extends ErrorConstantValue {

        public final String message;

        @Override // app.support.ValueHolder6
        public final KotlinTypeBase buildRequest(KotlinModule module) {
            // The module argument plays no part here; the type depends only on the message.
            return ErrorTypeFactory.createErrorType(ErrorTypeKind.ERROR_CONSTANT_VALUE, this.message);
        }

        @Override // java.lang.Object
        public final String toString() {
            return this.message;
        }

        public ErrorStringValue(String message) {
            this.message = message;
        }
    }

    public ErrorConstantValue() {
        super(UnitValue.instance);
    }

    @Override // app.support.ValueHolder6
    public final Object getValue() {
        // Callers must not read the value; only the type and the string form are available.
        throw new UnsupportedOperationException();
    }
}
