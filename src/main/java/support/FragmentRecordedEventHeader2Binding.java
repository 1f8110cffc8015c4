/*
 * Holds typed references to the views of one inflated recorded-event header, found by id under a
 * root view. Because the constructor is private, bind is the only way to create an instance. bind
 * looks up ten required views in a fixed order and either passes them all to the constructor or
 * throws, naming the first one that is absent. The constructor then looks up four more views
 * itself with no check, so each of those four stays null when the layout has no view with its id.
 * getRoot returns the root that bind was given.
 */
package support;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obvaria.asphalt.buttons.AsphaltButton;
import com.telvazo.live.legacy.R;
import com.telvazo.live.legacy.features.livestream.customview.VirtualGiftWidget;
import com.telvazo.live.legacy.features.livestream.messaging.tipmeter.TipMeterWidget;

/** Typed views of the fragment_recorded_event_header2 layout. */
public final class FragmentRecordedEventHeader2Binding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView btnActionOrientation;

    @NonNull
    public final View btnClose;

    @NonNull
    public final AsphaltButton btnFollow;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final View eventInfoContainer;

    @NonNull
    public final View header;

    @NonNull
    public final View layViewer;

    @NonNull
    public final View leftSafeArea;

    @NonNull
    public final TipMeterWidget recordedTipMeterWidget;

    @NonNull
    public final VirtualGiftWidget recordedVirtualGiftWidget;

    /** The event and performer views that RecordedEventHeaderObserver fills. */
    public final TextView eventName;
    public final ImageView performerImage;
    public final TextView performerName;
    public final TextView viewerCount;

    private FragmentRecordedEventHeader2Binding(@NonNull View rootView,
            @NonNull ImageView btnActionOrientation, @NonNull View btnClose,
            @NonNull AsphaltButton btnFollow, @NonNull ConstraintLayout constraintLayout,
            @NonNull View eventInfoContainer, @NonNull View header, @NonNull View layViewer,
            @NonNull View leftSafeArea, @NonNull TipMeterWidget recordedTipMeterWidget,
            @NonNull VirtualGiftWidget recordedVirtualGiftWidget) {
        this.rootView = rootView;
        this.btnActionOrientation = btnActionOrientation;
        this.btnClose = btnClose;
        this.btnFollow = btnFollow;
        this.constraintLayout = constraintLayout;
        this.eventInfoContainer = eventInfoContainer;
        this.header = header;
        this.layViewer = layViewer;
        this.leftSafeArea = leftSafeArea;
        this.recordedTipMeterWidget = recordedTipMeterWidget;
        this.recordedVirtualGiftWidget = recordedVirtualGiftWidget;
        // These lookups search the whole root after the checked fields are set. A missing id
        // yields null here instead of the exception that bind raises for the ten required views.
        this.eventName = rootView.findViewById(R.id.event_name);
        this.performerImage = rootView.findViewById(R.id.performer_image);
        this.performerName = rootView.findViewById(R.id.performer_name);
        this.viewerCount = rootView.findViewById(R.id.viewer_count);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRecordedEventHeader2Binding bind(@NonNull View rootView) {
        // id is written before each lookup, so after a failed lookup breaks out of the block it
        // still holds the missing id. Only the first absent view in this order is ever reported.
        int id;
        // Each successful lookup falls through to the next, and the block ends normally only
        // through the return. Reaching the code after the block therefore means a view was
        // missing. The label shares its name with the String local below, which Java allows
        // because labels have their own namespace.
        missingId: {
            id = R.id.btn_action_orientation;
            ImageView btnActionOrientation = rootView.findViewById(id);
            if (btnActionOrientation == null) {
                break missingId;
            }
            id = R.id.btn_close;
            View btnClose = rootView.findViewById(id);
            if (btnClose == null) {
                break missingId;
            }
            id = R.id.btn_follow;
            AsphaltButton btnFollow = rootView.findViewById(id);
            if (btnFollow == null) {
                break missingId;
            }
            id = R.id.constraint_layout;
            ConstraintLayout constraintLayout = rootView.findViewById(id);
            if (constraintLayout == null) {
                break missingId;
            }
            id = R.id.event_info_container;
            View eventInfoContainer = rootView.findViewById(id);
            if (eventInfoContainer == null) {
                break missingId;
            }
            id = R.id.header;
            View header = rootView.findViewById(id);
            if (header == null) {
                break missingId;
            }
            id = R.id.lay_viewer;
            View layViewer = rootView.findViewById(id);
            if (layViewer == null) {
                break missingId;
            }
            id = R.id.left_safe_area;
            View leftSafeArea = rootView.findViewById(id);
            if (leftSafeArea == null) {
                break missingId;
            }
            id = R.id.recorded_tip_meter_widget;
            TipMeterWidget recordedTipMeterWidget = rootView.findViewById(id);
            if (recordedTipMeterWidget == null) {
                break missingId;
            }
            id = R.id.recorded_virtual_gift_widget;
            VirtualGiftWidget recordedVirtualGiftWidget = rootView.findViewById(id);
            if (recordedVirtualGiftWidget == null) {
                break missingId;
            }
            return new FragmentRecordedEventHeader2Binding(rootView, btnActionOrientation, btnClose,
                    btnFollow, constraintLayout, eventInfoContainer, header, layViewer,
                    leftSafeArea, recordedTipMeterWidget, recordedVirtualGiftWidget);
        }
        // getResourceName gives the package:type/entry form. For example, with btn_follow absent,
        // the first two checks pass and the third breaks out. The message then ends in the package
        // name followed by :id/btn_follow.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
