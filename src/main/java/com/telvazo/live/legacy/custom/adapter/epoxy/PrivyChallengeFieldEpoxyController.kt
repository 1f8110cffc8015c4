/*
 * Builds one Epoxy model per PrivyInputField and reports, after each text change, whether every
 * field has an answer. Assigning fieldsList stores the new list and schedules a rebuild through
 * requestModelBuild.
 */
package com.telvazo.live.legacy.custom.adapter.epoxy

import app.support.PrivyInputField
import com.airbnb.epoxy.EpoxyController

class PrivyChallengeFieldEpoxyController(
    private val allFieldsFilledListener: (Boolean) -> Unit
) : EpoxyController() {
    var fieldsList: List<PrivyInputField> = emptyList()
        set(value) {
            field = value
            requestModelBuild()
        }


    public override fun buildModels() {
        // Ids come from list position, so the third field is always PrivyField_2, whatever its
        // content.
        for ((index, privyField) in fieldsList.withIndex()) {
            PrivyChallengeFieldEpoxyViewModel()
                .apply {
                    id("PrivyField_${index}")

                    // The Boolean passed in is ignored: every answer is rescanned, so an empty
                    // fieldsList reports true.
                    onTextChangedListener {
                        var result = true
                        for (field in fieldsList) {
                            if (field.fieldAnswer.isEmpty()) {
                                result = false
                            }
                        }
                        allFieldsFilledListener(result)
                    }
                }
                .privyField(privyField)
                .addTo(this@PrivyChallengeFieldEpoxyController)

        }
    }
}
