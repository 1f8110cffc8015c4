/*
 * Builds and shows a dialog for picking the app language. Its list holds English and Bahasa rows,
 * each tied to the dialog so the row's select action can act on it. The row matching the default
 * locale's language is marked selected.
 */
package com.telvazo.android.presentation.home.activity

import androidx.recyclerview.widget.LinearLayoutManager
import app.support.BookshelfAdapter2
import app.support.ChangeLanguageDialogBinding
import app.support.LanguageSettingItem
import app.support.ListUtils
import com.obvaria.asphalt.dialog.DialogCard
import com.telvazo.android.R
import com.telvazo.android.common.bookshelf.BookshelfUtils
import java.util.Locale

class SetupLanguageAction(private val activity: HomeActivity2) : () -> Unit {
    override fun invoke() {
        val alphaDialogView = activity.layoutInflater.inflate(R.layout.authui_onboard_change_language_dialog, null)
        val binding = ChangeLanguageDialogBinding.bind(alphaDialogView)
        val alohaCard = DialogCard(activity, alphaDialogView)
        val utils = BookshelfUtils(activity)
        val adapter = BookshelfAdapter2(utils)

        with(binding) {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.adapter = adapter
            recyclerView.setHasFixedSize(true)
        }

        // English is added first and Bahasa second, so that is their order in the list.
        val items: MutableList<LanguageSettingItem> = mutableListOf()

        val enLocale = activity.getString(R.string.english_lang)
        // Marked selected when the language part of the default locale's tag is "en"; a region,
        // such as in "en-US", is ignored.
        val model = LanguageSettingItem(
            R.drawable.vc_flag_uk,
            enLocale,
            "en",
            (Locale.getDefault().toLanguageTag() ?: "id").substringBefore('-') == "en",
            EnglishModelSelectAction(activity, "en", alohaCard),
        )

        val bahasaLocale = activity.getString(R.string.bahasa_lang)
        // Matched the same way as English: a default tag of "id-ID" gives "id" and selects this
        // row, while "fr-FR" selects neither row.
        val modelB = LanguageSettingItem(
            R.drawable.vc_flag_indonesia,
            bahasaLocale,
            "id",
            (Locale.getDefault().toLanguageTag() ?: "id").substringBefore('-') == "id",
            BahasaModelSelectAction(activity, "id", alohaCard),
        )

        items.add(model)
        items.add(modelB)

        // Renderers are registered from the items before setItems, so the adapter can draw each
        // row once the items arrive.
        adapter.registerFactories(
            ListUtils.createRenderers(
                items,
            ),
        )
        adapter.setItems(items)

        // Shown last, once the list is filled.
        alohaCard.show()
    }
}
