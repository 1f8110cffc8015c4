/*
 * List item for a footer row whose layout must hold a label and a primary button. createViewHolder
 * checks that both children exist and wraps them in a binding, and bind attaches the click
 * callback to the button. The callback is given once at construction and reused for every bind.
 */
package app.support;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

import com.obvaria.asphalt.aloha.button.AlohaButton;
import com.telvazo.android.R;

public final class ExploreFooterItem extends BaseListItem{

    public final NoArgFunction<UnitValue> clickListener;

    public ExploreFooterItem(NoArgFunction<UnitValue> clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final int getLayoutResource(){
       return R.layout.item_explore_footer;
    }

    @Override
    public final ViewBinding createViewHolder(View view) {
       // id tracks which child is being looked up, so the exception below names the first missing
       // view: the label is checked first, then the primary button.
       int id = R.id.label;
       if ((TextView) ViewFinder2.findChildViewById(R.id.label, view) != null) {
           id = R.id.primary_button;
           AlohaButton primaryButton = (AlohaButton) ViewFinder2.findChildViewById(R.id.primary_button, view);
           if (primaryButton != null) {
               return new ExploreFooterBinding((LinearLayout) view, primaryButton);
           }
       }
       // Reached only when a lookup returned null; for example, a layout without the primary
       // button throws with that button's resource name.
       String missingId = view.getResources().getResourceName(id);
       throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void bind(ViewBinding holder, int position) {
   // The cast assumes the holder was made by this item's createViewHolder.
   ExploreFooterBinding viewBinding = (ExploreFooterBinding) holder;
   viewBinding.primaryButton.setOnClickListener(clickListener);
    }
}
