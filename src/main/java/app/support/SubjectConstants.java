/*
 * Exposes one constant, DEFAULT_STATE, set to 0 in the static initializer. The same initializer
 * creates two PublishSubject instances and wraps each in a SerializedWrapper unless it already is
 * one.
 */
package app.support;

import io.reactivex.subjects.PublishSubject;

public final class SubjectConstants {
	public static final int DEFAULT_STATE;

	static {
		DEFAULT_STATE = 0;
		PublishSubject create = new PublishSubject<>();
		if (!((Object) create instanceof SerializedWrapper)) {
			new SerializedWrapper<>(create);
		}

		PublishSubject create2 = new PublishSubject<>();
		if (!((Object) create2 instanceof SerializedWrapper)) {
			new SerializedWrapper<>(create2);
		}
	}
}
