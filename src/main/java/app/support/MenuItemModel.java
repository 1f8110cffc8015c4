/*
 * List item for the manage-account menu. initializeViewBinding finds the title, description and
 * icon views in the menu_item_manage_account layout, and bind fills them from an AccountMenuItem.
 * Empty text or a zero icon resource hides the matching view. Whether the item has an action
 * decides both the text styles and whether the row is clickable.
 */
package app.support;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obvaria.asphalt.aloha.text.AlohaTextView;
import com.obvaria.asphalt.aloha.text.TypographyStyle;
import com.telvazo.android.R;

public final class MenuItemModel
extends BaseListItem {
    public static final int $stable = 0;
    public final AccountMenuItem model;

    public MenuItemModel(AccountMenuItem item) {
        this.model = item;
    }

    @Override
    public final void bind(ViewBinding rootViewProvider, int position) {
        MenuItemManageAccountBinding binding = (MenuItemManageAccountBinding) rootViewProvider;
        Intrinsics.checkNotNullParameter(binding, "viewBinding");
        binding.menuTitle.setText(this.model.title);
        View menuTitle = binding.menuTitle;
        Intrinsics.checkNotNullExpressionValue(menuTitle, "menuTitle");
        // 0 is View.VISIBLE and 8 is View.GONE, so an empty title takes no space in the row.
        menuTitle.setVisibility(this.model.title.length() > 0 ? 0 : 8);
        // With an action the title uses the small body style; without one it uses the tiny bold
        // title style.
        binding.menuTitle.setTypographyStyle(this.model.action != null ? TypographyStyle.BODY_SMALL_DEFAULT
                : TypographyStyle.TITLE_TINY_BOLD_DEFAULT);
        binding.menuDescription.setText(this.model.description);
        View menuDescription = binding.menuDescription;
        Intrinsics.checkNotNullExpressionValue(menuDescription, "menuDescription");
        menuDescription.setVisibility(this.model.description.length() > 0 ? 0 : 8);
        // The description follows the same choice: the inactive caption style when there is an
        // action, the small body style when there is not.
        binding.menuDescription.setTypographyStyle(this.model.action != null
                ? TypographyStyle.CAPTION_MODERATE_BOOK_INACTIVE
                : TypographyStyle.BODY_SMALL_DEFAULT);
        View menuIcon = binding.menuIcon;
        Intrinsics.checkNotNullExpressionValue(menuIcon, "menuIcon");
        // A zero resource id hides the icon and skips setImageResource, so the hidden view keeps
        // whatever image it had.
        menuIcon.setVisibility(this.model.iconRes != 0 ? 0 : 8);
        int iconRes = this.model.iconRes;
        if (iconRes != 0) {
            binding.menuIcon.setImageResource(iconRes);
        }
        // Clickability is set on every bind, but a listener is attached only when there is an
        // action.
        binding.getRoot().setClickable(this.model.action != null);
        if (this.model.action != null) {
            binding.getRoot().setOnClickListener(new ClickDispatcher(this, 8));
        }
    }

    @Override
    public final ViewBinding initializeViewBinding(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // id always names the view being looked up; if menu_icon is missing, id is still menu_icon
        // when the lookup stops, and the error names it.
        int id = R.id.menu_description;
        AlohaTextView menuDescription = (AlohaTextView) ViewFinder2.findChildViewById(R.id.menu_description, view);
        if (menuDescription != null) {
            id = R.id.menu_icon;
            AppCompatImageView menuIcon = (AppCompatImageView) ViewFinder2.findChildViewById(R.id.menu_icon, view);
            if (menuIcon != null) {
                id = R.id.menu_title;
                AlohaTextView menuTitle = (AlohaTextView) ViewFinder2.findChildViewById(R.id.menu_title, view);
                if (menuTitle != null) {
                    return new MenuItemManageAccountBinding(menuIcon, (ConstraintLayout) view, menuDescription, menuTitle);
                }
            }
        }
        // Reached when any of the three views is absent; throws NullPointerException with that
        // view's resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final int getLayout() {
        return R.layout.menu_item_manage_account;
    }
}
