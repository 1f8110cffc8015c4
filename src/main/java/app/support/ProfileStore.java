package app.support;

import com.telvazo.android.data.models.profile.ProfileModel;

/**
 * Store for one profile plus string fields set by key. Settings are exposed as LiveData so
 * callers can observe them.
 */
public abstract class ProfileStore {

  public abstract void clear();

  public abstract androidx.lifecycle.LiveData getSettings();

  public abstract void saveField(String key, String value);

  public abstract void updateField(String key, String value);

  public abstract ProfileModel getProfile();

  public abstract void setProfile(ProfileModel profile);
}
