package app.support

import com.telvazo.android.GoPlay

/** The GoClub screens' data: the flags they keep in the app's preferences. */
class GoClubRepo(app: GoPlay) {
    val localDataSource = LocalDataSource(app.sharedPrefsUtils)

    class LocalDataSource(val preferences: SharedPrefsUtils)
}
