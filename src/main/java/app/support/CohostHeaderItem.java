/*
 * List item for a cohost controller header whose layout needs no data: bind only checks its
 * argument, and initializeViewBinding confirms the header icon view exists before wrapping the
 * root.
 */
package app.support;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obvaria.asphalt.aloha.button.AlohaCircularButton;
import com.telvazo.live.legacy.R;

public final class CohostHeaderItem extends BaseListItem {
    @Override
    public final void bind(ViewBinding viewBinding, int position){
        ViewRootHolder binding = (ViewRootHolder) viewBinding;
        Intrinsics.checkNotNullParameter(binding, "viewBinding");
    }
    @Override
    public final int getLayout(){
        return R.layout.item_controller_cohost_header;
    }
    @Override
    public final ViewBinding initializeViewBinding(View view){
        Intrinsics.checkNotNullParameter(view, "view");
        int viewId = R.id.iv_icon_header;

        // A child of another type fails the cast with ClassCastException, and a missing child
        // throws a NullPointerException naming the resource, so a broken layout fails as soon as
        // the binding is made.
        if((AlohaCircularButton)ViewFinder2.findChildViewById(viewId, view) == null){
            String n = view.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(n));
        }else{
            return new ViewRootHolder(view);
        }
    }
}
