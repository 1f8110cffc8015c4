/*
 * Binds one settings row. createViewHolder inflates the profile setting item into a
 * SettingItemViewHolder, and bind fills its title, icon, value text, switch, header and trailing
 * control from a SettingsModel. The model's section chooses both what the value text shows and
 * whether the row ends in a chevron or a switch. A SettingsSummaryObserver is attached to the
 * summary field, so a later change to the summary reaches the row without a new bind.
 */
package com.telvazo.android.presentation.home.adapter.renderer.feeditem;

import app.support.BindableViewHolder;
import app.support.BookshelfItemBinder;
import app.support.ClickDispatcher3;
import app.support.CommonUtils;
import app.support.Intrinsics;
import app.support.LanguageNames;
import app.support.ListItem;
import app.support.SettingItemBinding;
import app.support.SettingItemViewHolder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableField;

import com.telvazo.android.R;
import com.telvazo.android.common.bookshelf.BookshelfUtils;
import com.telvazo.android.data.models.bookshelf.models.SettingsModel;
import com.obvaria.app.util.SwitchButton;
import com.telvazo.common.ext.ObservableFieldExtKt;

public final class SettingsRenderer implements BookshelfItemBinder {
    @Override // app.support.BookshelfItemBinder
    public final void bind(ListItem listItem, BindableViewHolder bindableViewHolder, BookshelfUtils bookshelfUtils) {
        SettingsModel settingsModel = (SettingsModel) listItem;
        // The casts require a SettingsModel and a SettingItemViewHolder; anything else throws
        // ClassCastException.
        SettingItemViewHolder holder = (SettingItemViewHolder) bindableViewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(bookshelfUtils, "utils");
        holder.binding.tvSettingItemName.setText(settingsModel.title);
        ImageView icon = holder.binding.ivSettingItemIcon;
        Context context = bookshelfUtils.getAppContext();
        // Without an app context the icon is set to null, which clears whatever a recycled row
        // showed.
        icon.setImageDrawable(context != null ? ContextCompat.getDrawable(context, settingsModel.iconRes) : null);
        // Tapping anywhere on the row goes through ClickDispatcher3 with this model and holder.
        holder.itemView.setOnClickListener(new ClickDispatcher3(4, settingsModel, holder));
        ObservableField<String> summary = settingsModel.summary;
        // The value text changes only when both the summary field and its current value are
        // non-null; otherwise the text view keeps what it held before.
        if (summary != null) {
            String str = summary.get();
            if (str != null) {
                switch (settingsModel.section) {
                    case REPORT_ISSUE:
                        // Report-issue rows show a fixed label instead of the summary value.
                        holder.binding.tvSettingItemValue.setText("v2.31.0");
                        break;
                    case LANG:
                        // The stored summary is turned into a display name through LanguageNames.
                        holder.binding.tvSettingItemValue.setText(LanguageNames.getLanguageName(bookshelfUtils.getAppContext(), str));
                        break;
                    case YOB:
                        holder.binding.tvSettingItemValue.setText(str);
                        break;
                    case DOWNLOAD_CONTROL:
                        // parseBoolean yields true only for "true" in any letter case; any other
                        // text, such as "yes", unchecks the toggle. The recycled view's earlier
                        // listener goes first, so setting the state runs no row's action.
                        holder.binding.btnSwitch.setOnCheckedChangeListener((SwitchButton.OnCheckedChangeListener) null);
                        holder.binding.btnSwitch.setChecked(Boolean.parseBoolean(str));
                        break;
                    default:
                        break;
                }
            }
        }
        // The switch hands its new state to the row's action.
        holder.binding.btnSwitch.setOnCheckedChangeListener((SwitchButton.OnCheckedChangeListener) (view, isChecked) -> settingsModel.onClick.invoke(isChecked));
        ObservableField<String> summary2 = settingsModel.summary;
        if (summary2 != null) {
            // The observer receives the same model, holder and utils as this bind.
            ObservableFieldExtKt.observeField(summary2, new SettingsSummaryObserver(settingsModel, holder, bookshelfUtils));
        }
        // The header shows the model's value and is visible (0) only when enabled is true;
        // otherwise it is gone (8).
        holder.binding.tvSectionsHeader.setText(settingsModel.value);
        holder.binding.tvSectionsHeader.setVisibility(settingsModel.enabled ? 0 : 8);
        // Text sections show a chevron and hide the switch, download control does the reverse, and
        // any other section leaves both views as they were.
        switch (settingsModel.section) {
            case REPORT_ISSUE:
            case LANG:
            case YOB:
                SettingItemBinding binding2 = holder.binding;
                Intrinsics.checkNotNullParameter(binding2, "binding");
                binding2.ivSettingChevron.setVisibility(View.VISIBLE);
                binding2.btnSwitch.setVisibility(View.GONE);
                return;
            case DOWNLOAD_CONTROL:
                SettingItemBinding binding = holder.binding;
                Intrinsics.checkNotNullParameter(binding, "binding");
                binding.ivSettingChevron.setVisibility(View.GONE);
                binding.btnSwitch.setVisibility(View.VISIBLE);
                return;
            default:
                return;
        }
    }

    @Override // app.support.BookshelfItemBinder
    public final BindableViewHolder createViewHolder(ViewGroup viewGroup) {
        View view = CommonUtils.inflateView(viewGroup, "parent", R.layout.home_profile_setting_item, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        return new SettingItemViewHolder(view, viewGroup);
    }

    @Override // app.support.BookshelfItemBinder
    public final void rebind(ListItem listItem, BindableViewHolder bindableViewHolder, BookshelfUtils bookshelfUtils) {
        // Rebinding is passed to the shared default binding with the model cast to SettingsModel.
        BookshelfItemBinder.BookshelfItemBinderDefaults.bind((SettingsModel) listItem, bindableViewHolder, bookshelfUtils);
    }

    @Override // app.support.BookshelfItemBinder
    public final int getType() {
        // Type key reported for settings rows.
        return 87162;
    }
}
