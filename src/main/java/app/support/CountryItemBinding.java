/*
 * Holds the views of one country row under a LinearLayout root: a check icon, a flag image and a
 * name label. The bind method builds that holder from an already inflated row view.
 */
package app.support;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvazo.android.R;

public final class CountryItemBinding implements ViewBinding {
    public final ImageView checkCountryIcon;
    public final ImageView countryFlag;
    public final TextView countryName;
    public final LinearLayout rootView;

    public CountryItemBinding(LinearLayout linearLayout, ImageView imageView, ImageView imageView2, TextView textView) {
        this.rootView = linearLayout;
        this.checkCountryIcon = imageView;
        this.countryFlag = imageView2;
        this.countryName = textView;
    }

    public static CountryItemBinding bind(View view) {
        // i holds the ID of the view being looked up, so a failed lookup throws with the name of
        // exactly that child. The three lookups run in order and stop at the first miss.
        int i = R.id.check_country;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(R.id.check_country, view);
        if (imageView != null) {
            i = R.id.img_country;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(R.id.img_country, view);
            if (imageView2 != null) {
                i = R.id.text_country;
                TextView textView = (TextView) ViewBindings.findChildViewById(R.id.text_country, view);
                if (textView != null) {
                    // The root is cast rather than looked up, so bind throws ClassCastException if
                    // the row view is not a LinearLayout.
                    return new CountryItemBinding((LinearLayout) view, imageView, imageView2, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
