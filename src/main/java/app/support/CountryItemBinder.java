/*
 * Binds LanguageSettingItem rows to the country-item layout. createViewHolder inflates the layout
 * into a BoundViewHolder. bind then fills in the localized language name, the flag drawable and a
 * checkmark chosen by the selected flag, and sets a click listener. rebind does not call this
 * bind; it hands the item to BookshelfItemBinder.BookshelfItemBinderDefaults.bind instead.
 */
package app.support;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telvazo.android.R;
import com.telvazo.android.common.bookshelf.BookshelfUtils;

public final class CountryItemBinder implements BookshelfItemBinder {
    @Override
    public int getType() {
        return 87162;
    }

    @Override
    public BindableViewHolder createViewHolder(ViewGroup parent) {
        View inflate = CommonUtils.inflateView(parent, "parent", R.layout.authui_onboard_country_item, parent, false);
        // Throws if inflation returned null, before the holder is built.
        Intrinsics.checkNotNullExpressionValue(inflate, "itemView");
        return new BoundViewHolder(inflate, parent);
    }

    @Override
    public void rebind(ListItem listItem, BindableViewHolder baseViewHolder, BookshelfUtils bookshelfUtils) {
        // The cast throws ClassCastException for any list item that is not a LanguageSettingItem.
        BookshelfItemBinder.BookshelfItemBinderDefaults.bind((LanguageSettingItem) listItem, baseViewHolder, bookshelfUtils);
    }

    @Override
    public void bind(ListItem listItem, BindableViewHolder baseViewHolder, BookshelfUtils bookshelfUtils) {
        LanguageSettingItem languageSettingItem = (LanguageSettingItem) listItem;
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNullParameter(bookshelfUtils, "utils");
        BoundViewHolder boundViewHolder = (BoundViewHolder) baseViewHolder;
        TextView textView = boundViewHolder.binding.countryName;
        String language = languageSettingItem.language;
        // The name stays null when the item has no language, so the text view is cleared rather
        // than keeping an old value.
        String str = null;
        if (language != null) {
            str = LanguageNames.getLanguageName(boundViewHolder.itemView.getContext(), language);
        }
        textView.setText(str);
        ImageView imageView = boundViewHolder.binding.countryFlag;
        int countryFlagDrawable = languageSettingItem.countryFlagDrawable;
        // checkNotNull throws if the utils have no app context, and the flag drawable is resolved
        // from that context.
        Context flagContext = bookshelfUtils.getAppContext();
        Intrinsics.checkNotNull(flagContext);
        imageView.setImageDrawable(ContextCompat.getDrawable(flagContext, countryFlagDrawable));
        // Selected items get the enabled checkmark and all others the disabled one, so every bind
        // overwrites the previous state of a recycled view.
        int i = languageSettingItem.selected ? R.drawable.auth_ic_checkmark_enabled : R.drawable.auth_ic_checkmark_disabled;
        ImageView imageView2 = boundViewHolder.binding.checkCountryIcon;
        Context checkmarkContext = bookshelfUtils.getAppContext();
        Intrinsics.checkNotNull(checkmarkContext);
        imageView2.setImageDrawable(ContextCompat.getDrawable(checkmarkContext, i));
        // A new listener is built on each bind so it refers to the item now shown.
        boundViewHolder.itemView.setOnClickListener(new ViewClickDispatcher2(languageSettingItem, 5));
    }
}
