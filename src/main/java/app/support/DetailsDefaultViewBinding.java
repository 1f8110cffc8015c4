package app.support;

import android.view.View;

import androidx.annotation.NonNull;

import com.telvazo.android.R;

/** Typed views of the fragment_go_play_details layout. */
public final class DetailsDefaultViewBinding implements RootViewProvider {
    @NonNull
    private final View rootView;

    @NonNull
    public final DetailsContentBinding detailsContent;

    private DetailsDefaultViewBinding(@NonNull View rootView, @NonNull DetailsContentBinding detailsContent) {
        this.rootView = rootView;
        this.detailsContent = detailsContent;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailsDefaultViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.details_content;
            View detailsContentView = rootView.findViewById(id);
            if (detailsContentView == null) {
                break missingId;
            }
            DetailsContentBinding detailsContent = DetailsContentBinding.bind(detailsContentView);
            return new DetailsDefaultViewBinding(rootView, detailsContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
