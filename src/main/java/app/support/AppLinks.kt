package app.support

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens an app link, handing its web link on for the screen that falls back to it. */
fun Context.openAppLink(appLink: String, webLink: String) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(appLink))
    intent.putExtra("KEY_PERFORMER_WEBLINK", webLink)
    startActivity(intent)
}
