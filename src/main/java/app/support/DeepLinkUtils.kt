package app.support

import android.content.Context
import android.net.Uri

/** purchase: how the purchase screen opens an offer's remote link through the app's deep-link router. */
object DeepLinkUtils {
    /** A link without a scheme is one of the app's own (goplay://); any other is opened as it is. */
    @JvmStatic
    fun resolveUri(context: Context, uri: Uri): Uri =
        if (uri.scheme.isNullOrEmpty()) Uri.parse("goplay://$uri") else uri

    /** The router takes the link with the parameters it already carries. */
    @JvmStatic
    fun appendParameters(context: Context, uri: Uri): Uri = uri
}
