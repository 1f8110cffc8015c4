/*
 * Runnable that does one of four jobs chosen by kind, casting its three untyped fields per case.
 * It executes a database statement, invokes a login SDK's private success handler by reflection,
 * saves a changed locale and year of birth to the cached profile and its database, or hands the
 * fields to a push utility. The constructor takes kind second, between first and the other two
 * values.
 */
package app.support;

import android.os.Bundle;

import com.facebook.login.LoginClient;
import com.facebook.login.NativeAppLoginMethodHandler;
import com.telvazo.android.data.models.profile.ProfileModel;
import com.telvazo.android.data.repo.profile.ProfileRepo;
import com.moengage.pushbase.internal.UtilsKt;
import com.moengage.pushbase.model.PushService;

import java.util.Set;

public final class TaskRunner implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                androidx.room.RoomDatabase db = (androidx.room.RoomDatabase) first;
                androidx.sqlite.db.SupportSQLiteStatement _stmt = (androidx.sqlite.db.SupportSQLiteStatement) second;
                android.database.Cursor _internalResult = (android.database.Cursor) third;
                // db and the cursor are only null-checked through getClass(); the statement is the
                // only thing executed.
                db.getClass();
                _stmt.execute();
                _internalResult.getClass();
                break;
            case 1:
                // The SDK keeps this step in a private lambda of NativeAppLoginMethodHandler.
                try {
                    // The method is looked up by exact name and parameter types on every run. If
                    // that name changes, the lookup fails and run throws IllegalStateException.
                    java.lang.reflect.Method step = NativeAppLoginMethodHandler.class.getDeclaredMethod("processSuccessResponse$lambda-0",
                            NativeAppLoginMethodHandler.class, LoginClient.Request.class, Bundle.class);
                    step.setAccessible(true);
                    // The receiver is null because the method is static; the three fields are its
                    // arguments in order.
                    step.invoke(null, (NativeAppLoginMethodHandler)first, (LoginClient.Request)second, (Bundle)third);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                break;
            case 2:
                String name = (String)(first);
                String yearOfBirth = (String)(second);
                ProfileRepo repo = (ProfileRepo) third;
                NullChecks.checkParameter(repo, "this$0");

                // Locale and year of birth are handled separately, so either may be null and only
                // the non-null ones are saved. Each is set on the cached profile and written to
                // the database under that profile's customer id.
                if (name != null) {
                    ProfileModel profileModel = repo.profile;
                    if (profileModel != null) {
                        profileModel.setLocale(name);
                    }
                    ProfileStore store = repo.db.profileDao();
                    String customerId = repo.profile != null ? repo.profile.getCustomerId() : null;
                    NullChecks.checkNotNull(customerId);
                    store.updateField(name, customerId);
                }
                if (yearOfBirth != null) {
                    ProfileModel profileModel2 = repo.profile;
                    if (profileModel2 != null) {
                        profileModel2.setYob(yearOfBirth);
                    }

                    ProfileStore s = repo.db.profileDao();
                    String yob = yearOfBirth;
                    ProfileModel currentProfile = repo.profile;
                    String yobCustomerId = currentProfile != null ? currentProfile.getCustomerId() : null;
                    NullChecks.checkNotNull(yobCustomerId);
                    s.saveField(yob, yobCustomerId);
                }
                // Runs even when both values were null, so observers receive the cached profile
                // again.
                repo.profileLiveData.update(repo.profile);
                break;
            default:
                Set items = (Set) first;
                String text = (String )second;
                // The arguments go in the order third, second, first.
                UtilsKt.b((PushService) third, text, items);
        }
    }


    public TaskRunner(Object first, int kind,Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
