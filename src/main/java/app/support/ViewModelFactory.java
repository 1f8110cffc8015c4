/*
 * javax.inject Provider that builds one of four objects from two injected providers, chosen by
 * switchId. What the providers supply changes by case: serviceProvider gives a service or a
 * fragment, and repoProvider gives a preferences helper, Gson or a repository. Cases 2 and 3 get
 * their view model through ViewModelProvider scoped to the supplied fragment.
 */
package app.support;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.telvazo.android.data.authenticator.GoPlayAuthenticatorService;
import com.telvazo.android.data.beacon.BeaconUnauthorizedHandler;
import com.telvazo.android.data.repo.order.api.MobileOrderAPIService;
import com.telvazo.android.data.repo.search.repo.SearchRepo;
import com.telvazo.android.presentation.search.fragment.SearchResultTabFragment;
import com.telvazo.android.presentation.seeAll2.fragment.SeeAllFragment2;
import com.telvazo.android.presentation.seeAll2.repo.SeeAllSearchRepo2;

import javax.inject.Provider;

public final class ViewModelFactory implements Provider {
   public final int switchId;
   public final Provider repoProvider;
   public final Object owner;
   public final Provider serviceProvider;

   public ViewModelFactory(Object owner, Provider serviceProvider, Provider repoProvider, int switchId) {
      this.switchId = switchId;
      this.owner = owner;
      this.serviceProvider = serviceProvider;
      this.repoProvider = repoProvider;
   }

   @Override
   public Object get() {
      // Ids 0 to 2 have their own cases; any other id builds the see-all view model.
      switch(this.switchId) {
      case 0:
         GoPlayAuthenticatorService authenticatorService = (GoPlayAuthenticatorService)this.serviceProvider.get();
         SharedPrefsUtils sharedPrefsUtils = (SharedPrefsUtils)this.repoProvider.get();
         return new BeaconUnauthorizedHandler(authenticatorService, sharedPrefsUtils);
      case 1:
         MobileOrderAPIService orderService = (MobileOrderAPIService)this.serviceProvider.get();
         Gson gson = (Gson)this.repoProvider.get();
         return new MobileOrderRepo(orderService, gson);
      // ViewModelProvider returns the SearchResultViewModel already held for this fragment, or
      // creates one through the factory, so repeated calls for the same fragment return the same
      // instance.
      case 2:
         SearchResultTabFragment searchFragment = (SearchResultTabFragment)this.serviceProvider.get();
         SearchRepo searchRepo = (SearchRepo)this.repoProvider.get();
         SearchResultViewModel searchModel = new ViewModelProvider(searchFragment, new SearchResultViewModel.ProviderFactory(searchRepo)).get(SearchResultViewModel.class);
         // Throws NullPointerException if no view model came back.
         dagger.internal.Preconditions.checkNotNull(searchModel);
         return searchModel;
      default:
         SeeAllFragment2 seeAllFragment = (SeeAllFragment2)this.serviceProvider.get();
         SeeAllSearchRepo2 seeAllRepo = (SeeAllSearchRepo2)this.repoProvider.get();
         SeeAllViewModel2 seeAllModel = new ViewModelProvider(seeAllFragment, new SeeAllViewModel2.ProviderFactory(seeAllRepo)).get(SeeAllViewModel2.class);
         dagger.internal.Preconditions.checkNotNull(seeAllModel);
         return seeAllModel;
      }
   }
}
