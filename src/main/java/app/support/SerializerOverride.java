/*
 * A runtime-retained annotation, allowed only on types, that names a KSerializer class; with is
 * KSerializer.class when left unset.
 */
package app.support;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlinx.serialization.KSerializer;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SerializerOverride {
   Class<? extends KSerializer> with() default KSerializer.class;
}
