package app.support;

import android.content.Context;

/** Web page URLs in the app's language: the saved language goes in the "ll" query parameter. */
public final class LanguageUrls {
    private LanguageUrls() {
    }

    public static String appendLanguage(Context context, String url) {
        return url + (url.contains("?") ? "&" : "?") + "ll=" + LocaleHelper.getSavedLanguage(context);
    }
}
