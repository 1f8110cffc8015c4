/*
 * Holds the home screen state: a feed list stitched together from tab feeds and a separately
 * placed rentals section, plus one-shot LiveData flows for playing content and creating mobile
 * orders. The nested factory fills the nullable repository fields right after construction, and
 * every feed, rentals, play and order call reads them. selectTab and refreshRandomPosition drive
 * feedData and rentalsData through switchMap. updateFeed rebuilds feedItems, puts the rentals
 * block recorded in feedSections back in, and posts a copy to itemsLiveData.
 */
package com.telvazo.android.presentation.home.viewmodel

import adb.CreateOrderState
import app.support.ListItem
import app.support.HomeFeedRepository
import app.support.LogHub
import adb.PlayState
import app.support.Resource
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData
import com.brightcove.player.model.Video
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telvazo.android.GoPlay
import com.telvazo.android.data.models.main.container.Container
import com.telvazo.android.data.models.play.GetPlayResponse
import com.telvazo.android.data.repo.order.MobileOrderRepo
import com.telvazo.android.data.repo.play.PlayRepo
import com.telvazo.android.data.repo.profile.ProfileRepo
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.random.Random

class HomeMainViewModel(application: Application) : AndroidViewModel(application) {

  class ModelFactory(
    private val goPlayApp: GoPlay,
    private val feedRepo: HomeFeedRepository,
    private val profileRepo: ProfileRepo,
    private val mobileOrderRepo: MobileOrderRepo,
    private val playRepo: PlayRepo,
  ) : ViewModelProvider.Factory {

    /**
     * Builds the view model with the stored GoPlay as its Application and assigns the repositories
     * before returning it. Any other class throws IllegalArgumentException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
      if (modelClass == HomeMainViewModel::class.java) {
        val model = HomeMainViewModel(goPlayApp)
        model.homeFeedRepo = feedRepo
        model.setProfileRepo(profileRepo)
        model.mobileOrderRepo = mobileOrderRepo
        model.playRepo = playRepo
        @Suppress("UNCHECKED_CAST")
        return model as T
      } else {
        throw IllegalArgumentException("Unknown ViewModel class")
      }
    }
  }

  /**
   * While a field is null, the switchMap lambdas below return null and emit nothing. A null
   * playRepo or mobileOrderRepo throws inside the try and ends as an empty Error.
   */
  var homeFeedRepo: HomeFeedRepository? = null
  var mobileOrderRepo: MobileOrderRepo? = null
  var playRepo: PlayRepo? = null

  fun setProfileRepo(profileRepo: ProfileRepo) {
  }

  private val tabKeyLiveData = MutableLiveData<String>()
  private val randomPositionLiveData = MutableLiveData<Int>()

  val rentalsData: LiveData<Resource<Container>> =
    randomPositionLiveData.switchMap {
      homeFeedRepo?.getRentals()
    }

  // Videos loaded into the view model, by id.
  var videosById: HashMap<String, Video> = hashMapOf()
  var feedPositions: HashMap<ListItem, Int> = hashMapOf()

  /**
   * Emits Loading, then exactly one Success or Error built from the repository response.
   */
  fun play(contentId: String): LiveData<PlayState> = liveData {
    emit(PlayState.Loading)
    try {
      val response = playRepo!!.play(contentId)
      val data = response.data
      if (response.success && data != null) {
        emit(PlayState.Success(data))
      } else {
        emit(PlayState.Error(response.errors ?: listOf()))
      }
    } catch (error: retrofit2.HttpException) {
      // A failure with no error body is reported as an empty error list.
      val charString = error.response()?.errorBody()?.charStream() ?: run {
        emit(PlayState.Error(listOf()))
        return@liveData
      }
      // Parses the HTTP error body as a GetPlayResponse so its errors list can be reported. A body
      // Gson cannot parse falls through to an empty list.
      val type = object : TypeToken<GetPlayResponse>() {}.type
      try {
        val response = Gson().fromJson<GetPlayResponse>(charString, type)
        emit(PlayState.Error(response.errors ?: listOf()))
      } catch (exception: Exception) {
        emit(PlayState.Error(listOf()))
      }
    } catch (error: Exception) {
      emit(PlayState.Error(listOf()))
    }
  }

  val feedData: LiveData<Resource<Container>> =
    tabKeyLiveData.switchMap {

      // Each key passed to selectTab fetches that tab's feed.
      homeFeedRepo?.getFeed(it)
    }

  fun selectTab(tabKey: String) {
    tabKeyLiveData.value = tabKey
  }

  fun refreshRandomPosition() {
    // Yields 0 to 99, so consecutive calls may set the same value.
    val position = Random.nextInt(0, 100)
    randomPositionLiveData.value = position
  }

  val itemsLiveData = MutableLiveData<List<ListItem>>()

  private val feedItems = CopyOnWriteArrayList<ListItem>()
  /**
   * Maps a section id to its start index and length within feedItems.
   */
  private val feedSections: MutableMap<String, Pair<Int, Int>> = mutableMapOf()

  /**
   * Example: with 5 items, index 2 and 3 new items, the section is recorded as (2,3) and the old
   * items 2..4 shift to 5..7. When index is at or past the size, the items are appended and the
   * recorded start is the old size. Starts of other recorded sections are not shifted.
   */
  fun insertFeedSection(sectionId: String, index: Int, items: List<ListItem>) {
    if (feedItems.size > index) {
      LogHub.log("adding $sectionId at $index")
      feedSections[sectionId] = Pair(index, items.size)
      feedItems.addAll(index, items)
    } else {
      LogHub.log("adding $sectionId at end")
      val appendIndex = feedItems.size
      feedSections[sectionId] = Pair(appendIndex, items.size)
      feedItems.addAll(items)
    }
  }

  fun updateFeed(items: List<ListItem>, feedType: String) {
    val previousFeedItems = CopyOnWriteArrayList<ListItem>()
    previousFeedItems.addAll(feedItems)
    // Falls back to 2 when the preference is unset.
    val userContentFeedPosition =
      GoPlay.instance.preferences.getInt("user_content_feed_position", 2)

    when (feedType) {
      "myrentals" -> {
        // Restores the current list, drops the previously recorded rentals slice, then inserts the
        // new items at the preference position. removeAll drops every element equal to one in that
        // slice, wherever it sits.
        feedItems.clear()
        feedItems.addAll(previousFeedItems)
        val section = feedSections[feedType]
        if (section != null) {
          val previousItems = previousFeedItems.subList(section.first, section.first + section.second)
          feedItems.removeAll(previousItems)
          insertFeedSection("myrentals", userContentFeedPosition, items)
        } else {
          insertFeedSection("myrentals", userContentFeedPosition, items)
        }
      }
      else -> {
        // Other feed types replace the whole list, then re-insert each recorded rentals slice
        // taken from the previous list.
        feedItems.clear()
        feedItems.addAll(items)
        feedSections.entries.forEach {
          val previousItems = previousFeedItems.subList(it.value.first, it.value.first + it.value.second)
          when (it.key) {
            "myrentals" -> {
              // Example: preference 2, a new feed of 10 items and rentals recorded at (4,3) give
              // (2,3), inserted at index 2. When the feed is no longer than 2 items, the slice is
              // appended and its start becomes the feed size.
              if (feedItems.size > userContentFeedPosition) {
                if (it.value.first != userContentFeedPosition) {
                  it.setValue(Pair(userContentFeedPosition, it.value.second))
                }
                feedItems.addAll(it.value.first, previousItems)
              } else {
                val index = feedItems.size
                it.setValue(Pair(index, it.value.second))
                feedItems.addAll(previousItems)
              }
            }
          }
        }
      }
    }
    // Posts a copy of the feedItems list, so this may be called off the main thread.
    itemsLiveData.postValue(feedItems.toList())
  }

  /**
   * Follows the same pattern as play, except that every exception, including HTTP errors, yields
   * an empty error list.
   */
  fun createOrderMobile(contentUid: String): LiveData<CreateOrderState> = liveData {
    emit(CreateOrderState.Loading)
    try {
      val response = mobileOrderRepo!!.postMobileOrderCreate(contentUid)
      val data = response.data
      if (response.success && data != null) {
        emit(CreateOrderState.Success(data))
      } else {
        emit(CreateOrderState.Error(errors = response.errors ?: listOf()))
      }
    } catch (error: Exception) {
      emit(CreateOrderState.Error(listOf()))
    }
  }
}
