package app.support;

import com.telvazo.android.data.repo.profile.ProfileRepo;

/**
 * This factory builds a ProfileViewModel from the two repos.
 */
public final class ProfileViewModelFactory2 implements androidx.lifecycle.v.b {
    public final ProfileRepo profileRepo;
    public final GoClubRepo goClubRepo;

    public ProfileViewModelFactory2(ProfileRepo profileRepo, GoClubRepo goClubRepo) {
        this.profileRepo = profileRepo;
        this.goClubRepo = goClubRepo;
    }

    @Override
    public final androidx.lifecycle.s a(Class cls, CreationExtras extras) {
        return CoreUtils2.createViewModel(this, cls, extras);
    }

    @Override
    public final <T extends androidx.lifecycle.s> T b(Class<T> cls) {
        // cls is ignored. The cast is unchecked, so requesting another type fails only where the
        // result is used.
        return (T) new ProfileViewModel(this.profileRepo, this.goClubRepo);
    }
}
