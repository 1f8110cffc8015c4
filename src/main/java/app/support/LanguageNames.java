/*
 * Maps a language code to a display name from string resources. "id" gives bahasa_lang, and every
 * other code, including "en", gives english_lang. A null context yields null for any code.
 */
package app.support;

import android.content.Context;

import com.telvazo.common.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LanguageNames {
    @Nullable
    public static final String getLanguageName(@Nullable Context context, @NotNull String languageType) {
        Intrinsics.checkNotNullParameter(languageType, "languageType");
        // Logs the code, and whether it equals "en" or "id", before the lookup.
        LogHub.debug("user locale " + languageType + " " + Intrinsics.areEqual(languageType, "en") + " " + Intrinsics.areEqual(languageType, "id"));

        String language;
        if (Intrinsics.areEqual(languageType, "en")) {
            language = context != null ? context.getString(R.string.english_lang) : null;
        } else if (Intrinsics.areEqual(languageType, "id")) {
            language = context != null ? context.getString(R.string.bahasa_lang) : null;
        } else {
            language = context != null ? context.getString(R.string.english_lang) : null;
        }

        return language;
    }
}
