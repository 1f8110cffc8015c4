package app.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvazo.android.R;

/** Typed views of the authui_linking_account_component layout. */
public final class AuthuiLinkingAccountComponentBinding implements RootViewProvider {
    @NonNull
    private final View rootView;

    private AuthuiLinkingAccountComponentBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static AuthuiLinkingAccountComponentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.authui_linking_account_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AuthuiLinkingAccountComponentBinding bind(@NonNull View rootView) {
        return new AuthuiLinkingAccountComponentBinding(rootView);
    }
}
