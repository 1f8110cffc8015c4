/*
 * Binds one settings row from a SettingsModel: title, icon, section header, a value text or switch
 * state, and either a chevron or a switch depending on the section type. Values come from
 * item.valueField along two paths. Its current value is written once during bind, and an observer
 * rewrites the row each time the value changes. Taps on LANG, YOB and REPORT_ISSUE rows and
 * toggles of the switch both go to the model's onAction. A tap passes the row view, and a toggle
 * passes the new checked state. The view type defaults to 87162 and can be set per instance.
 */
package com.telvazo.android.presentation.home.adapter.renderer.l3

import adb.BaseViewHolder
import adb.ItemRenderer
import adb.LanguageFormatter
import adb.SettingsViewHolder
import adb.observe

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.obvaria.app.util.SwitchButton
import com.telvazo.android.R
import com.telvazo.android.common.bookshelf.BookshelfUtils
import com.telvazo.android.data.models.bookshelf.models.SettingsModel
import com.telvazo.android.data.models.bookshelf.models.SettingsModel.SectionType

class ItemSettingsViewRenderer(
    private val viewType: Int = 87162
) : ItemRenderer<SettingsModel, SettingsViewHolder> {


    override fun createViewHolder(parent: ViewGroup): SettingsViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return SettingsViewHolder(
            inflater.inflate(
                R.layout.home_profile_setting_item,
                parent,
                false
            ),
            parent
        )
    }

    @SuppressLint("SetTextI18n")
    override fun bindView(item: SettingsModel, holder: SettingsViewHolder, utils: BookshelfUtils) {
        holder.itemView.findViewById<TextView>(R.id.tvSettingItemName).text = item.title
        // Without a context, the icon is set to null, which clears any drawable an earlier bind
        // left.
        holder.itemView.findViewById<ImageView>(R.id.ivSettingItemIcon)
            .setImageDrawable(utils.context?.let { ContextCompat.getDrawable(it, item.iconRes) })

        // A new listener is made on each bind and captures this item and holder, so a reused row
        // acts for the item it shows now.
        holder.itemView.setOnClickListener(ItemClickListener(item, holder))


        // Nothing is written when valueField is absent or holds null. The value text or switch
        // then keeps whatever an earlier bind of this holder set.
        item.valueField?.get()?.let {
            when (item.sectionType) {

                SectionType.YOB -> holder.itemView.findViewById<TextView>(R.id.tvSettingItemValue).text =
                    it

                SectionType.LANG -> holder.itemView.findViewById<TextView>(R.id.tvSettingItemValue)
                    .text = LanguageFormatter.format(it, utils.context)

                // This row shows a fixed string whatever the stored value is.
                SectionType.REPORT_ISSUE -> holder.itemView.findViewById<TextView>(R.id.tvSettingItemValue).text =
                    "v1.24.0"

                // Only "true", in any letter case, checks the switch. Any other string unchecks
                // it. The listener an earlier bind of this holder left goes first, so setting the
                // state runs no other row's action.
                SectionType.DOWNLOAD_CONTROL -> {
                    holder.itemView.findViewById<SwitchButton>(R.id.btnSwitch).setOnCheckedChangeListener(null)
                    holder.itemView.findViewById<SwitchButton>(R.id.btnSwitch).isChecked =
                        it.toBoolean()
                }


                else -> {
                    // do nothing
                }
            }
        }

        // The listener is attached only after the initial checked state is set, so restoring the
        // state during bind does not call onAction. From here on, a toggle calls onAction with the
        // new state.
        holder.itemView.findViewById<SwitchButton>(R.id.btnSwitch)
            .setOnCheckedChangeListener(SwitchListener(model = item))

        // The holder remembers the item it shows; an observer left by an earlier bind of this holder
        // (for another row) then writes nothing.
        holder.itemView.setTag(R.id.tvSettingItemValue, item)
        item.valueField?.observe { value ->
            if (holder.itemView.getTag(R.id.tvSettingItemValue) !== item) return@observe
            when (item.sectionType) {

                SectionType.YOB -> holder.itemView.findViewById<TextView>(R.id.tvSettingItemValue).text =
                    value

                SectionType.LANG -> holder.itemView.findViewById<TextView>(R.id.tvSettingItemValue)
                    .text = LanguageFormatter.format(value, utils.context)

                SectionType.REPORT_ISSUE -> holder.itemView.findViewById<TextView>(R.id.tvSettingItemValue).text =
                    "v1.24.0"

                SectionType.DOWNLOAD_CONTROL -> holder.itemView.findViewById<SwitchButton>(R.id.btnSwitch).isChecked =
                    value.toBoolean()

                else -> {
                    // do nothing
                }
            }
        }

        holder.itemView.findViewById<TextView>(R.id.tvSectionsHeader).text = item.sectionHeader
        // The header shows only on rows whose title equals one of three strings. With no context,
        // each getString gives null, so the header is hidden for any non-null title.
        holder.itemView.findViewById<TextView>(R.id.tvSectionsHeader).visibility =
            if (item.title == utils.context?.getString(R.string.setting_change_language) || item.title == utils.context?.getString(
                    R.string.tos
                ) || item.title == utils.context?.getString(R.string.account_subscription)
            )
                View.VISIBLE
            else
                View.GONE

        // Only these four section types set the controls. For any other type, the chevron and
        // switch keep the visibility an earlier bind or the layout gave them.
        when (item.sectionType) {
            SectionType.LANG,
            SectionType.YOB,
            SectionType.REPORT_ISSUE -> showChevron(holder.itemView)

            SectionType.DOWNLOAD_CONTROL -> showSwitch(holder.itemView)

            else -> {
                // do nothing
            }
        }
    }

    override fun trackImpression(
        item: SettingsModel,
        holder: SettingsViewHolder,
        utils: BookshelfUtils
    ) {
        // Leave blank
    }

    override fun bindDefault(
        item: SettingsModel,
        holder: BaseViewHolder,
        utils: BookshelfUtils
    ) = super.bindDefault(item, holder, utils)

    override val type: Int
        get() = viewType

    class ItemClickListener(
        private val model: SettingsModel,
        private val holder: SettingsViewHolder
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            // A tap on DOWNLOAD_CONTROL or any other type does nothing. The switch row reacts only
            // through SwitchListener.
            when (model.sectionType) {
                SectionType.REPORT_ISSUE,
                SectionType.LANG,
                SectionType.YOB -> model.onAction.invoke(holder.itemView)

                else -> {
                    // do nothing
                }
            }
        }
    }

    class SwitchListener(
        private val model: SettingsModel
    ) : SwitchButton.OnCheckedChangeListener {
        override fun onCheckedChanged(view: SwitchButton?, isChecked: Boolean) {
            // onAction receives the Boolean checked state here, whereas ItemClickListener passes
            // the row view to the same onAction.
            model.onAction.invoke(isChecked)
        }
    }

    /**
     * showChevron and showSwitch are mirror images. Each makes one control visible and sets the
     * other to GONE, so a reused row never shows both.
     */
    fun showChevron(view: View) {
        view.findViewById<ImageView>(R.id.ivSettingChevron).visibility = View.VISIBLE
        view.findViewById<SwitchButton>(R.id.btnSwitch).visibility = View.GONE

    }

    fun showSwitch(view: View) {
        view.findViewById<ImageView>(R.id.ivSettingChevron).visibility = View.GONE
        view.findViewById<SwitchButton>(R.id.btnSwitch).visibility = View.VISIBLE

    }
}
