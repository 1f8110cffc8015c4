/*
 * Injection provider that builds one of two objects, chosen by switchId, from owner and two other
 * providers. Id 0 casts owner to AppModule, gets a Retrofit and a Gson, creates the
 * ApsaraAPIService implementation with Retrofit, and wraps the service and Gson in a new
 * ApsaraAPIRepository. Any other id casts owner to SearchResultTabModule and gets a
 * SearchResultViewModel scoped to the provided fragment, built by a factory around the provided
 * repository.
 */
package app.support;

import com.google.gson.Gson;
import com.telvazo.android.data.repo.apsara.ApsaraAPIService;
import com.telvazo.android.presentation.search.fragment.SearchResultTabFragment;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SwitchingProvider implements Provider
{
    /**
     * 0 selects the repository branch and any other value selects the view model branch. Owner and
     * both providers must match the casts of the chosen branch.
     */
    public final int switchId;
    public final Object owner;
    public final Provider firstProvider;
    public final Provider secondProvider;

    public SwitchingProvider(Object owner, Provider firstProvider, Provider secondProvider, int switchId)
    {
        this.switchId = switchId;
        this.owner = owner;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public final Object get()
    {
        switch(switchId)
        {
            case 0:
                AppModule component = (AppModule) owner;
                // Both dependencies are pulled on every get, so each call creates a new service
                // and a new repository.
                Retrofit retrofit = (Retrofit) firstProvider.get();
                Gson gson = (Gson) secondProvider.get();
                component.getClass();
                Intrinsics.checkNotNullParameter(retrofit, "retrofit");
                Intrinsics.checkNotNullParameter(gson, "gson");
                ApsaraAPIService service = (ApsaraAPIService) retrofit.create(ApsaraAPIService.class);
                return new com.telvazo.android.data.repo.apsara.ApsaraAPIRepository(service, gson);
            default:
                SearchResultTabModule module = (SearchResultTabModule) owner;
                SearchResultTabFragment fragment = (SearchResultTabFragment) firstProvider.get();
                com.telvazo.android.data.repo.search.repo.SearchRepo2 repo = (com.telvazo.android.data.repo.search.repo.SearchRepo2) secondProvider.get();
                module.getClass();
                SearchResultViewModel.Factory factory = new SearchResultViewModel.Factory(repo);
                // ViewModelProvider keeps one instance per key in the fragment's store. Repeated
                // calls for the same fragment return the same view model, and the factory runs
                // only when none exists yet.
                SearchResultViewModel viewModel = (SearchResultViewModel) new androidx.lifecycle.ViewModelProvider(fragment, factory).get(SearchResultViewModel.class);
                CommonUtils2.checkProvidesNotNull(viewModel);
                return viewModel;
        }
    }
}
