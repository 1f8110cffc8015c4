/*
 * Closed set of screen states, each a subclass with no fields whose shared instance is created in
 * a static block and reached through INSTANCE. Since the states carry no data, a state is told
 * apart only by its type. A value can therefore be matched with instanceof or compared with ==
 * against an INSTANCE obtained through that field. Adding a state means another nested subclass
 * with the same INSTANCE pattern.
 */
package app.support;

public abstract class ScreenState extends ScreenStateBase {

    public static final class Dismissed extends ScreenState {
        /**
         * Assigned once, when the class first initializes, by the static block below.
         */
        public static final ScreenState.Dismissed INSTANCE;

        static {
            ScreenState.Dismissed instance = new ScreenState.Dismissed();
            INSTANCE = instance;
        }
    }

    public static final class Empty extends ScreenState {
        public static final ScreenState.Empty INSTANCE;

        static {
            ScreenState.Empty instance = new ScreenState.Empty();
            INSTANCE = instance;
        }
    }

    public static final class Error extends ScreenState {
        public static final ScreenState.Error INSTANCE;

        static {
            ScreenState.Error instance = new ScreenState.Error();
            INSTANCE = instance;
        }
    }

    public static final class Hidden extends ScreenState {
        public static final ScreenState.Hidden INSTANCE;

        static {
            ScreenState.Hidden instance = new ScreenState.Hidden();
            INSTANCE = instance;
        }
    }

    public static final class Idle extends ScreenState {
        public static final ScreenState.Idle INSTANCE;

        static {
            ScreenState.Idle instance = new ScreenState.Idle();
            INSTANCE = instance;
        }
    }

    public static final class Loading extends ScreenState {
        public static final ScreenState.Loading INSTANCE;

        static {
            ScreenState.Loading instance = new ScreenState.Loading();
            INSTANCE = instance;
        }
    }

    public static final class Refresh extends ScreenState {
        public static final ScreenState.Refresh INSTANCE;

        static {
            ScreenState.Refresh instance = new ScreenState.Refresh();
            INSTANCE = instance;
        }
    }

    public static final class Retry extends ScreenState {
        public static final ScreenState.Retry INSTANCE;

        static {
            ScreenState.Retry instance = new ScreenState.Retry();
            INSTANCE = instance;
        }
    }

    public static final class Success extends ScreenState {
        public static final ScreenState.Success INSTANCE;

        static {
            ScreenState.Success instance = new ScreenState.Success();
            INSTANCE = instance;
        }
    }

}
