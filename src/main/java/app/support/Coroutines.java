/*
 * Groups stateless helpers with a Predicate and ChannelRegistry implementation that keeps no state
 * of its own. createSharedFlowDefaults fills in defaulted arguments from a bit mask and passes
 * them to createSharedFlow, which checks them and sizes a SharedFlowImpl. The registry side stores
 * nothing, so it always reports an empty registry. The other helpers run an action only for a
 * logged-in session, map a LiveData through a converter and resume a continuation through
 * kotlinx's cancellable resume.
 */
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

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.serialization.KSerializer;

public final class Coroutines implements io.requery.util.function.Predicate, ChannelRegistry {
  public Coroutines() {}
  
  public Coroutines(Headers headers) {}

  @Override
  public void register(ChannelManager.b.b_2.c item) {
    // Only rejects a null item; nothing is stored, so registered items never appear in
    // getChannels.
    Intrinsics.checkNotNullParameter(item, "item");
  }

  @Override
  public boolean isEmpty() {
    // Always true, since getChannels returns an empty list on every call and the class is final.
    return getChannels().isEmpty();
  }

  @Override
  public Collection getChannels() {
    List list = Collections.emptyList();
    Intrinsics.checkNotNullExpressionValue(list, "Collections.emptyList()");
    return list;
  }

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
    // Third rule: when replay and extraBufferCapacity are both 0, SUSPEND is the only accepted
    // strategy, so (0, 0, DROP_OLDEST) throws while (1, 0, DROP_OLDEST) passes.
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
    // Total buffer size, for example replay 2 with extraBufferCapacity 3 gives 5; replay
    // Integer.MAX_VALUE with extraBufferCapacity 1 wraps negative and is clamped below.
    int capacity = extraBufferCapacity + replay;
    // An overflowing sum means an unbounded buffer.
    if (capacity < 0)
      capacity = Integer.MAX_VALUE; 
    return new kotlinx.coroutines.flow.SharedFlowImpl<>(replay, capacity, onBufferOverflow);
  }

  // Each set bit in mask replaces the matching argument with its default.
  public static kotlinx.coroutines.flow.SharedFlowImpl createSharedFlowDefaults(int replay, int extraBufferCapacity, BufferOverflow onBufferOverflow, int mask) {
    // For example, mask 5 (bits 0x1 and 0x4) resets replay to 0 and the strategy to SUSPEND but
    // keeps extraBufferCapacity, and mask 7 gives (0, 0, SUSPEND), which passes every check.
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
    // Any value that is not an Attribute fails this cast with a ClassCastException.
    io.requery.meta.Attribute attribute = (io.requery.meta.Attribute) value;
    // Matches only lazy attributes whose cascade actions do not include NONE.
    return (attribute.isLazy() && !attribute.getCascadeActions().contains(CascadeAction.NONE));
  }

  public static final void runWhenReady(LiveStreamFragment fragment, String key, Bundle bundle, Function0 action) {
    Intrinsics.checkNotNullParameter(action, "action");
    // When no one is logged in, the action is not kept for later; the fragment is asked to open
    // authentication with the bundle and key instead.
    if (AuthSession.isLoggedIn()) {
      action.invoke();
    } else {
      fragment.openAuthentication(bundle, key);
    } 
  }

  public static final kotlinx.serialization.descriptors.SerialDescriptor createSerialized(String name, KSerializer serializer) {
    return kotlinx.serialization.internal.InlineClassDescriptorKt.InlinePrimitiveDescriptor(name, serializer);
  }

  public static androidx.lifecycle.MediatorLiveData transformLiveData(LiveData source, Converter3 converter) {
    androidx.lifecycle.MediatorLiveData mediator = new androidx.lifecycle.MediatorLiveData();
    // The mediator observes source only while it has active observers, and each value is converted
    // before setValue, which must run on the main thread.
    mediator.addSource(source, value -> mediator.setValue(converter.apply(value)));
    return mediator;
  }

  // Dispatches the result when the dispatcher requires it, otherwise resumes in place on the
  // current event loop: the library's own resumeCancellableWith, which this was a copy of.
  public static final void resumeDispatched(Continuation continuation, Object result, Callback2 onCancellation) {
    // Every caller passes no onCancellation handler; the library's form takes none.
    kotlinx.coroutines.internal.DispatchedContinuationKt.resumeCancellableWith(continuation, result);
  }
  
  static {
    // Runs once at class load; each holder gets its own name and the same second argument, 2.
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
