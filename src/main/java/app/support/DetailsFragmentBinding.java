package app.support;

import android.view.View;

import androidx.annotation.NonNull;

import com.telvazo.android.R;

/** Typed views of the fragment_go_play_details layout. */
public final class DetailsFragmentBinding implements RootViewProvider {
    @NonNull
    private final View rootView;

    @NonNull
    public final View floatingHeader;

    @NonNull
    public final DetailsToolbarBinding toolbarBinding;

    private DetailsFragmentBinding(@NonNull View rootView, @NonNull View floatingHeader,
            @NonNull DetailsToolbarBinding toolbarBinding) {
        this.rootView = rootView;
        this.floatingHeader = floatingHeader;
        this.toolbarBinding = toolbarBinding;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailsFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.floating_header;
            View floatingHeader = rootView.findViewById(id);
            if (floatingHeader == null) {
                break missingId;
            }
            id = R.id.toolbar_binding;
            View toolbarBindingView = rootView.findViewById(id);
            if (toolbarBindingView == null) {
                break missingId;
            }
            DetailsToolbarBinding toolbarBinding = DetailsToolbarBinding.bind(toolbarBindingView);
            return new DetailsFragmentBinding(rootView, floatingHeader, toolbarBinding);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
