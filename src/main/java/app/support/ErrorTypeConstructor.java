/*
 * Describes an error type with no parameters, no supertypes and no denotable form. Its readable
 * name comes from the error kind's message, formatted with the given parameters. Declaration
 * descriptor and built-ins come from shared singletons, so every instance reports the same ones.
 */
package app.support;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.reflect.jvm.internal.impl.builtins.e;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorEntity;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind;

public final class ErrorTypeConstructor implements TypeConstructor {
    public final ErrorTypeKind kind;
    public final String[] formatParams;
    /**
     * Set once in the constructor, and toString returns it unchanged.
     */
    public final String debugName;

    public ErrorTypeConstructor(ErrorTypeKind kind, String... formatParams) {
        Intrinsics.checkNotNullParameter(kind, "kind");
        Intrinsics.checkNotNullParameter(formatParams, "formatParams");
        this.kind = kind;
        this.formatParams = formatParams;
        String debugText = ErrorEntity.ERROR_TYPE.getDebugText();
        Object[] objArr = new Object[1];
        String debugMessage = this.kind.getDebugMessage();
        // Copies the parameters so later changes to the caller's array cannot affect formatting.
        Object[] copyOf = Arrays.copyOf(formatParams, formatParams.length);
        objArr[0] = StringFormats.format(copyOf, copyOf.length, debugMessage, "format(this, *args)");
        // Formats in two steps: the kind's message with formatParams, then that result as the
        // single argument of the error-type debug text.
        this.debugName = StringFormats.format(objArr, 1, debugText, "format(this, *args)");
    }

    @Override
    public final Descriptor getDeclarationDescriptor() {
        // Touches the holder instance before reading its static descriptor, which fails fast if
        // the holder is null.
        ErrorModuleHolder.INSTANCE.getClass();
        return ErrorModuleHolder.descriptor;
    }

    @Override
    public final List<TypeParameterDescriptor> getParameters() {
        // Both lists are the shared empty list, so callers must not try to modify them.
        return EmptyList.INSTANCE;
    }

    @Override
    public final e getBuiltIns() {
        kotlin.reflect.jvm.internal.impl.builtins.b bVar = kotlin.reflect.jvm.internal.impl.builtins.b.f;
        return kotlin.reflect.jvm.internal.impl.builtins.b.f;
    }

    @Override
    public final Collection<KotlinTypeBase> getSupertypes() {
        return EmptyList.INSTANCE;
    }

    @Override
    public final boolean isDenotable() {
        // Returns false so this placeholder type is treated as one that cannot be written in
        // source.
        return false;
    }

    @Override
    public final String toString() {
        return this.debugName;
    }
}
