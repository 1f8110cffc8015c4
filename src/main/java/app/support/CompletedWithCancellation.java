/*
 * Value object that pairs a result with a callback taking a Throwable; equality, hashing and the
 * text form all cover both fields.
 */
package app.support;

import kotlin.jvm.functions.Function1;
public final class CompletedWithCancellation {
    public final Function1<Throwable, UnitValue> onCancellation;
    public final Object result;

    /**
     * Neither argument is checked here, and the result may be null, but hashCode dereferences
     * onCancellation, so that argument must not be null.
     */
    public CompletedWithCancellation(Function1 onCancellation, Object result) {
        this.result = result;
        this.onCancellation = onCancellation;
    }

    @Override
    public final String toString() {
        StringBuilder startStringBuilder = AppUtils2.startStringBuilder("CompletedWithCancellation(result=");
        startStringBuilder.append(this.result);
        startStringBuilder.append(", onCancellation=");
        startStringBuilder.append(this.onCancellation);
        startStringBuilder.append(')');
        return startStringBuilder.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CompletedWithCancellation)) {
            return false;
        }
        CompletedWithCancellation completedWithCancellation = (CompletedWithCancellation) obj;
        // areEqual compares null-safely, so two instances that both hold null results count as
        // equal on this field.
        if (!Intrinsics.areEqual(this.result, completedWithCancellation.result)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.onCancellation, completedWithCancellation.onCancellation)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Object obj = this.result;
        // The result's hash is multiplied by 31 and the callback's hash is added, with a null
        // result counting as 0; for example, a null result yields just the callback's hash.
        return this.onCancellation.hashCode() + ((obj == null ? 0 : obj.hashCode()) * 31);
    }
}
