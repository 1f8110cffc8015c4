package app.support;

import android.view.View;

import androidx.annotation.NonNull;

import com.telvazo.live.legacy.R;

/** Typed views of the item_remote_video layout. */
public final class RemoteVideoBinding implements RootViewProvider {
    @NonNull
    private final View rootView;

    private RemoteVideoBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RemoteVideoBinding bind(@NonNull View rootView) {
        return new RemoteVideoBinding(rootView);
    }
}
