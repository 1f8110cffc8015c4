/*
 * Holds an EditText and four TextViews, numbered first to fourth, from an already inflated tree.
 * Only bind is offered, so the caller supplies the root. bind checks the views in declaration
 * order and constructs the binding only when all five are found; otherwise it throws, naming the
 * first missing id.
 */
package app.support;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.telvazo.android.R;

/** Typed views of the authui_pin_view layout. */
public final class AuthuiPinViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final EditText authuiOtpEditText;

    @NonNull
    public final TextView authuiPinTextFirst;

    @NonNull
    public final TextView authuiPinTextSecond;

    @NonNull
    public final TextView authuiPinTextThird;

    @NonNull
    public final TextView authuiPinTextFourth;

    private AuthuiPinViewBinding(@NonNull View rootView, @NonNull EditText authuiOtpEditText,
            @NonNull TextView authuiPinTextFirst, @NonNull TextView authuiPinTextSecond,
            @NonNull TextView authuiPinTextThird, @NonNull TextView authuiPinTextFourth) {
        this.rootView = rootView;
        this.authuiOtpEditText = authuiOtpEditText;
        this.authuiPinTextFirst = authuiPinTextFirst;
        this.authuiPinTextSecond = authuiPinTextSecond;
        this.authuiPinTextThird = authuiPinTextThird;
        this.authuiPinTextFourth = authuiPinTextFourth;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Each call creates a new binding, so binding one tree twice gives two objects over the same
     * views.
     */
    @NonNull
    public static AuthuiPinViewBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before it searches, so a break leaves id at the missing view. For
        // example, a tree lacking authui_pin_text_third passes the first two text checks and
        // breaks with id set to that third id.
        missingId: {
            id = R.id.authui_otp_edit_text;
            EditText authuiOtpEditText = rootView.findViewById(id);
            if (authuiOtpEditText == null) {
                break missingId;
            }
            id = R.id.authui_pin_text_first;
            TextView authuiPinTextFirst = rootView.findViewById(id);
            if (authuiPinTextFirst == null) {
                break missingId;
            }
            id = R.id.authui_pin_text_second;
            TextView authuiPinTextSecond = rootView.findViewById(id);
            if (authuiPinTextSecond == null) {
                break missingId;
            }
            id = R.id.authui_pin_text_third;
            TextView authuiPinTextThird = rootView.findViewById(id);
            if (authuiPinTextThird == null) {
                break missingId;
            }
            id = R.id.authui_pin_text_fourth;
            TextView authuiPinTextFourth = rootView.findViewById(id);
            if (authuiPinTextFourth == null) {
                break missingId;
            }
            return new AuthuiPinViewBinding(rootView, authuiOtpEditText, authuiPinTextFirst,
                    authuiPinTextSecond, authuiPinTextThird, authuiPinTextFourth);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message,
        // and throws Resources.NotFoundException if the id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
