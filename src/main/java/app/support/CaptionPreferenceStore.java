package app.support;

import kotlin.NoWhenBranchMatchedException;

public final class CaptionPreferenceStore {

    public final SharedPrefsUtils sharedPrefs;

    public CaptionPreferenceStore(SharedPrefsUtils sharedPrefsUtils) {
        Intrinsics.checkNotNullParameter(sharedPrefsUtils, "sharedPrefsUtils");
        this.sharedPrefs = sharedPrefsUtils;
    }

    public final void saveCaptionPreference(CaptionSelection captionSelection) {
        String str;
        Intrinsics.checkNotNullParameter(captionSelection, "preference");
        // All selections share one key: "off" for Off, an empty string for Unset, otherwise the
        // track's value.
        if (captionSelection instanceof CaptionSelection.Off) {
            str = "off";
        } else if (captionSelection instanceof CaptionSelection.Unset) {
            str = "";
        } else {
            if (!(captionSelection instanceof CaptionSelection.Track)) {
                // Any other CaptionSelection subtype fails instead of writing nothing.
                throw new NoWhenBranchMatchedException();
            }
            str = ((CaptionSelection.Track) captionSelection).language;
        }
        this.sharedPrefs.putString("prefered_closed_captions", str);
    }

    /** The saved choice: nothing or an empty value is Unset, "off" is Off, anything else a Track of that language. */
    public final CaptionSelection read() {
        String str = this.sharedPrefs.getString("prefered_closed_captions");
        if (str == null || str.isEmpty()) {
            return CaptionSelection.Unset.INSTANCE;
        }
        return str.equals("off") ? CaptionSelection.Off.INSTANCE : new CaptionSelection.Track(str);
    }
}
