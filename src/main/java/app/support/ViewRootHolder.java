/*
 * A minimal ViewBinding that wraps a given view and returns it unchanged from getRoot.
 */
package app.support;

import android.view.View;
import androidx.viewbinding.ViewBinding;

public final class ViewRootHolder implements ViewBinding
{

    public final View view;

    public ViewRootHolder(View view1)
    {
        view = view1;
    }

    @Override
    public final View getRoot()
    {
        return view;
    }
}
