/*
 * View holder that passes both views to its superclass and binds the first one as a
 * CountryItemBinding.
 */
package app.support;

import android.view.View;

public final class BoundViewHolder extends BindableViewHolder {
    public final CountryItemBinding binding;

    public BoundViewHolder(View view, View view2) {
        super(view, view2);
        this.binding = CountryItemBinding.bind(view);
    }
}
