/*
 * Deserializes flexible Kotlin types from metadata. After the parameter checks, only the
 * "kotlin.jvm.PlatformType" id is accepted. It yields a RawTypeImpl when the proto carries the JVM
 * isRaw extension and an ordinary flexible type otherwise. Any other id produces an error type
 * that names the id and both bounds. The single shared INSTANCE holds no state.
 */
package app.support;

import app.support.Intrinsics;
import app.support.v21;

import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.RawTypeImpl;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf;
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind;

public final class FlexibleTypeFactory implements v21 {
    public static final FlexibleTypeFactory INSTANCE = new FlexibleTypeFactory();

    public KotlinTypeBase deserialize(ProtoBuf.Type proto, String flexibleId, TypeBase lowerBound, TypeBase upperBound) {
        Intrinsics.checkParameter(proto, "proto");
        Intrinsics.checkParameter(flexibleId, "flexibleId");
        Intrinsics.checkParameter(lowerBound, "lowerBound");
        Intrinsics.checkParameter(upperBound, "upperBound");

        if (!Intrinsics.isEqual(flexibleId, "kotlin.jvm.PlatformType")) {
            return ErrorTypeFactory.createErrorType(ErrorTypeKind.ERROR_FLEXIBLE_TYPE, flexibleId, lowerBound.toString(), upperBound.toString());
        }
        return proto.hasExtension(JvmProtoBuf.isRaw) ? new RawTypeImpl(lowerBound, upperBound) : KotlinTypeFactory.flexibleType(lowerBound, upperBound);
    }
}
