/*
 * Checks whether the language saved by LocaleHelper differs from the one the activity is showing.
 * On a change it notifies the registered listeners, marks the activity intent with
 * "activity_locale_changed" and recreates the activity. currentLanguage must be set before
 * checkLocaleChange runs.
 */
package app.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

public final class LocaleChangeHandler {
    public final Activity activity;
    public final ArrayList<ResultListener> listeners = new ArrayList<ResultListener>();

    /**
     * This must be assigned before checkLocaleChange, which otherwise throws through
     * Checks.throwUninitialized.
     */
    public Locale currentLanguage;

    public boolean localeChanged;

    public LocaleChangeHandler(LocalizationActivity activity) {
        Checks.notNullParameter(activity, "activity");
        this.activity = activity;
    }

    public final void checkLocaleChange(Context context) {
        // Locales are compared by toString, so "en" against a saved "en" counts as unchanged,
        // while "en" against "in" triggers a change.
        Locale current = new Locale(LocaleHelper.getSavedLanguage(context));
        Locale locale = this.currentLanguage;
        if (locale != null) {
            if (!Checks.areEqual(locale.toString(), current.toString())) {
                // The flag is set before recreate, so it reads true for the rest of this
                // instance's life.
                this.localeChanged = true;
                applyLocaleChange();
            }
        } else {
            Checks.throwUninitialized("currentLanguage");
            throw null;
        }
    }

    public final void applyLocaleChange() {
        // Listeners run before recreate, while the activity is still alive.
        Iterator iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            ((ResultListener) iterator.next()).onSuccess();
        }
        // A missing intent is created first, so putExtra always has a target.
        if (this.activity.getIntent() == null) {
            this.activity.setIntent(new Intent());
        }
        // recreate keeps this intent, so the new activity instance can read the extra and tell a
        // locale restart from a normal start.
        this.activity.getIntent().putExtra("activity_locale_changed", true);
        this.activity.recreate();
    }
}
