/*
 * Observer that refreshes profile data for the home activity on each emission. When the activity
 * has a repository, it resets the analytics profile and reloads the stored profile; it then runs
 * the activity's login check and profile fetch.
 */
package app.support;

import androidx.lifecycle.Observer;
import com.telvazo.android.data.repo.profile.ProfileRepo;
import com.telvazo.android.presentation.home.activity.HomeActivity2;

public final class HomeProfileObserver<T> implements Observer {
    public final HomeActivity2 activity;

    public HomeProfileObserver(HomeActivity2 homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onChanged(Object value) {
        ((Boolean) value).booleanValue();

        if (this.activity.getProfileRepo() != null) {
            ProfileRepo.resetAnalyticsProfile();
        }

        ProfileRepo profileRepo = this.activity.getProfileRepo();
        if (profileRepo != null) {
            profileRepo.loadExistingProfile();
        }

        // Runs even when getProfileRepo returns null.
        HomeActivity2.checkLoginAndFetchProfile(this.activity);
    }
}
