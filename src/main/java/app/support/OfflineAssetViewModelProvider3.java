/*
 * Provider that, on each get, takes the video player fragment and the OfflineAssetViewModel
 * factory from their providers and asks a ViewModelProvider scoped to that fragment for the view
 * model. Since the fragment is the store owner, repeated calls for the same fragment return the
 * same cached instance.
 */
package app.support;

import androidx.lifecycle.ViewModelProvider;

import com.telvazo.android.presentation.offline.viewmodel.OfflineAssetViewModel;
import com.telvazo.android.presentation.video.fragment.GoVideoPlayerFragment;

import javax.inject.Provider;

public final class OfflineAssetViewModelProvider3 implements Provider {
    public final GoVideoPlayerFragmentModule module;
    public final Provider<GoVideoPlayerFragment> videoPlayerFragmentProvider;
    public final Provider<OfflineAssetViewModel.Factory> viewModelFactoryProvider;

    public OfflineAssetViewModelProvider3(GoVideoPlayerFragmentModule module, Provider provider, Provider assetFactoryProvider) {
        this.module = module;
        this.videoPlayerFragmentProvider = provider;
        this.viewModelFactoryProvider = assetFactoryProvider;
    }

    @Override
    public Object get() {
        GoVideoPlayerFragment fragment = this.videoPlayerFragmentProvider.get();
        OfflineAssetViewModel.Factory factory = this.viewModelFactoryProvider.get();
        OfflineAssetViewModel model = new ViewModelProvider(fragment, factory).get(OfflineAssetViewModel.class);
        // Throws if the result is null, since a provided value must not be null.
        dagger.internal.Preconditions.checkNotNullFromProvides(model);
        return model;
    }
}
