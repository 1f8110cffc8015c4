/*
 * Wraps an inflated language_dialog root and its single required RecyclerView. bind finds the list
 * by ID and fails fast, naming the resource, if the list is absent.
 */
package app.support;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvazo.android.R;

/** Typed views of the language_dialog layout. */
public final class LanguageDialogBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final RecyclerView recyclerView;

    private LanguageDialogBinding(@NonNull View rootView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LanguageDialogBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block routes every failed lookup to one error path, and id keeps the last ID
        // tried so that path can name it.
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }
            return new LanguageDialogBinding(rootView, recyclerView);
        }
        // getResourceName turns the numeric ID into its package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
