/*
 * Constant value that wraps a char. It resolves its type to the built-in Char type of the given
 * module and prints itself as a hex code plus a readable form of the character.
 */
package app.support;

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns;
import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType;

public final class CharValue extends ConstantValue<Character> {

    @Override
    public final KotlinTypeBase getCharType(ClassDescriptor module) {
        Intrinsics.checkNotNullParameter(module, "module");
        KotlinBuiltIns builtIns = module.getBuiltIns();
        builtIns.getClass();
        // Looks up the primitive CHAR type in the module's built-ins. A null result falls through
        // to KotlinBuiltIns.a(62) and then throw null, so the method only ever returns a non-null
        // type.
        SimpleKotlinType charType = builtIns.t(PrimitiveType.CHAR);
        if (charType != null) {
            return charType;
        }
        KotlinBuiltIns.a(62);
        throw null;
    }

    @Override
    public final String toString() {
        // charValue supplies the hex code and ch decides the readable part; both are read from the
        // same boxed value.
        int charValue = ((Character) this.value).charValue();
        char ch = ((Character) this.value).charValue();
        String display = "?";
        if (ch == '\b') {
            display = "\\b";
        } else if (ch == '\t') {
            display = "\\t";
        } else if (ch == '\n') {
            display = "\\n";
        } else if (ch == '\f') {
            display = "\\f";
        } else if (ch == '\r') {
            display = "\\r";
        } else if (Character.getType(ch) != 0 && Character.getType(ch) != 13 && Character.getType(ch) != 14 && Character.getType(ch) != 15 && Character.getType(ch) != 16 && Character.getType(ch) != 18 && Character.getType(ch) != 19) {
            // Unassigned, separator, control, format, private-use and surrogate characters stay shown as '?'
            display = String.valueOf(ch);
        }
        return StringFormats.formatArgs(new Object[]{Integer.valueOf(charValue), display}, 2, "\\u%04X ('%s')", "format(this, *args)");
    }

    public CharValue(char c) {
        super(Character.valueOf(c));
    }
}
