/*
 * List item that shows a title and, when an action is attached, a button with that action's text
 * and click listener. initializeViewBinding finds the two child views and wraps them in a binding,
 * bind fills them from title and header, and unbind clears the button's listener.
 */
package app.support;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvazo.live.legacy.R;

public final class HeaderItem extends BaseListItem {
    public String title;

    public HeaderItem(String str) {
        this.title = str;
    }

    /**
     * Text and click listener for the optional header button.
     */
    public static final class HeaderAction {
        public final String text;
        public final View.OnClickListener clickListener;

        public HeaderAction(String str, View.OnClickListener clickListener) {
            this.text = str;
            this.clickListener = clickListener;
        }
    }

    @Override
    public final int getLayout() {
        return R.layout.item_header;
    }

    @Override
    public final void unbind(ListItemViewHolder listItemViewHolder) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) listItemViewHolder;

        Intrinsics.checkNotNullParameter(itemViewHolder, "viewHolder");

        // The holder's own unbind runs first, then the click listener is cleared so that a
        // recycled view keeps no reference to this item's action.
        itemViewHolder.unbind();

        ItemHeaderBinding binding = (ItemHeaderBinding) itemViewHolder.binding;

        binding.anchorButton.setOnClickListener(null);
    }

    /**
     * Optional action; when it is null, bind hides the button and gives it null text and no
     * listener.
     */
    public HeaderAction header;

    @Override
    public final void bind(ViewBinding widgetLayoutBinding, int i) {
        ItemHeaderBinding binding = (ItemHeaderBinding) widgetLayoutBinding;
        Intrinsics.checkNotNullParameter(binding, "viewBinding");
        binding.headerText.setText(this.title);

        Button button;

        TextView headerTextView = binding.anchorButton;
        Intrinsics.checkNotNullExpressionValue(headerTextView, "viewBinding.anchorButton");
        // GONE removes the button from layout when no action is attached.
        headerTextView.setVisibility(this.header != null ? View.VISIBLE : View.GONE);

        button = binding.anchorButton;

        HeaderAction headerAction;

        headerAction = this.header;

        button.setText(headerAction != null ? headerAction.text : null);

        button = binding.anchorButton;

        headerAction = this.header;

        button.setOnClickListener(headerAction != null ? headerAction.clickListener : null);
    }

    @Override
    public final ViewBinding initializeViewBinding(View view) {
        Intrinsics.checkNotNullParameter(view, "view");

        // i holds the ID of the view being looked up, so the exception below names whichever view
        // was found missing first.
        int i = R.id.anchor_button;

        Button button = (Button) ViewFinder2.findChildViewById(i, view);

        if (button != null) {
            i = R.id.header_text;

            TextView textView = (TextView) ViewFinder2.findChildViewById(i, view);

            if (textView != null) {
                return new ItemHeaderBinding((ConstraintLayout) view, button, textView);
            }
        }

        // Thrown when either child view is absent from the inflated layout.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
