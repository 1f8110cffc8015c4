/*
 * ViewModelProvider.Factory that builds a ProfileViewModel from the two repositories it holds. The
 * extras-aware create delegates to CoreUtils2.createViewModel with this factory. The class-only
 * create ignores the requested class and always returns a new ProfileViewModel.
 */
package app.support;

import androidx.lifecycle.viewmodel.CreationExtras;

import com.telvazo.android.data.repo.profile.ProfileRepo;

public final class ProfileViewModelFactory2 implements androidx.lifecycle.ViewModelProvider.Factory {
    public final ProfileRepo profileRepo;
    public final GoClubRepo goClubRepo;

    public ProfileViewModelFactory2(ProfileRepo profileRepo, GoClubRepo goClubRepo) {
        this.profileRepo = profileRepo;
        this.goClubRepo = goClubRepo;
    }

    @Override
    public final androidx.lifecycle.ViewModel create(Class cls, CreationExtras extras) {
        return CoreUtils2.createViewModel(this, cls, extras);
    }

    @Override
    public final <T extends androidx.lifecycle.ViewModel> T create(Class<T> cls) {
        return (T) new ProfileViewModel(this.profileRepo, this.goClubRepo);
    }
}
