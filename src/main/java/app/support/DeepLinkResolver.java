/*
 * Turns an incoming deep-link string into the app's own link form, with the home link as the
 * fallback.
 */
package app.support;

import android.net.Uri;

import com.telvazo.android.GoPlay;

import java.util.List;

import kotlin.text.Regex;

public final class DeepLinkResolver {

    public static String resolveDeepLink(String str) {
        String formattedDeepLink;
        // Null input, empty input, and strings matching neither the remotelink pattern nor the
        // inbox pattern all become the home link; a match may occur anywhere in the string.
        if (str == null || str.length() == 0 || !new Regex("(goplay://remotelink\\?link=)|(goplay://inbox)").containsMatchIn(str)) {
            formattedDeepLink = "goplay://home";
        } else {
            List list = kotlin.text.StringsKt.split(str, new String[]{"?link="}, false, 0);
            if (list.isEmpty() || list.size() < 2) {
                formattedDeepLink = str;
            } else {
                // Only the text between the first and second ?link= is used, because the split is
                // applied at every occurrence.
                Uri uri = Uri.parse((String) list.get(1));
                Uri unwrapped = DeepLinkUris.unwrap(GoPlay.Companion.getAppInstance(), uri);
                formattedDeepLink = DeepLinkUris.getFormattedDeepLink(GoPlay.Companion.getAppInstance(), unwrapped).toString();
            }
        }
        return formattedDeepLink;
    }
}
