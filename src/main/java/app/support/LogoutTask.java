/*
 * Clears local account state in a fixed order. It deletes the external cache directory, drops the
 * static customer id and removes the stored refresh and access tokens. It then clears the profile,
 * watch-detail and session caches in GoPlayDB and finally posts a UiActionRunnable to the main
 * thread. It returns TRUE once these steps have run.
 */
package app.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

import com.telvazo.android.common.base.GoPlayBaseActivity;
import com.telvazo.android.data.db.GoPlayDB;
import com.telvazo.android.data.repo.profile.ProfileRepo;

import java.util.concurrent.Callable;

public final class LogoutTask implements Callable<Boolean> {
  public final AppCompatActivity activity;
  public final SharedPrefsUtils sharedPrefsUtils;

  public LogoutTask(GoPlayBaseActivity baseActivity, SharedPrefsUtils prefsUtils) {
    activity = baseActivity;
    sharedPrefsUtils = prefsUtils;
  }

  @Override
  public final Boolean call() {
    AppCompatActivity activity = this.activity;
    SharedPrefsUtils sharedPrefsUtils = this.sharedPrefsUtils;
    Checks.checkParameter(activity, "$activity");
    Checks.checkParameter(sharedPrefsUtils, "$sharedPrefsUtils");
    Context applicationContext = activity.getApplicationContext();
    Checks.checkExpression(applicationContext, "activity.applicationContext");
    try {
      // A failure to delete the cache is printed and ignored, so the token and database cleanup
      // still run.
      UriUtils.deleteDir(applicationContext.getExternalCacheDir());
    } catch(Exception exception) {
      exception.printStackTrace();
    }

    ProfileRepo.customerId = null;
    final SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(
            sharedPrefsUtils.context);
    Checks.checkExpression(defaultSharedPreferences, "preferences");
    final SharedPreferences.Editor edit = defaultSharedPreferences.edit();
    Checks.checkExpression(edit, "editor");
    edit.remove("refreshToken");
    edit.remove("accessToken");
    // apply makes the removals visible in memory at once and writes them to disk asynchronously.
    edit.apply();
    GoPlayDB goPlayDB = GoPlayDB.instance;
    // If no database instance exists yet, all three clears are skipped; each later step reads
    // GoPlayDB.instance again.
    if(goPlayDB != null) {
      goPlayDB.profileDao().clear();
      GoPlayDB goPlayDB2 = GoPlayDB.instance;
      if(goPlayDB2 != null) {
        goPlayDB2.watchDetailDao().deleteAll();
        GoPlayDB goPlayDB3 = GoPlayDB.instance;
        if(goPlayDB3 != null) {
          goPlayDB3.sessionRepository().clearCache();
        } else {
          Checks.throwUninitialized("INSTANCE");
          throw null;
        }
      } else {
        Checks.throwUninitialized("INSTANCE");
        throw null;
      }
    }

    Context applicationContext2 = activity.getApplicationContext();
    Checks.checkExpression(applicationContext2, "activity.applicationContext");
    // The UI step is posted to the main looper, so call itself may run on any thread; the 2
    // selects which action UiActionRunnable performs.
    final Handler handler = new Handler(Looper.getMainLooper());
    final UiActionRunnable uiActionRunnable = new UiActionRunnable(applicationContext2, 2);
    handler.post(uiActionRunnable);
    return Boolean.TRUE;
  }
}
