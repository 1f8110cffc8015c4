/*
 * Models drag-flag sets as singletons. The default set is computed once from bits held by
 * DragFlagsHolder, and the no-drag set reports zero. toString gives the simple class name.
 */
package app.support;

public abstract class DragFlags {
    public abstract int getFlags();

    public final String toString() {
        return getClass().getSimpleName();
    }

    public static final class DefaultDragFlags extends DragFlags {
        public static final DefaultDragFlags INSTANCE = new DefaultDragFlags();
        public static final int FLAGS;

        static {
            DragFlagsHolder.Helper helper = DragFlagsHolder.instance;
            helper.getClass();
            int flagSet = DragFlagsHolder.flagSet;
            helper.getClass();
            int flagB = DragFlagsHolder.flagB;
            helper.getClass();
            int flagC = DragFlagsHolder.flagC;
            // Keeps the bits of flagSet with flagB and flagC cleared. For example, flagSet 0b1111,
            // flagB 0b0001 and flagC 0b0100 give 0b1010.
            FLAGS = ~(flagB | flagC) & flagSet;
        }

        @Override
        public final int getFlags() {
            return FLAGS;
        }
    }

    public static final class NoDragFlags extends DragFlags {
        public static final NoDragFlags INSTANCE = new NoDragFlags();

        @Override
        public final int getFlags() {
            return 0;
        }
    }
}
