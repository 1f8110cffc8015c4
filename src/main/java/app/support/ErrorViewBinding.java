/*
 * Inflates or wraps a dialog layout and exposes its title, message and two buttons as fields, each
 * reachable under two names. inflate builds the view tree and defers to bind. bind looks the four
 * views up by id in a fixed order and throws if any is absent. The constructor is private, so bind
 * is the only way to get an instance.
 */
package app.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obvaria.asphalt.aloha.button.AlohaButton;
import com.telvazo.live.legacy.R;

/** Typed views of the dialog_token_purchase_in_progress layout. */
public final class ErrorViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView message;

    @NonNull
    public final AlohaButton cancelButton;

    @NonNull
    public final AlohaButton buyAnywayButton;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final AlohaButton btnNegative;

    @NonNull
    public final AlohaButton btnPositive;

    private ErrorViewBinding(@NonNull View rootView, @NonNull TextView title,
            @NonNull TextView message, @NonNull AlohaButton cancelButton,
            @NonNull AlohaButton buyAnywayButton, @NonNull TextView tvTitle,
            @NonNull TextView tvMessage, @NonNull AlohaButton btnNegative,
            @NonNull AlohaButton btnPositive) {
        this.rootView = rootView;
        this.title = title;
        this.message = message;
        this.cancelButton = cancelButton;
        this.buyAnywayButton = buyAnywayButton;
        this.tvTitle = tvTitle;
        this.tvMessage = tvMessage;
        this.btnNegative = btnNegative;
        this.btnPositive = btnPositive;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attaches nothing, so the root gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ErrorViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here; passing parent only lets the root take layout params from
        // it. With attachToParent true, parent must be non-null, because the next line calls
        // addView on it.
        View root = inflater.inflate(R.layout.dialog_token_purchase_in_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate paths end in bind, so a missing view fails the same way either way.
        return bind(root);
    }

    @NonNull
    public static ErrorViewBinding bind(@NonNull View rootView) {
        // id always holds the last id looked up, so after a break it names the missing view.
        int id;
        missingId: {
            // Lookups run title, message, cancel_button, then buy_anyway_button, and the first
            // absent view stops the search; with cancel_button missing, buy_anyway_button is never
            // checked.
            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }
            id = R.id.message;
            TextView message = rootView.findViewById(id);
            if (message == null) {
                break missingId;
            }
            id = R.id.cancel_button;
            AlohaButton cancelButton = rootView.findViewById(id);
            if (cancelButton == null) {
                break missingId;
            }
            id = R.id.buy_anyway_button;
            AlohaButton buyAnywayButton = rootView.findViewById(id);
            if (buyAnywayButton == null) {
                break missingId;
            }
            // The layout has one title, message and button pair; tvTitle, tvMessage, btnNegative
            // and btnPositive are the same views under the names the token list's copy uses.
            return new ErrorViewBinding(rootView, title, message, cancelButton, buyAnywayButton,
                    title, message, cancelButton, buyAnywayButton);
        }
        // Reached only through a break; getResourceName gives the full package:type/entry name of
        // the missing id.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view ends in this unchecked NullPointerException carrying that name, never in
        // a null return.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
