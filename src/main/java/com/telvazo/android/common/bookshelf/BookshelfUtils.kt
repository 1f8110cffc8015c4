/*
 * Gathers per-screen state for a bookshelf feed. It holds its owner through a SoftReference and,
 * on construction, derives a Glide RequestManager, a context and a CacheHelper from whether that
 * owner is an activity or a fragment. The remaining lateinit fields must be assigned by the caller
 * before use; trackItemEvent reads goPlayEventsTracker and screenName to report an item. The
 * companion offers a delayed-action helper and the paging setup shared by the feed.
 */
package com.telvazo.android.common.bookshelf

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ObservableField
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.paging.PagingConfig
import androidx.recyclerview.widget.RecyclerView
import app.support.CacheHelper
import app.support.ContainerItem
import app.support.EventSink
import app.support.LogHub
import app.support.Marker
import app.support.TrackingEvent
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.telvazo.android.data.db.GoPlayDB
import android.content.Context
import android.os.Bundle
import java.lang.ref.SoftReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BookshelfUtils(owner: LifecycleOwner?): Marker{
    /**
     * Every read of lifecycleOwner goes through this reference, so it returns null once the owner
     * has been reclaimed.
     */
    val lifecycleOwnerRef: SoftReference<LifecycleOwner?>
    var feedId: String? = null
    var pageIndex: ObservableField<Int> = ObservableField()
    var savedState: Bundle = Bundle()
    val lifecycleOwner: LifecycleOwner?
        get() = lifecycleOwnerRef.get()
        /**
         * Linked maps keep insertion order, so iterating these follows the order in which entries
         * were put in.
         */
        var pendingItems = linkedMapOf<Any, Any>()
        var itemCache = linkedMapOf<Any, Any>()
        var viewCache = linkedMapOf<Any, Any>()
        val stateMap = linkedMapOf<Any, Any>()

    lateinit var requestManager: RequestManager
    var appContext: Context? = null
    lateinit var cacheHelper: CacheHelper

    init {
        lifecycleOwnerRef = SoftReference(owner)
        lifecycleOwner?.let { it.lifecycleScope }
        pageIndex.set(0)
        // A null owner, or an owner of any other type, falls to the else branch and throws, so
        // construction only succeeds for an AppCompatActivity or a Fragment.
        when (lifecycleOwner) {
            is AppCompatActivity -> {
                val act = lifecycleOwner as AppCompatActivity
                requestManager = Glide.with(act)
                appContext = (lifecycleOwner as AppCompatActivity).applicationContext
            }
            is Fragment -> {
                requestManager = Glide.with(lifecycleOwner as Fragment)
                // Fragment.context is null while the fragment is not attached, so appContext, and
                // the CacheHelper built from it below, may get null here.
                appContext = (lifecycleOwner as Fragment).context
            }
            else -> {
                throw RuntimeException(
                    "LifecycleOwner must be either an instance of " +
                            "AppCompatActivity or Fragment v4"
                )
            }
        }
        cacheHelper = CacheHelper(appContext)

    }


    lateinit var recycledViewPool: RecyclerView.RecycledViewPool

    lateinit var navController: NavController

    lateinit var database: GoPlayDB
    var screenName: String? = null

    lateinit var goPlayEventsTracker: EventSink


    companion object {

        /**
         * Each call launches its own coroutine and runs action once delayMs has passed. Earlier calls
         * are not cancelled, so three calls run action three times. action runs on whatever dispatcher
         * coroutineContext carries.
         */
        @JvmStatic
        fun debounce(delayMs: Long, coroutineContext: CoroutineContext, action: () -> Unit) {

            LogHub.verbose("called debounce")
            LogHub.verbose("before if")

            LogHub.verbose("starting debounce")
            // If coroutineContext carries a Job, the launched coroutine becomes its child, so
            // cancelling that Job before delayMs passes drops the pending action.
            CoroutineScope(coroutineContext).launch {
                delay(delayMs)
                LogHub.verbose("debounce done")
                action.invoke()
            }
        }

        fun createPagingConfig(): PagingConfig {
            // Other settings keep the PagingConfig defaults, so the prefetch distance is also 300
            // and the first load asks for three pages, 900 items, with rows not yet loaded shown
            // as null placeholders.
            return PagingConfig(
                pageSize = 300,
                enablePlaceholders = true
            )
        }

    }
    fun trackItemEvent(model: ContainerItem, feedPosition: String){
        // Throws UninitializedPropertyAccessException if goPlayEventsTracker was never assigned;
        // screenName is passed as null when it is unset.
        goPlayEventsTracker.trackEvent(
            TrackingEvent(
                model.title,
                feedPosition,
                model.id,
                model.container.type,
                model.container.layout,
                screenName,
                3
            ))
    }

}
