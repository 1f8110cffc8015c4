package app.support;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.paging.multicast.ChannelManager;

import com.telvazo.live.legacy.features.livestream.LiveStreamFragment;
import com.koushikdutta.async.http.Headers;

import io.requery.CascadeAction;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CancellationException;

import kotlin.Result;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.internal.ThreadContextKt;
import kotlinx.serialization.KSerializer;

public final class Coroutines implements Predicate, ChannelRegistry {
  public Coroutines() {}
  
  public Coroutines(Headers headers) {}

  @Override
  public void register(ChannelManager.b.b_2.c item) {
    // Only null-checks the item and stores nothing, so the registry stays empty.
    Intrinsics.checkNotNullParameter(item, "item");
  }

  @Override
  public boolean isEmpty() {
    // Always true, because getChannels always returns the empty list.
    return getChannels().isEmpty();
  }

  @Override
  public Collection getChannels() {
    List list = Collections.emptyList();
    Intrinsics.checkNotNullExpressionValue(list, "Collections.emptyList()");
    return list;
  }

  /**
   * replay and extraBufferCapacity must not be negative. Any strategy other than SUSPEND needs at
   * least one buffer slot, or there is nothing to drop.
   */
  public static final kotlinx.coroutines.flow.SharedFlowImpl createSharedFlow(int replay, int extraBufferCapacity, BufferOverflow onBufferOverflow) {
    boolean valid;
    if (replay >= 0) {
      valid = true;
    } else {
      valid = false;
    }
    if (!valid) {
      StringBuilder stringBuilder = new StringBuilder("replay cannot be negative, but was ");
      stringBuilder.append(replay);
      throw new IllegalArgumentException(stringBuilder.toString());
    } 
    if (extraBufferCapacity >= 0) {
      valid = true;
    } else {
      valid = false;
    } 
    if (!valid) {
      StringBuilder stringBuilder = new StringBuilder("extraBufferCapacity cannot be negative, but was ");
      stringBuilder.append(extraBufferCapacity);
      throw new IllegalArgumentException(stringBuilder.toString());
    } 
    valid = false;
    if (replay > 0)
      valid = true; 
    if (extraBufferCapacity > 0)
      valid = true; 
    if (onBufferOverflow == BufferOverflow.SUSPEND)
      valid = true; 
    if (!valid) {
      StringBuilder stringBuilder = new StringBuilder("replay or extraBufferCapacity must be positive with non-default onBufferOverflow strategy ");
      stringBuilder.append(onBufferOverflow);
      throw new IllegalArgumentException(stringBuilder.toString());
    } 
    // For example, replay 1 plus extra 64 gives 65, while replay Integer.MAX_VALUE plus extra 1
    // wraps negative and becomes Integer.MAX_VALUE.
    int capacity = extraBufferCapacity + replay;
    // An overflowing sum means an unbounded buffer.
    if (capacity < 0)
      capacity = Integer.MAX_VALUE; 
    return new kotlinx.coroutines.flow.SharedFlowImpl<>(replay, capacity, onBufferOverflow);
  }

  // Each set bit in mask replaces the matching argument with its default.
  public static kotlinx.coroutines.flow.SharedFlowImpl createSharedFlowDefaults(int replay, int extraBufferCapacity, BufferOverflow onBufferOverflow, int mask) {
    // For example, mask 0x3 zeroes both sizes but keeps the given strategy, so a strategy other
    // than SUSPEND then fails validation.
    if ((mask & 0x1) != 0)
      replay = 0; 
    if ((mask & 0x2) != 0)
      extraBufferCapacity = 0; 
    if ((mask & 0x4) != 0)
      onBufferOverflow = BufferOverflow.SUSPEND; 
    return createSharedFlow(replay, extraBufferCapacity, onBufferOverflow);
  }

  @Override
  public boolean test(Object value) {
    // Throws ClassCastException for values that are not AttributeInfo. Matches only lazy
    // attributes whose cascade actions exclude NONE.
    AttributeInfo attribute = (AttributeInfo) value;
    return (attribute.isLazy() && !attribute.getCascadeActions().contains(CascadeAction.NONE));
  }

  public static final void runWhenReady(LiveStreamFragment fragment, String key, Bundle bundle, Function0 action) {
    Intrinsics.checkNotNullParameter(action, "action");
    // When logged out, the action is not run here; authentication is launched with the bundle and
    // key instead.
    if (AuthSession.isLoggedIn()) {
      action.invoke();
    } else {
      fragment.launchAuthentication(bundle, key);
    } 
  }

  public static final NamedSerializer createSerialized(String name, KSerializer serializer) {
    return new NamedSerializer(name, new SerializerHolder(serializer));
  }

  public static MediatorData transformLiveData(LiveData source, Converter3 converter) {
    MediatorData mediator = new MediatorData();
    mediator.addSource(source, new MappingObserver(converter, mediator));
    return mediator;
  }

  // Dispatches the result when the dispatcher requires it, otherwise resumes in place on the current event loop.
  public static final void resumeDispatched(Continuation continuation, Object result, Callback2 onCancellation) {
    if (continuation instanceof DispatchedContinuation) {
      DispatchedContinuation dispatched = (DispatchedContinuation) continuation;
      Throwable throwable = Result.exceptionOrNull_impl(result);
      boolean cancelled = false;
      Object state;
      // A success with an onCancellation handler is wrapped, so the handler can receive the value
      // if cancellation wins.
      if (throwable == null) {
        if (onCancellation != null) {
          state = new CompletedWithCancellation(onCancellation, result);
        } else {
          state = result;
        } 
      } else {
        state = new ExceptionWrapper(false, throwable);
      } 
      // state and resumeMode are set before dispatching because the dispatched task reads them.
      if (dispatched.dispatcher.isDispatchNeeded(dispatched.getContext())) {
        dispatched.state = state;
        dispatched.resumeMode = 1;
        dispatched.dispatcher.dispatch(dispatched.getContext(), dispatched);
      } else {
        EventLoop eventLoop = EventLoopHolder.current();
        // If an unconfined loop is already running on this thread, the task is queued so that
        // nested resumes don't grow the stack.
        if (eventLoop.isUnconfinedLoopActive()) {
          dispatched.state = state;
          dispatched.resumeMode = 1;
          eventLoop.dispatchUnconfined(dispatched);
        } else {
          // Every exit must balance this increment; the normal path and the rethrow path both
          // decrement.
          eventLoop.incrementUseCount(true);
          try {
            kotlinx.coroutines.Job job = dispatched.getContext().get(kotlinx.coroutines.Job.Key);
            // If the job is no longer active, the coroutine resumes with its cancellation instead
            // of the result.
            if (job != null && !job.isActive()) {
              CancellationException cancellation = job.getCancellationException();
              dispatched.cancelCompletedResult(state, cancellation);
              dispatched.resumeWith((kotlin.ResultKt.createFailure(cancellation)));
              cancelled = true;
            } 
            if (!cancelled) {
              Continuation delegate = dispatched.continuation;
              Object countOrElement = dispatched.countOrElement;
              CoroutineContext coroutineContext = delegate.getContext();
              // The coroutine's thread-context elements are installed for this resume and restored
              // in the finally block.
              Object oldValue = ThreadContextKt.c(coroutineContext, countOrElement);
              UndispatchedCoroutine undispatched;
              if (oldValue != ThreadContextKt.a) {
                undispatched = CoroutineContextKt.c(delegate, coroutineContext, oldValue);
              } else {
                undispatched = null;
              } 
              try {
                dispatched.continuation.resumeWith(result);
                UnitValue unitValue = UnitValue.instance;
              } finally {
                if (undispatched == null || undispatched.clearThreadContext())
                  ThreadContextKt.a(coroutineContext, oldValue); 
              } 
            } 
            while (eventLoop.processUnconfinedEvent());
          } catch (Throwable fatal) {
            try {
              dispatched.handleFatalException(fatal, null);
            } catch (Throwable error) {
              eventLoop.decrementUseCount(true);
              throw error;
            } 
          } 
          eventLoop.decrementUseCount(true);
        } 
      } 
      return;
    } 
    // Other continuations resume directly, and onCancellation is not consulted.
    continuation.resumeWith(result);
  }
  
  static {
    RESUME_TOKEN = new SparseMapHolder("RESUME_TOKEN", 2);
    UNDEFINED = new SparseMapHolder("UNDEFINED", 2);
    REUSABLE_CLAIMED = new SparseMapHolder("REUSABLE_CLAIMED", 2);
    NO_VALUE = new SparseMapHolder("NO_VALUE", 2);
    columns = new String[] { "_id", "gtime", "details" };
  }
  public static final SparseMapHolder RESUME_TOKEN;
  public static final SparseMapHolder UNDEFINED;
  public static final SparseMapHolder REUSABLE_CLAIMED;
  public static final SparseMapHolder NO_VALUE;
  public static final String[] columns;
}
