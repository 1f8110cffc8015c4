/*
 * Shows the language picker. It inflates and binds the dialog layout, fills its RecyclerView
 * through a BookshelfAdapter2 with one row each for English and Bahasa, and shows it as the
 * fragment's dialogCard. Each row is marked selected by comparing its code with the view model's
 * planName. Each row also carries the action that applies its language.
 */
package com.telvazo.android.presentation.home.fragment

import app.support.BookshelfAdapter2
import app.support.LanguageDialogBinding
import app.support.LanguageSettingItem
import app.support.ListUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.obvaria.asphalt.dialog.DialogCard
import com.telvazo.android.R

internal class ChangeLanguageAction(private val fragment: HomeProfileFragment2) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        with(fragment) {
            val activity = requireActivity()
            val dialogView = layoutInflater
                    .inflate(R.layout.authui_onboard_change_language_dialog, null)
            val languageDialogBinding = LanguageDialogBinding.bind(dialogView)
            dialogCard = DialogCard(activity, dialogView)
            // bookshelfUtils must be set before this runs, or the !! throws NullPointerException.
            val bookshelfAdapter = BookshelfAdapter2(bookshelfUtils!!)
            languageDialogBinding.recyclerView.run {
                layoutManager = LinearLayoutManager(context)
                adapter = bookshelfAdapter
                setHasFixedSize(true)
            }
            val languageList = arrayListOf<LanguageSettingItem>()
            languageList.add(LanguageSettingItem(
                    R.drawable.vc_flag_uk,
                    getString(R.string.english_lang),
                    "en",
                    "en" == (profileViewModel?.planName?.get()
                            ?: "id"),
                    EnglishLanguageAction(fragment, "en")))
            languageList.add(
                    LanguageSettingItem(
                            R.drawable.vc_flag_indonesia,
                            getString(R.string.bahasa_lang),
                            "id",
                            "id" == (profileViewModel?.planName?.get()
                                    ?: "id"),
                            BahasaLanguageAction(fragment, "id")))
            // Renderer factories are built from the same list that is then set as the items.
            bookshelfAdapter.registerFactories(ListUtils.createRenderers(languageList))
            bookshelfAdapter.setItems(languageList)
            dialogCard.show()
        }
    }

}
