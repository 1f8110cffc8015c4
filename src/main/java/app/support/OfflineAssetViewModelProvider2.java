/*
 * A dependency-injection provider that builds the offline asset view model on demand. Each get
 * call pulls the fragment and the factory from their providers and asks a ViewModelProvider scoped
 * to that fragment for OfflineAssetViewModel.
 */
package app.support;

import androidx.lifecycle.ViewModelProvider;

import com.telvazo.android.downloads.view.HomeDownloadsFragment2;
import com.telvazo.android.presentation.offline.viewmodel.OfflineAssetViewModel;

import javax.inject.Provider;

public final class OfflineAssetViewModelProvider2  implements Provider {
	public final DownloadsModule module;
	public final Provider<HomeDownloadsFragment2> fragmentProvider;
	public final Provider<OfflineAssetViewModel.Factory> viewModelFactoryProvider;
	public OfflineAssetViewModelProvider2(DownloadsModule module, Provider fragmentProvider, Provider viewModelFactoryProvider) {
		this.module = module;
		this.fragmentProvider = fragmentProvider;
		this.viewModelFactoryProvider = viewModelFactoryProvider;
	}
	@Override
	public final Object get() {
		HomeDownloadsFragment2 homeDownloadsFragment = fragmentProvider.get();
		OfflineAssetViewModel.Factory offlineAssetViewModelFactory = viewModelFactoryProvider.get();
		// The view model is kept in the fragment's store, so repeated calls for one fragment
		// return the same instance and the factory builds it only once.
		OfflineAssetViewModel model = new ViewModelProvider(homeDownloadsFragment, offlineAssetViewModelFactory).get(OfflineAssetViewModel.class);
		// Throws if the lookup yields null, instead of returning null to the injection site.
		dagger.internal.Preconditions.checkNotNullFromProvides(model);
		return model;
	}
}
