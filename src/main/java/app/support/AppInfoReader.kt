package app.support

import android.content.Context

/** Reads the installed app's details; index 0 is the version name. */
class AppInfoReader(private val context: Context) {
    fun readInfo(): Array<Any> {
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        return arrayOf(packageInfo.versionName ?: "")
    }
}
