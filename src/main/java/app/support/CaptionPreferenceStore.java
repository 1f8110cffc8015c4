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
}
