package com.obvaria.asphalt.map

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import com.obvaria.asphalt.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import rx.Observable
import rx.SingleSubscriber
import rx.Subscription
import rx.internal.operators.OperatorPublish
import rx.subjects.PublishSubject

class AsphaltMap : MapView {

    private var googleMap: GoogleMap? = null
    private val mapEventSubject = PublishSubject.create<MapEvent>()
    private var mapLoadingSubscription: Subscription? = null
    private var isMapDraggingDueToGesture: Boolean = false
    var onDispatchDrawListener: ((Canvas) -> Unit)? = null

    sealed class MapEvent {
        object UserDragStarted : MapEvent()
        class UserDragFinished(val latLng: LatLng) : MapEvent()

        object DevMoveStarted : MapEvent()
        class DevMoveFinished(val latLng: LatLng) : MapEvent()

    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs!!, defStyle)

    /**
     * This implements an important behavior. It allows us to know if the map change
     * is done by user gesture or manually from code via animateCamera/moveCamera.
     *
     * To do that we are using method [GoogleMap.OnCameraMoveStartedListener.onCameraMoveStarted].
     * This method returns if movement has started due to gesture or not.
     * When it returns [GoogleMap.OnCameraMoveStartedListener.REASON_API_ANIMATION]
     * it means move/animateCamera has been called.
     * When it returns [GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE] it means movement
     * is caused by gesture.
     *
     *
     * The important part here is to not send [MapEvent.UserDragFinished] in case of [GoogleMap.OnCameraMoveStartedListener.REASON_API_ANIMATION].
     * In order to achieve that we are using method [GoogleMap.OnCameraIdleListener.onCameraIdle] to check
     * if user gesture. We are using a variable (isMapDraggingDueToGesture) to do that.
     */
    private fun handleMapGestures(googleMap: GoogleMap) {
        googleMap.setOnCameraMoveStartedListener {
            when (it) {
                GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE -> {
                    // Set before emitting so that the idle listener reports this move as a user
                    // drag. Only a gesture ever sets this flag.
                    isMapDraggingDueToGesture = true
                    mapEventSubject.onNext(MapEvent.UserDragStarted)
                }
                else -> {
                    // Every reason other than a gesture, including API and developer animations,
                    // is reported as a code-driven move.
                    mapEventSubject.onNext(MapEvent.DevMoveStarted)
                }
            }
        }
        googleMap.setOnCameraIdleListener {

            if (isMapDraggingDueToGesture) {
                // Cleared here so that a later code-driven move ends with DevMoveFinished rather
                // than another UserDragFinished.
                isMapDraggingDueToGesture = false
                mapEventSubject.onNext(MapEvent.UserDragFinished(googleMap.cameraPosition.target))
            } else {
                mapEventSubject.onNext(MapEvent.DevMoveFinished(googleMap.cameraPosition.target))
            }
        }
    }

    private fun initMapProperties(map: GoogleMap) {
        map.uiSettings.run {
            isRotateGesturesEnabled = false
            isTiltGesturesEnabled = false
            isCompassEnabled = false
            isIndoorLevelPickerEnabled = false
            isMapToolbarEnabled = false
            isMyLocationButtonEnabled = false
            // Scroll and zoom start disabled, and enableMapInteractions turns them back on. Rotate
            // and tilt are never re-enabled in these files.
            isScrollGesturesEnabled = false
            isZoomGesturesEnabled = false
        }
    }

    private fun setMapTheme(map: GoogleMap) {
        map.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.asphalt_map_theme))
    }

    public override fun dispatchDraw(canvas: Canvas?) {
        super.dispatchDraw(canvas)
        // The listener runs only when a non-null canvas is drawn.
        canvas?.let {
            onDispatchDrawListener?.invoke(canvas)
        }
    }

    fun getMapEventObservable(): Observable<MapEvent> {
        val observable = mapEventSubject.asObservable()
        // Multicasts the events through a single upstream subscription.
        val publish = OperatorPublish.create(observable)
        return publish.refCount()
    }


    fun loadGoogleMap(mapCreatedCallback: ((GoogleMap) -> Unit)): Unit {
        mapLoadingSubscription = MapAndLayoutReadyCallback.onMapAndLayoutReady(this)
                .subscribe(object : SingleSubscriber<GoogleMap>() {
                    override fun onSuccess(googleMap: GoogleMap) {
                        // Stored before the callback runs, so the blue dot and interaction methods
                        // already work inside it.
                        this@AsphaltMap.googleMap = googleMap
                        handleMapGestures(googleMap)
                        setMapTheme(googleMap)
                        // This runs before the callback, so the callback can change any of these
                        // UI settings.
                        initMapProperties(googleMap)
                        mapCreatedCallback(googleMap)
                    }

                    // googleMap stays null after a failure. The wrapper methods then do nothing,
                    // and getMapCenterLocation throws.
                    override fun onError(e: Throwable) {
                        // Map loading errors are ignored.
                    }

                })
    }

    public override fun onDetachedFromWindow() {
        // Stops the wait for layout and map when the view leaves the window. This is null if
        // loading never started.
        mapLoadingSubscription?.unsubscribe()
        super.onDetachedFromWindow()
    }

    fun enableBlueDot() {
        googleMap?.enableBlueDot(context)
    }

    fun disableBlueDot() {
        googleMap?.disableBlueDot(context)
    }

    fun enableMapInteractions() {
        googleMap?.enableMapInteractions()
    }

    fun disableMapInteractions() {
        googleMap?.disableMapInteractions()
    }

    fun getMapCenterLocation(): LatLng {
        // Throws if the map has not loaded yet or failed to load.
        return googleMap!!.getMapCenterLocation()
    }

}
