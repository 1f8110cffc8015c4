/*
 * An int constant whose type resolves to the module's built-in primitive Int. If the built-ins
 * return null, reportNull runs and throw null raises NullPointerException.
 */
package app.support;

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns;
import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType;

public final class IntTypeValue extends ConstantValue {
	@Override
	public final KotlinTypeBase getType(ModuleDescriptor modu) {
		Intrinsics.checkNotNullParameter(modu, "module");
		KotlinBuiltIns builtIns = modu.getBuiltIns();
		SimpleKotlinType intType = builtIns.getPrimitiveKotlinType(PrimitiveType.INT);
		if (intType == null) {
			KotlinBuiltIns.$$$reportNull$$$0(58);
			throw null;
		}
		return intType;
	}

	public IntTypeValue(int i) {
		super(i);
	}
}
