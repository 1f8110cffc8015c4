package app.support;

import android.view.View;

import androidx.annotation.NonNull;

import com.telvazo.android.R;

/** Typed views of the change_language_dialog layout. */
public final class ChangeLanguageDialogBinding implements RootViewProvider {
    @NonNull
    private final View rootView;

    private ChangeLanguageDialogBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ChangeLanguageDialogBinding bind(@NonNull View rootView) {
        return new ChangeLanguageDialogBinding(rootView);
    }
}
