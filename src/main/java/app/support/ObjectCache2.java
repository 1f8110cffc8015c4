/*
 * Supplies a shared ug0.a_2 factory whose b wraps the given data in an Instance. The Instance
 * hands that same object back from a, and its b does nothing. Also holds a raw HashMap of
 * instances.
 */
package app.support;

import java.util.HashMap;

public final class ObjectCache2 {

    public static final ug0.a_2<Object> defaultFactory = new ug0.a_2<Object>() {
        @Override
        public final Class<Object> a() {
            throw new UnsupportedOperationException("Not implemented");
        }

        @Override
        public final ug0<Object> b(Object data) {
            return new Instance(data);
        }
    };

    public static final class Instance implements ug0<Object> {
        public final Object value;

        public Instance(Object value) {
            this.value = value;
        }

        @Override
        public final Object a() {
            return value;
        }

        @Override
        public final void b() {
        }
    }

    public final HashMap instances = new HashMap<>();
}
