package app.support;

import androidx.viewbinding.ViewBinding;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * Each holder owns one job, and its scope runs on the immediate main dispatcher. The job's
 * coroutines are cancelled on rebinding and on clearing; the job stays, for the next bind's.
 */
public final class ScopedViewModel<T extends ViewBinding> extends ItemViewHolder<T> {
    public final kotlinx.coroutines.CompletableJob dispatcher;
    public final CoroutineScope scope;

    public ScopedViewModel(T binding) {
        super(binding);
        this.dispatcher = kotlinx.coroutines.SupervisorKt.SupervisorJob(null);
        kotlinx.coroutines.MainCoroutineDispatcher mainDispatcherImmediate = kotlinx.coroutines.Dispatchers.getMain().getImmediate();
        // Fails fast with a NullPointerException if no immediate dispatcher was returned.
        mainDispatcherImmediate.getClass();
        this.scope = CoroutineScopeKt.CoroutineScope(CoroutineContext.DefaultImpls.plus(mainDispatcherImmediate, this.dispatcher));
    }

    @Override
    public void bind(GroupItem group, ViewClickListener2 itemClickListener, OnItemLongClickListener itemLongClickListener) {
        // Cancels first so coroutines started for an earlier item stop before the new item binds.
        kotlinx.coroutines.JobKt.cancelChildren(this.dispatcher, (java.util.concurrent.CancellationException) null);
        super.bind(group, itemClickListener, itemLongClickListener);
    }

    @Override
    public void unbind() {
        kotlinx.coroutines.JobKt.cancelChildren(this.dispatcher, (java.util.concurrent.CancellationException) null);
        super.unbind();
    }
}
