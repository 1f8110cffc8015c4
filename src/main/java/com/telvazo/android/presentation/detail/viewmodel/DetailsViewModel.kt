/*
 * Holds a title's detail page state as LiveData fields that views read and that repository
 * observers fill. loadAssetFromIntent starts a detail request through the injected repo. For TVOD
 * titles it also zips the detail stream with a rental lookup, so zipObserver gets both together.
 * onCleared detaches the observers left on repository and zip LiveData. The lateinit dependencies
 * are set by field injection, and any method that touches one before injection throws.
 */
package com.telvazo.android.presentation.detail.viewmodel

import app.support.AppExecutors
import app.support.AdsImpressionRepo
import app.support.AssetItem
import app.support.ContainerRepositoryLoader
import app.support.AssetDetailCallback
import app.support.DetailFragmentRepo
import app.support.EpisodeModel
import app.support.LogHub
import app.support.MutableLiveValue
import app.support.PlayResult
import app.support.WatchReportRepo
import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.telvazo.android.common.bookshelf.BookshelfUtils
import com.telvazo.android.data.models.details.DetailModel
import com.telvazo.android.data.models.details.Info
import com.telvazo.android.data.models.details.MediaDetail
import com.telvazo.android.data.models.details.Rental
import com.telvazo.android.data.models.details.Seasons
import com.telvazo.android.data.models.main.asset.Badge
import com.telvazo.android.data.models.main.container.Container
import com.telvazo.android.data.models.network.ParsedError
import com.telvazo.android.data.models.profile.ProfileModel
import com.telvazo.android.data.models.video.WatchDetail
import com.telvazo.android.data.repo.play.PlayRepo
import com.telvazo.android.data.repo.profile.ProfileRepo
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

class DetailsViewModel : ViewModel() {

    lateinit var detailFragmentRepo: DetailFragmentRepo
        @Inject set

    lateinit var watchHistoryRepo: WatchReportRepo
        @Inject set

    lateinit var profileRepo: ProfileRepo
        @Inject set

    lateinit var playRepo: PlayRepo
        @Inject set

    lateinit var offlineStore: AdsImpressionRepo
        @Inject set

    lateinit var appExecutors: AppExecutors
        @Inject set

    lateinit var bookshelfUtils: BookshelfUtils
        @Inject set

    private var detailLiveData: MutableLiveValue<DetailModel>? = null
    private var containerLiveData: MutableLiveValue<Container>? = null
    /**
     * Kept so that onCleared can remove zipObserver from the mediator that loadAssetFromIntent
     * builds for TVOD titles.
     */
    private var tvodZipLiveData: MediatorLiveData<List<Any?>>? = null


    /**
     * detailRepoObserver clears both flags after each detail, whichever branch it takes.
     */
    val loadingFlag = AtomicBoolean(false)
    val errorFlag = AtomicBoolean(false)


    /**
     * A detail with a null or empty season list is handled as a single title and sets
     * isTvodLiveData true. A detail with seasons only fills seasonListLiveData and leaves
     * isTvodLiveData as it was.
     */
    val detailRepoObserver = Observer<DetailModel> { value ->
        hasDonation.setValue(value?.donation != null)
        if (value?.seasons.isNullOrEmpty()) {
            detailLiveData?.setValue(value)
            isTvodLiveData.setValue(true)
        } else {
            seasonListLiveData.setValue(value?.seasons.orEmpty())
        }

        errorFlag.set(false)
        loadingFlag.set(false)
    }


    // Receives [detail, rental info] once both sources of the tvod zip have emitted
    val zipObserver = Observer<List<Any?>> {
        detailLiveData?.setValue(it.first() as DetailModel?)
        // The mediator in loadAssetFromIntent always posts two entries, so only the rental decides
        // the result. A null rental, which comes from an empty container, sets isTvodLiveData
        // false.
        if (it.size == 2 && it[1] is AssetItem) {
            asset.setValue(it[1] as AssetItem)
            isTvodLiveData.setValue(true)
        } else {
            isTvodLiveData.setValue(false)
        }
    }


    /**
     * loadingFlag is cleared even for a null rental, so a missing rental still ends loading.
     */
    val rentalObserver = Observer<AssetItem?> {
        loadingFlag.set(false)
        asset.setValue(it)
    }

    /*
    *profileLiveData
    * */
    @JvmField val profileState: MutableLiveValue<ProfileModel> = MutableLiveValue()

    val profileObserver = Observer<ProfileModel?> { value ->
        profileState.setValue(value)
    }

    /*
    * Detail Model States*/
    @JvmField var mediaDetailLiveData = MutableLiveValue<MediaDetail>()
    @JvmField var assetIdLiveData = MutableLiveValue<String>()
    @JvmField val assetTitleLiveData = MutableLiveValue<String>()
    @JvmField val genresLiveData = MutableLiveValue<List<String>>()
    @JvmField val descriptionLiveData = MutableLiveValue<String>()
    @JvmField val posterLiveData = MutableLiveValue<String>()
    @JvmField val backdropLiveData = MutableLiveValue<String>()
    @JvmField val thumbnailLiveData = MutableLiveValue<String>()
    @JvmField val contentTypeLiveData = MutableLiveValue<String>()
    @JvmField val ratingLiveData = MutableLiveValue<String>()
    @JvmField val releaseYearLiveData = MutableLiveValue<String>()
    @JvmField val durationLiveData = MutableLiveValue<String>()
    @JvmField val favoriteLiveData = MutableLiveValue<Boolean>()
    @JvmField val isLoadingLiveData = MutableLiveValue<Boolean>()
    @JvmField val seasonsLiveData = MutableLiveValue<Seasons>()
    @JvmField val badgesLiveData = MutableLiveValue<List<Badge>>()
    @JvmField val rentalLiveData = MutableLiveValue<Rental>()
    @JvmField val shareLinkLiveData = MutableLiveValue<String>()
    @JvmField val isTvodLiveData = MutableLiveValue<Boolean>()
    @JvmField val hasDonation = MutableLiveValue<Boolean>()
    @JvmField val similarLiveData = MutableLiveValue<Container>()
    val similarRequested = AtomicBoolean(false)
    val seasonRequested = AtomicBoolean(false)
    @JvmField val rentalErrorLiveData = MutableLiveValue<ParsedError>()
    @JvmField val seasonListLiveData = MutableLiveValue<List<Seasons>>()
    @JvmField var relatedLiveData = MutableLiveValue<List<EpisodeModel>>()
    @JvmField val infoListLiveData = MutableLiveValue<List<Info>>()
    @JvmField val watchDetailListLiveData = MutableLiveValue<List<WatchDetail>>()
    @JvmField val watchDetailMapLiveData = MutableLiveValue<Map<String, WatchDetail>>()
    @JvmField val zipPlayerData = MutableLiveValue<Pair<List<WatchDetail>, Map<String, WatchDetail>>>()
    private val seekPlayId = MutableLiveValue<String>()
    @JvmField val watchDetailLiveData = MutableLiveValue<WatchDetail>()
    @JvmField val asset = MutableLiveValue<AssetItem>()

    /**
     * Emits once every source holds a non-null value, then resets, so each later emission needs a
     * fresh non-null value from every source. With sources A and B: A=1, then B=2 emits [1, 2]; a
     * later A=3 emits nothing until B emits again. A null from any source holds back that round.
     */
    @Suppress("UNCHECKED_CAST")
    fun zipLiveData(vararg data: LiveData<*>): MediatorLiveData<ArrayList<Any>> {
        return MediatorLiveData<ArrayList<Any>>().apply {
            var dataList = arrayOfNulls<Any>(data.size)
            data.forEachIndexed { index, current ->
                addSource(current as LiveData<Any?>) { result ->
                    dataList[index] = result
                    if (dataList.none { it == null }) {
                        // filterNotNull only narrows the element type, because the check above has
                        // already ruled out nulls.
                        value = ArrayList(dataList.filterNotNull())
                        dataList = arrayOfNulls(data.size)
                    }
                }
            }
        }
    }


    /**
     * Removing zipObserver leaves the zip mediator with no observer, so it stops observing its
     * sources.
     */
    override fun onCleared() {
        detailFragmentRepo.detailLiveData.removeObserver(detailRepoObserver)
        profileRepo.profileLiveData.removeObserver(profileObserver)
        tvodZipLiveData?.removeObserver(zipObserver)
        super.onCleared()
    }

    /**
     * Builds an AssetItem from the first asset of the container loaded for uid, together with the
     * container itself. A missing container or an empty asset list gives null. The loader's
     * LiveData is only observed while the returned mediator is active.
     */
    fun fetchRentalInfoWithUidHeader(uid: String): MediatorLiveData<AssetItem?> {
        return MediatorLiveData<AssetItem?>().apply {
            val mediator = this
            val repo = detailFragmentRepo
            val userRentalAssetsListLiveData =
                ContainerRepositoryLoader(repo, uid, repo.appExecutors).result
            addSource(userRentalAssetsListLiveData) {
                // The rental is the first asset of the returned container.
                val container = it?.data?.data
                mediator.setValue(container?.data?.assetList?.firstOrNull()?.let { asset -> AssetItem(asset, container) })
            }
        }
    }

    /**
     * A null assetId sends no request, because the ?. chain skips enqueue. The TVOD zip is set up
     * before the request is enqueued.
     */
    @Suppress("UNCHECKED_CAST")
    fun loadAssetFromIntent(assetId : String?,type : String?){

        isLoadingLiveData.setValue(true)
        if (type == "tvod") {
            LogHub.verbose("got tvod content")
            // Detached so that a TVOD detail reaches the page only through zipObserver, paired
            // with its rental.
            detailFragmentRepo.detailLiveData.removeObserver(detailRepoObserver)
            // The rental lookup takes the asset id as NO_WRAP Base64 of its UTF-8 bytes, so the
            // value has no line breaks.
            val assetCipher: String = assetId?.let {
                Base64.encodeToString(it.toByteArray(), Base64.NO_WRAP)
            } ?: ""
            val data = arrayOf<LiveData<*>>(
                detailFragmentRepo.detailLiveData,
                fetchRentalInfoWithUidHeader(assetCipher)
            )
            // Emits once every source has emitted at least once, null values included
            MediatorLiveData<List<Any?>>().apply {
                // Unlike zipLiveData, a null counts as an emission and dataList is never reset.
                // After the first round, each emission reposts both entries with the other
                // source's last value: detail D, then rental null, posts [D, null]; a later detail
                // D2 posts [D2, null].
                val dataList = arrayOfNulls<Any>(data.size)
                val invokeList = BooleanArray(dataList.size)

                data.forEachIndexed { index, current ->
                    addSource(current as LiveData<Any?>) { result ->
                        dataList[index] = result
                        invokeList[index] = true
                        if (invokeList.count { it } == data.size) {
                            // postValue hands the list to the main thread, and posts made before
                            // it runs collapse into one.
                            postValue(dataList.asList())
                        }
                    }
                }
            }.also { tvodZipLiveData = it }.observeForever(zipObserver)
        }

        LogHub.debug("asset intent extras ${type} $assetId")

        detailFragmentRepo.run {
            assetId?.let {
                service.getAssetDetails(assetId)
            }?.enqueue(
                AssetDetailCallback(
                    assetId,
                    this
                )
            )
        }
    }

    /**
     * playRepo.play runs only once the returned LiveData has an active observer. The page's
     * observers take a PlayResult: the play data, or the errors the API gave.
     */
    fun play(contentId : String) = liveData {
        // Any exception from playRepo.play becomes a Failure with no errors instead of being
        // thrown.
        val response = try {
            playRepo.play(contentId)
        } catch (e: Exception) {
            emit(PlayResult.Failure(listOf()))
            return@liveData
        }
        val data = response.data
        // A response marked successful but with null data is still a Failure, carrying the API
        // errors or an empty list.
        emit(if (response.success && data != null) PlayResult.Success(data) else PlayResult.Failure(response.errors ?: listOf()))
    }

}
