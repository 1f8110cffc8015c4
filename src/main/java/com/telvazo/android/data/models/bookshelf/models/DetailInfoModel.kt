/*
 * Wraps one Info entry as a list item tagged with a numeric view type chosen from its infoId
 * string. fromInfoList stores that number as the item's id, so getId and getViewType agree. An
 * infoId outside the three enum strings throws a RuntimeException.
 */
package com.telvazo.android.data.models.bookshelf.models

import app.support.ListItem
import com.telvazo.android.data.models.details.Info
import com.telvazo.common.ContentType

class DetailInfoModel(
    var info: Info,
    private var id: String,
    val videoId: String,
    val trailerProvider: String?,
    val contentType: ContentType
) : ListItem {

    /**
     * Pairs each infoId string with its view type number; for example, text_attr maps to 22.
     */
    enum class DetailInfoViewType(val typeId: String, val typeIdInt: Int) {
        TEXT_MULTILINE("text_multiline", 21),
        TEXT_ATTR("text_attr", 22),
        ACTION_BTNS("action_btns", 23)
    }

    companion object {
        /**
         * Converts lazily through a sequence, but toCollection forces every entry, so one unknown
         * infoId aborts the whole list.
         */
        fun fromInfoList(
            infoList: List<Info>,
            videoId: String,
            trailerId: String?,
            trailerProvider: String?,
            contentType: ContentType
        ): ArrayList<DetailInfoModel> {
            return infoList.asSequence().map {
                DetailInfoModel(
                    info = it,
                    id = when (it.infoId) {
                        DetailInfoViewType.TEXT_MULTILINE.typeId -> DetailInfoViewType.TEXT_MULTILINE.typeIdInt
                        DetailInfoViewType.TEXT_ATTR.typeId -> DetailInfoViewType.TEXT_ATTR.typeIdInt
                        DetailInfoViewType.ACTION_BTNS.typeId -> DetailInfoViewType.ACTION_BTNS.typeIdInt
                        else -> throw RuntimeException("Detail info id not recognized")
                    }.toString(),
                    videoId = videoId,
                    trailerProvider = trailerProvider,
                    contentType = contentType
                )
            }.toCollection(ArrayList())
        }
    }

    override fun getViewType(): Int {
        return when (info.infoId) {
            DetailInfoViewType.TEXT_MULTILINE.typeId -> DetailInfoViewType.TEXT_MULTILINE.typeIdInt
            DetailInfoViewType.TEXT_ATTR.typeId -> DetailInfoViewType.TEXT_ATTR.typeIdInt
            DetailInfoViewType.ACTION_BTNS.typeId -> DetailInfoViewType.ACTION_BTNS.typeIdInt
            else -> throw RuntimeException("Detail info id not recognized")
        }
    }

    /**
     * Throws NullPointerException if info.infoId is null.
     */
    override fun getType(): String {
        return info.infoId!!
    }

    /**
     * Returns 0 only when info, id and videoId all match; every other case, including items that
     * are not DetailInfoModel, gives -1, so this acts as an equality check rather than an
     * ordering.
     */
    override fun compareTo(other: ListItem): Int {
        return if (other !is DetailInfoModel) -1 else {
            if (this.info == other.info && this.id == other.id && this.videoId == other.videoId) 0 else -1
        }
    }

    override fun getId(): String = id
}
