/*
 * LiveData observer that turns each emitted list of Info into detail rows for the fragment's info
 * adapter. The trailer id and provider are read from shared Ref holders on every change, so each
 * update uses their current values. An action-buttons row is put first, renderers are registered,
 * and then the rows are appended.
 */
package app.support

import androidx.lifecycle.Observer
import com.telvazo.android.data.models.bookshelf.models.DetailInfoModel
import com.telvazo.android.data.models.details.Info
import com.telvazo.android.data.models.details.InfoMd
import com.telvazo.android.presentation.detail.fragment.GoPlayDetailsFragment2
import com.telvazo.common.ContentType
import kotlin.jvm.internal.Ref

class TrailerIdObserver(
    val videoUid: String,
    val trailerId: Ref.ObjectRef<Any?>,
    val trailerProvider: Ref.ObjectRef<Any?>,
    val fragment: GoPlayDetailsFragment2
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        val infoList = value as List<Info>
        val infoListData = InfoMd()
        // ContentType.valueOf throws if the live data value's text matches no constant.
        val actionBtns = DetailInfoModel.fromInfoList(infoList, videoUid, trailerId.element as String?, trailerProvider.element as String?, ContentType.valueOf(fragment.viewModel.contentTypeLiveData.value.toString())).toMutableList()
        // The action buttons row always goes first.
        actionBtns.add(
            0,
            DetailInfoModel(
                Info("action_btns", infoListData),
                DetailInfoModel.DetailInfoViewType.ACTION_BTNS.typeIdInt.toString(),
                videoUid,
                trailerProvider.element as String?,
                ContentType.valueOf(fragment.viewModel.contentTypeLiveData.value.toString())
            )
        )
        // Renderers are registered before the items that need them are appended.
        fragment.infoAdapter.registerFactories(ListUtils.createRenderers(actionBtns.toList()))
        fragment.infoAdapter.appendItems(actionBtns)
    }
}
