/*
 * Maps a network Resource holding a ProfileModel into a Resource2 holding a Profile. LOADING with
 * data becomes Loaded, and SUCCESS with data becomes Updated; both are converted through
 * GoPlay.toProfile. ERROR with an error becomes Failed with an IOException, and every other
 * combination becomes Failed with an IllegalStateException.
 */
package app.support;

import com.telvazo.android.GoPlay;
import com.telvazo.android.data.models.network.Status;
import com.telvazo.android.data.models.profile.ProfileModel;
import com.telvazo.profile.model.Profile;

import java.io.IOException;

public final class ProfileStateMapper<I, O> implements Converter3 {
   public final GoPlay goPlay;

   public ProfileStateMapper(GoPlay goPlay) {
      this.goPlay = goPlay;
   }

   @Override
   public final Object apply(Object input) {
      Resource response = (Resource) input;
      Status status = response.status;
      if (status == Status.LOADING) {
         Object data = response.data;
         if (data != null) {
            GoPlay goPlay = this.goPlay;
            ProfileModel model = (ProfileModel) data;
            GoPlay instance = GoPlay.instance;
            goPlay.getClass();
            Profile profile = GoPlay.toProfile(model);
            return new Resource2.Loaded<>(profile);
         }
      }

      if (status == Status.SUCCESS) {
         Object data = response.data;
         if (data != null) {
            GoPlay goPlay = this.goPlay;
            ProfileModel model = (ProfileModel) data;
            GoPlay instance = GoPlay.instance;
            goPlay.getClass();
            Profile profile = GoPlay.toProfile(model);
            return new Resource2.Updated<>(profile);
         }
      }

      // LOADING or SUCCESS without data also reaches this point, since both fall through the
      // branches above.
      Resource2<Object> result;
      if (status == Status.ERROR && response.error != null) {
         ApiError error = response.error;
         Intrinsics.checkNotNull(error);
         int code = error.code;
         ApiError sameError = response.error;
         Intrinsics.checkNotNull(sameError);
         // Error code 404 with message "Not found" gives "404 - Not found".
         String message = code + " - " + sameError.message;
         IOException exception = new IOException(message);
         result = new Resource2.Failed(exception);
      } else {
         // Covers ERROR without an error object and any status other than the three checked.
         IllegalStateException exception = new IllegalStateException("This state shouldn't be possible");
         result = new Resource2.Failed(exception);
      }

      return result;
   }
}
