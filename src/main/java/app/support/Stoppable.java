package app.support;

/** Stoppable is a simple Interface for stopping something */
public interface Stoppable {

    void stop();

    /** No operation Stoppable */
    public static final class NoOp implements Stoppable {
        /**
         * Shared instance; NoOp holds no state.
         */
        public static final Stoppable.NoOp INSTANCE = new Stoppable.NoOp();

        @Override
        public final void stop() {
            // No operation
        }
    }
}
