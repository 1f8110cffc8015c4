/*
 * Callback told of a transition between two classifier scopes. It comes with a shared no-op
 * version that only rejects a null from scope.
 */
package app.support;

public interface TransitionListener {

    final class NoOpTransitionListener implements TransitionListener {
        public static final NoOpTransitionListener INSTANCE = new NoOpTransitionListener();

        @Override
        public final void onTransition(ClassifierScope ksVar, ClassifierScope from) {
            Intrinsics.checkNotNullParameter(from, "from");
        }
    }

    void onTransition(ClassifierScope ksVar, ClassifierScope ksVar2);
}
