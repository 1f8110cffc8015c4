/*
 * Four data-free UI states (idle, loading, empty and failed), each with a shared INSTANCE. The
 * constructor ignores its marker argument, and subclasses pass 0.
 */
package app.support;

public abstract class UiState2 extends BaseState {

    public UiState2(int marker) {}

    public static final class Idle extends UiState2 {
        public static final UiState2.Idle INSTANCE = new UiState2.Idle();
        /**
         * The public constructor still allows instances other than INSTANCE, so identity checks
         * only hold when code uses INSTANCE.
         */
        public Idle() {
            super(0);
        }
    }

    public static final class Loading extends UiState2 {
        public static final UiState2.Loading INSTANCE = new UiState2.Loading();
        public Loading() {
            super(0);
        }
    }

    public static final class Empty extends UiState2 {
        public static final UiState2.Empty INSTANCE = new UiState2.Empty();
        public Empty() {
            super(0);
        }
    }

    public static final class Failed extends UiState2 {
        public static final UiState2.Failed INSTANCE = new UiState2.Failed();
        public Failed() {
            super(0);
        }
    }

}
