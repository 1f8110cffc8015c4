/*
 * LiveData observer for the details fragment; observerType chooses its behavior. Type 0 reruns
 * setupViews on any string change and ignores the value. Any other type handles an episode list. A
 * non-empty list re-registers the zipPlayerData observer with that list, collects the episodes'
 * non-null ids, and passes them to the view model's disk executor through a TaskDispatcher with
 * code 7. An empty list is ignored.
 */
package app.support;

import androidx.lifecycle.Observer;
import com.telvazo.android.presentation.detail.fragment.GoPlayDetailsFragment2;
import com.telvazo.android.presentation.detail.viewmodel.DetailsViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DetailsObserver2 implements Observer {
    /**
     * 0 selects the view-setup branch; every other value selects the episode-list branch.
     */
    public final int observerType;
    public final GoPlayDetailsFragment2 fragment;

    public DetailsObserver2(GoPlayDetailsFragment2 detailsFragment, int i) {
        this.observerType = i;
        this.fragment = detailsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.observerType) {
            case 0:
                GoPlayDetailsFragment2 detailsFragment = this.fragment;
                String str = (String) obj;
                int index = GoPlayDetailsFragment2.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(detailsFragment, "this$0");
                // The emitted string is not used; any emission triggers a full view setup.
                detailsFragment.setupViews();
                return;
            default:
                GoPlayDetailsFragment2 detailsFragment2 = this.fragment;
                List list = (List) obj;
                int i = GoPlayDetailsFragment2.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(detailsFragment2, "this$0");
                // A null list throws here.
                Intrinsics.checkNotNullExpressionValue(list, "episodeList");
                // An empty list changes nothing and keeps the current zipPlayerData observer.
                if (!list.isEmpty()) {
                    LogHub.verbose("Episode list received episode count : " + list.size());
                    // Each non-empty list replaces the episode-rows observer with one holding that list
                    // (TaggedObserver's, which appends the rows to the details list).
                    detailsFragment2.getViewModel().zipPlayerData.removeObservers(detailsFragment2);
                    detailsFragment2.getViewModel().zipPlayerData.observe(detailsFragment2, new FragmentObserver3(detailsFragment2, list, new ArrayList(), 0));
                    // Collect the ids of the episodes that have one
                    Iterable<EpisodeModel> iterable = list;
                    // Episodes without an id are dropped. For example, ids "a", null and "c" give
                    // ["a", "c"].
                    ArrayList arrayList = new ArrayList();
                    for (Object obj2 : iterable) {
                        if (((EpisodeModel) obj2).episode.getId() != null) {
                            arrayList.add(obj2);
                        }
                    }
                    Iterable iterable2 = (List) arrayList;
                    ArrayList arrayList2 = new ArrayList(CollectionUtils.sizeOrDefault(iterable2, 10));
                    Iterator iterator = iterable2.iterator();
                    while (iterator.hasNext()) {
                        Object next = iterator.next();
                        arrayList2.add(((EpisodeModel) next).episode.getId());
                    }
                    DetailsViewModel viewModel = detailsFragment2.getViewModel();
                    AppExecutors appExecutors = viewModel.appExecutors;
                    // appExecutors must be initialized on the view model, or this branch throws
                    // after the observer has already been replaced.
                    if (appExecutors != null) {
                        // The id list is processed on the disk executor, not inside this callback.
                        appExecutors.diskExecutor.execute(new TaskDispatcher(7, viewModel, arrayList2));
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("appExecutors");
                        throw null;
                    }
                }
                return;
        }
    }
}
