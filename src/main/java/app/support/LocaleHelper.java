/*
 * Keeps the chosen language code in default shared preferences under one key and builds contexts
 * configured with it. getSavedLanguage reads the key and, when it is unset, derives en or id from
 * the first configured locale without saving anything. applySavedLanguage falls back on the system
 * locale in a similar way and then calls updateLocale. updateLocale saves the code, sets the JVM
 * default locale and returns a context carrying that locale and its layout direction.
 */
package app.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.preference.PreferenceManager;

import androidx.core.os.LocaleListCompat;

import com.telvazo.common.Language;

import java.util.Locale;

/**
 * Stores the selected language and applies it to a context.
 */
public final class LocaleHelper {

	public static String getSavedLanguage(Context context) {
		Intrinsics.checkNotNullParameter(context, "context");
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		String selectedLanguage = prefs.getString("Locale.Helper.Selected.Language", "");
		// A null or blank stored value falls back to the current configuration's first locale.
		if (selectedLanguage == null || StringUtils.isBlank(selectedLanguage)) {
			Configuration configuration = context.getResources().getConfiguration();
			int sdkInt = Build.VERSION.SDK_INT;
			LocaleListCompat localeList;
			if (sdkInt >= Build.VERSION_CODES.N) {
				LocaleList list = configuration.getLocales();
				localeList = LocaleListCompat.wrap(list);
			} else {
				Locale[] locales = {configuration.locale};
				if (sdkInt >= Build.VERSION_CODES.N) {
					LocaleList list = new LocaleList(locales);
					localeList = LocaleListCompat.wrap(list);
				} else {
					localeList = LocaleListCompat.create(locales);
				}
			}
			// System language "in" maps to "id"; anything else falls back to "en"
			Locale locale = localeList.get(0);
			// The derived code is only returned, never stored, so the fallback is worked out again
			// on each call.
			return locale != null ? StringUtils.isSameText(locale.getLanguage(), "en") ? "en" : StringUtils.isSameText(locale.getLanguage(), "in") ? "id" : "en" : "en";
		} else return selectedLanguage;
	}

	public static Context applySavedLanguage(Context context) {
		Intrinsics.checkNotNullParameter(context, "context");
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		String language = prefs.getString("Locale.Helper.Selected.Language", "");
		// Here only a null or empty value counts as unset, so a whitespace-only value is passed on
		// unchanged.
		if (language == null || language.length() == 0) {
			language = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
					? Resources.getSystem().getConfiguration().getLocales().get(0).getLanguage()
					: Locale.getDefault().getLanguage();
			// Any system language other than the Indonesian code becomes the English code, and
			// updateLocale then saves that value.
			if (!Intrinsics.areEqual(language, Language.INDONESIAN.code)) language = Language.ENGLISH.code;
		}

		return updateLocale(context, language);
	}

	public static Context updateLocale(Context context, String language) {
		Intrinsics.checkNotNullParameter(context, "context");
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor ed = prefs.edit();
		ed.putString("Locale.Helper.Selected.Language", language);
		// apply updates the in-memory preferences at once and writes to disk asynchronously.
		ed.apply();
		int sdkInt = Build.VERSION.SDK_INT;
		Context newContext;
		// Above API level N a new configuration context is returned; on N and below the existing
		// resources are updated in place and the same context is returned.
		if (sdkInt > Build.VERSION_CODES.N) {
			Locale locale = new Locale(language);
			Locale.setDefault(locale);
			Configuration configuration = context.getResources().getConfiguration();
			Configuration newConfiguration = new Configuration();
			newConfiguration.updateFrom(configuration);
			newConfiguration.setLocale(locale);
			newConfiguration.setLayoutDirection(locale);
			newContext = context.createConfigurationContext(newConfiguration);
			Intrinsics.checkNotNullExpressionValue(newContext, "context.createConfigurat…Context(newConfiguration)");
		} else {
			Locale locale = new Locale(language);
			Locale.setDefault(locale);
			Resources resources = context.getResources();
			Configuration configuration = resources.getConfiguration();
			configuration.locale = locale;
			configuration.setLayoutDirection(locale);
			resources.updateConfiguration(configuration, resources.getDisplayMetrics());
			return context;
		}
		return newContext;
	}
}
