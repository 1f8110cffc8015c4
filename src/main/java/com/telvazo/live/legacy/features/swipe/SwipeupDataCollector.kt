/*
 * Handles flow emissions that are expected to be Resource values. When an emission carries data,
 * it is stored on the host activity and in the view model's live data, the event count is posted,
 * and one SwipeLiveFragment per non-null event is added to the activity's pager adapter. Setting
 * LiveData value directly needs the main thread.
 */
package com.telvazo.live.legacy.features.swipe

import app.support.LiveDataUtils
import app.support.LogHub
import app.support.Resource
import com.telvazo.android.data.models.swipeup.SwipeupData
import com.telvazo.live.legacy.features.swipe.argument.SwipeupArgument
import kotlinx.coroutines.flow.FlowCollector

class SwipeupDataCollector<T>(
    private val activity: SwipeHostActivity,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any emitted value that is not a Resource throws ClassCastException here.
        val resource = value as Resource<*>
                 // Emissions with null data are ignored, and earlier data stays as it is.
                 if (resource.data!=null){
                    LogHub.debug("retrieveLiveStreamList ${resource.data}")
                     activity.swipeupData = resource.data as SwipeupData
                    LiveDataUtils.asMutable(activity.swipeupViewModel.swipeupDataLiveData).value = resource.data as SwipeupData

                    // Falls back to 0 when the events list is null. Null entries are counted but
                    // skipped below.
                    activity.swipeupViewModel.eventCount.postValue(activity.swipeupData?.events?.size?:0)
                    (resource.data as SwipeupData?)?.events?.forEach {
                        it?.let {
                            // Every field except sourcePage and isLandscape must be non-null, or
                            // the loop throws and stops. isLandscape is true only for exactly
                            // "landscape". A genre of "pop,rock" becomes ["pop", "rock"].
                            var args = SwipeupArgument(
                                videoId = it.bcVideoId!!,
                                isLandscape = it.orientation == "landscape",
                                performerUsername = it.performer?.username!!,
                                performerPicture = it.performer?.profilePictureUrl!!,
                                performerName = it.performer?.displayName!!,
                                performerLikes = it.performer?.totalLikes!!,
                                performerAppLink = it.performer?.cta?.applink!!,
                                performerWebLink = it.performer?.cta?.weblink!!,
                                performerFollowable = it.performer?.followable!!,
                                performerFollowed = it.performer?.followed!!,
                                eventViewCount = it.totalViewers!!,
                                eventTime = it.scheduleUnix!!,
                                eventName = it.title!!,
                                eventDescription = it.description!!,
                                eventGenre = it.genre?.split(',')!!,
                                id = it.id!!,
                                referenceId = it.referenceId!!,
                                sourcePage = activity.swipeupArgument?.sourcePage ?: "",
                                deepLink = it.cta?.applink!!,
                                status = it.status!!,
                                thumbnailUrl = it.thumbnailUrl!!
                            )

                            // Pages are added in event order, each keyed by the event's id.
                            activity.pagerAdapter.addFragment(
                                SwipeLiveFragment.newInstance(args),
                                args.id
                            )
                        }

                    }
                }
        }
    }
