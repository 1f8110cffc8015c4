/*
 * Saves the closed-caption choice as one string under a single shared-preferences key and turns
 * that string back into a CaptionSelection.
 */
package app.support;

import kotlin.NoWhenBranchMatchedException;

public final class CaptionPreferenceStore {

    public final SharedPrefsUtils sharedPrefs;

    public CaptionPreferenceStore(SharedPrefsUtils sharedPrefsUtils) {
        Intrinsics.checkNotNullParameter(sharedPrefsUtils, "sharedPrefsUtils");
        this.sharedPrefs = sharedPrefsUtils;
    }

    /**
     * Off is saved as "off", Unset as an empty string, and Track as its language. A Track whose
     * language is "off" or empty therefore reads back as Off or Unset.
     */
    public final void saveCaptionPreference(CaptionSelection captionSelection) {
        String value;
        Intrinsics.checkNotNullParameter(captionSelection, "preference");
        if (captionSelection instanceof CaptionSelection.Off) {
            value = "off";
        } else if (captionSelection instanceof CaptionSelection.Unset) {
            value = "";
        } else {
            if (!(captionSelection instanceof CaptionSelection.Track)) {
                // Any subtype other than the three handled above throws
                // NoWhenBranchMatchedException, and nothing is written.
                throw new NoWhenBranchMatchedException();
            }
            value = ((CaptionSelection.Track) captionSelection).language;
        }
        this.sharedPrefs.putString("prefered_closed_captions", value);
    }

    /** The saved choice: nothing or an empty value is Unset, "off" is Off, anything else a Track of that language. */
    public final CaptionSelection read() {
        String value = this.sharedPrefs.getString("prefered_closed_captions");
        if (value == null || value.isEmpty()) {
            return CaptionSelection.Unset.INSTANCE;
        }
        return value.equals("off") ? CaptionSelection.Off.INSTANCE : new CaptionSelection.Track(value);
    }
}
