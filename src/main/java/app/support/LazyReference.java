/*
 * A single shared holder that installs SharedValue.DEFAULT on the first get via compare-and-set,
 * so every caller then receives the same instance.
 */
package app.support;

import java.util.concurrent.atomic.AtomicReference;

public final class LazyReference {
	public static final LazyReference INSTANCE = new LazyReference();
	public final AtomicReference<SharedValue> value	 = new AtomicReference();

	public final SharedValue get() {
		if (this.value.get() == null) {
			AtomicReference reference = this.value;
			SharedValue value = SharedValue.DEFAULT;

			while(!reference.compareAndSet(null, value) && reference.get() == null) {
				;
			}
		}

		return (SharedValue)this.value.get();
	}
}
