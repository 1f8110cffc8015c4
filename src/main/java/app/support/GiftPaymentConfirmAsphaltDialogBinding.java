/*
 * Holds the views of the gift payment confirmation dialog: a button, a bottom message, the event
 * name, pricing info and a title. Its single inflate method builds the layout, attaches it only on
 * request, and passes the root to bind. bind looks up all five views by id in a fixed order and
 * throws on the first one it cannot find.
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

/** Typed views of the gift_payment_confirm_asphalt_dialog layout. */
public final class GiftPaymentConfirmAsphaltDialogBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final AlohaButton button;

    @NonNull
    public final TextView messageBottom;

    @NonNull
    public final TextView messageEventName;

    @NonNull
    public final TextView pricingInfo;

    @NonNull
    public final TextView title;

    private GiftPaymentConfirmAsphaltDialogBinding(@NonNull View rootView,
            @NonNull AlohaButton button, @NonNull TextView messageBottom,
            @NonNull TextView messageEventName, @NonNull TextView pricingInfo,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.button = button;
        this.messageBottom = messageBottom;
        this.messageEventName = messageEventName;
        this.pricingInfo = pricingInfo;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * This is the only inflate overload, so callers must always say whether to attach.
     */
    @NonNull
    public static GiftPaymentConfirmAsphaltDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only lends layout params. A null parent is allowed here
        // as long as attachToParent is false, because the next branch calls parent.addView.
        View root = inflater.inflate(R.layout.gift_payment_confirm_asphalt_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GiftPaymentConfirmAsphaltDialogBinding bind(@NonNull View rootView) {
        // id records the last lookup tried; the labelled block funnels every missing view to the
        // one throw at the end.
        int id;
        missingId: {
            id = R.id.button;
            AlohaButton button = rootView.findViewById(id);
            if (button == null) {
                break missingId;
            }
            id = R.id.message_bottom;
            TextView messageBottom = rootView.findViewById(id);
            if (messageBottom == null) {
                break missingId;
            }
            id = R.id.message_event_name;
            TextView messageEventName = rootView.findViewById(id);
            if (messageEventName == null) {
                break missingId;
            }
            id = R.id.pricing_info;
            TextView pricingInfo = rootView.findViewById(id);
            if (pricingInfo == null) {
                break missingId;
            }
            // The title is looked up last. A missing title is only reported when the button and
            // all three messages were found.
            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }
            return new GiftPaymentConfirmAsphaltDialogBinding(rootView, button, messageBottom,
                    messageEventName, pricingInfo, title);
        }
        // Names the missing view by its resource name. For example, a layout lacking pricing_info
        // stops with id equal to R.id.pricing_info, and the message ends with that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
