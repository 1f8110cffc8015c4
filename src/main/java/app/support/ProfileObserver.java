/*
 * An observer for the home activity that reacts to any emitted value. If the activity has a
 * profile repository, it resets the analytics profile and reloads the stored profile. It then
 * always runs the activity's login check and profile fetch.
 */
package app.support;

import androidx.lifecycle.Observer;
import com.telvazo.android.data.repo.profile.ProfileRepo;
import com.telvazo.android.presentation.home.activity.HomeActivity2;

public final class ProfileObserver<T> implements Observer {
  public final HomeActivity2 activity;

  public ProfileObserver(HomeActivity2 activity) {
    this.activity = activity;
  }

  public final void onChanged(Object value) {
    if (this.activity.getProfileRepo() != null) {
      ProfileRepo.resetAnalyticsProfile();
    }
    ProfileRepo profileRepo = this.activity.getProfileRepo();
    if (profileRepo != null) {
      profileRepo.loadExistingProfile();
    }
    HomeActivity2.checkLoginAndFetchProfile(this.activity);
  }
}
