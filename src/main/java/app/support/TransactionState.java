/*
 * Callback contract together with its state classes. The nested classes form one inheritance
 * chain: StateNode, PendingState, ActiveState, ChildState, State2, BaseState, ResultState and
 * FailedState. A FailedState therefore carries every field along that chain. createCanceller takes
 * a PendingState, and every other call that has an argument takes a FailedState.
 */
package app.support;

public interface TransactionState {

    class BaseState extends State2 {
        public BaseListener pendingResult;
    }

    class ChildState extends ActiveState {
    }

    public final class FailedState extends ResultState {
        public Exception error;
    }

    public class ActiveState extends PendingState {
        public ServerHost handler;
        public ResponseCallback callback;
        public TaskCompletionCallback decider;
        public HeadersCallback listener;
    }

    public class PendingState extends StateNode {
        public RequestSpec.Key key;
        public Canceller value;
    }

    public class State2 extends ChildState {
    }

    public class StateNode {
        public LoadParams owner;
        /**
         * Each node gets its own SwitchableDelegate when it is constructed.
         */
        public SwitchableDelegate log = new SwitchableDelegate();
    }

    class ResultState extends BaseState {
    }

    Canceller createCanceller(PendingState pendingState);

    void begin(FailedState failedState);

    void update(FailedState failedState);

    boolean accept(FailedState failedState);

    void finish(FailedState failedState);

    void reset();

    void fail(FailedState failedState);

    void release(FailedState failedState);
}
