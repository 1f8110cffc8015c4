/*
 * Wraps an enum constant under a given name and reports that constant's enum class and entry name.
 */
package app.support;

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt;

public final class EnumEntryValue extends JavaValueBase implements EnumValueArgument {

    public final Enum<?> enumValue;

    public EnumEntryValue(Name name, Enum<?> value) {
        super(name);
        this.enumValue = value;
    }

    @Override
    public final ClassReference getEnumClassId() {
        Class<?> enumClass = this.enumValue.getClass();
        // A constant declared with its own body is an anonymous subclass that is not itself an
        // enum, so its enclosing class is the enum type.
        if (!enumClass.isEnum()) {
            enumClass = enumClass.getEnclosingClass();
        }
        Intrinsics.checkNotNullExpressionValue(enumClass, "enumClass");
        return ReflectClassUtilKt.a(enumClass);
    }

    @Override
    public final Name getEnumEntryName() {
        return Name.identifier(this.enumValue.name());
    }
}
