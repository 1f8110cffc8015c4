/*
 * View binding whose root is the single FrameLayout given at construction; getRoot returns that
 * same container on every call.
 */
package app.support;

import android.view.View;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;

public final class RootViewHolder implements ViewBinding
{
    public final FrameLayout container;

    public RootViewHolder(FrameLayout container)
    {
        this.container = container;
    }

    @Override
    public final View getRoot()
    {
        return container;
    }
}
