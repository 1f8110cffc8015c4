/*
 * Models an operation state as one of three kinds. Success and in-progress are shared as constants
 * on the interface, while a failure is created per error and carries the throwable. Each kind's
 * toString gives a fixed label, and failures include the error message.
 */
package app.support;

import android.annotation.SuppressLint;

public interface Status2 {
    @SuppressLint("SyntheticAccessor")
    public static final State.Success SUCCESS = new State.Success();
    @SuppressLint("SyntheticAccessor")
    public static final State.InProgress IN_PROGRESS = new State.InProgress();

    public static abstract class State {
        public static final class Failure extends State {
            public final Throwable error;

            public Failure(Throwable error) {
                this.error = error;
            }

            @Override
            public final String toString() {
                // A null message prints as "null"; a null error makes this toString throw.
                return String.format("FAILURE (%s)", this.error.getMessage());
            }
        }

        public static final class InProgress extends State {
            @Override
            public final String toString() {
                return "IN_PROGRESS";
            }
        }

        public static final class Success extends State {
            @Override
            public final String toString() {
                return "SUCCESS";
            }
        }
    }
}
