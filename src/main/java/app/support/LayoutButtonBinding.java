/*
 * View binding for a layout whose root is a LinearLayout holding one button; getRoot returns that
 * LinearLayout for callers to attach.
 */
package app.support;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutButtonBinding implements ViewBinding {

    public final Button ok;
    public final LinearLayout rootView;

    public LayoutButtonBinding(LinearLayout rootView, Button ok) {
        this.rootView = rootView;
        this.ok = ok;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
