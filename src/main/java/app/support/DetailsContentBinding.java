package app.support;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telvazo.android.R;

/** Typed views of the layout_details_content layout. */
public final class DetailsContentBinding implements RootViewProvider {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView disclaimerText;

    private DetailsContentBinding(@NonNull View rootView, @NonNull TextView disclaimerText) {
        this.rootView = rootView;
        this.disclaimerText = disclaimerText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailsContentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.disclaimer_text;
            TextView disclaimerText = rootView.findViewById(id);
            if (disclaimerText == null) {
                break missingId;
            }
            return new DetailsContentBinding(rootView, disclaimerText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
