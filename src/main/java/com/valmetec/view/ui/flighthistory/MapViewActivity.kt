/*
 * Shows a live flight map. Live aircraft in the visible region are fetched each time the camera
 * stops, drawn as markers, and moved between fetches by dead reckoning from speed, heading and the
 * time each report arrived. Tapping a live aircraft, or opening the screen with a flightId extra,
 * loads that flight's track. The track is drawn as altitude-colored segments with origin and
 * destination airport markers, and the flight is followed by its own marker, a short trail and a
 * dashed line to the destination. Two main-thread Handler loops drive the motion: one ticks every
 * 500 ms and refetches the followed track, the other advances live markers every 400 ms; onResume
 * restarts them and onStop halts them. The map code depends on googleMapInit, which is only set in
 * onMapReady.
 */
package com.valmetec.view.ui.flighthistory

import aircraft.svg.AltitudeColorMapper
import aircraft.svg.ApiRequester
import aircraft.svg.AppUtils as CrashReporter
import aircraft.svg.TravelDialogs
import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import app.binding.CollapsingHeaderBinding3
import app.binding.FlightHistoryItemBinding4
import com.android.volley.VolleyError
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PatternItem
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import androidx.core.content.ContextCompat
import com.google.android.gms.location.LocationServices
import com.google.gson.reflect.TypeToken
import com.valmetec.data.model.FPosition
import com.valmetec.data.model.FlightHistoryItem
import com.valmetec.data.model.LiveMapData
import com.valmetec.datvemaybay.AppUtils
import com.valmetec.datvemaybay.R
import com.valmetec.util.AppController
import com.valmetec.view.ui.BaseActivityKt
import org.json.JSONObject
import permission.PermissionHelper
import java.util.Calendar
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

/**
 * Receives the map through OnMapReadyCallback after onCreate asks the SupportMapFragment for it
 * with getMapAsync.
 */
class MapViewActivity : BaseActivityKt<CollapsingHeaderBinding3>(), OnMapReadyCallback {
    override val layoutId: Int get() {
        return R.layout.collapsing_header
    }

    /**
     * advanceMarkers skips any live marker whose key equals this position's key.
     */
    var currentPosition: FPosition = FPosition()

    /**
     * Counts down 500 ms ticks of runnable, not seconds. The followed track is refetched when it
     * reaches 0.
     */
    var refreshSeconds = 20

    /**
     * Both handlers post to the main looper, so their runnables run on the UI thread, where the
     * map, markers and views are changed.
     */
    val runnableHandler = Handler(Looper.getMainLooper())
    val autoHandler = Handler(Looper.getMainLooper())

    /**
     * Live-traffic markers. Each is tagged with its FPosition, and containsFlight,
     * updateExistingMarker and advanceMarkers cast the tag to FPosition.
     */
    var markers: ArrayList<Marker> = ArrayList()
    /**
     * Origin and destination markers of the followed flight, replaced on each drawFlightRoute
     * call.
     */
    private val airportMarkers: ArrayList<Marker> = ArrayList()
    /**
     * One polyline per pair of consecutive track points, removed by applyMarkerAction("polyline").
     */
    private val trackPolylines: ArrayList<Polyline> = ArrayList()

    /**
     * Assigned in onMapReady. advanceMarkers and requestLocation check isInitialized first,
     * because the Handler loops and permission callbacks can fire before the map is ready.
     */
    lateinit var googleMapInit: GoogleMap
    lateinit var airport: Bitmap

    /**
     * The followed flight. runnable only extrapolates and refetches while this is non-null, and
     * updateMarkerVisibility hides the live marker with its id.
     */
    var flightHistoryItem: FlightHistoryItem? = null
    /**
     * Marker of the followed flight, created lazily by moveMarker when passed null.
     */
    private var currentMarker: Marker? = null
    /**
     * Solid segment from the last reported position to the extrapolated one. dashedPolyline runs
     * on from there to the destination, and moveMarker replaces both on each drawRoute call.
     */
    private var trailPolyline: Polyline? = null
    private var dashedPolyline: Polyline? = null
    private var tripView: FlightHistoryItemBinding4? = null

    lateinit var runnable: Runnable
    lateinit var runnableAuto: Runnable

    /**
     * Stops a camera-idle event from starting a second LiveMap request while one is in flight.
     */
    var liveDataLoading = false
    /**
     * Stops overlapping Flight/Track requests. The marker click listener and runnable both check
     * it before fetching.
     */
    var trackLoading = false
    /**
     * Taken from the onMoveCamera extra. drawFlightRoute clears it after fitting the camera once,
     * so later refetches leave the camera alone.
     */
    private var moveCameraOnLoad = false
    private var locationPermissionDenied = false

    var isHistory = false
    // The intent whose flight was loaded; onNewIntent brings a new one.
    private var loadedIntent: Intent? = null


    /**
     * Requests live flights for the visible bounds and zoom, adds markers for new keys and moves
     * existing ones. The followed flight is skipped because currentMarker already draws it.
     */
    fun fetchLiveFlights(bounds: LatLngBounds, zoom: Float) {
        // Skipped calls are not queued. The next camera-idle event fetches again.
        if (liveDataLoading) return

        liveDataLoading = true
        getViewBindding().progressBar.visibility = View.VISIBLE

        try {
            val params = JSONObject().apply {
                // The bounds are sent as north latitude, south latitude, west longitude, east
                // longitude.
                put("bounds", "${bounds.northeast.latitude},${bounds.southwest.latitude},${bounds.southwest.longitude},${bounds.northeast.longitude}")
                put("zoom", zoom)
            }

            ApiRequester(this).get(false, "Flight/LiveMap", params, object : ApiRequester.ResponseListener {
                override fun onError(er: VolleyError) {
                    liveDataLoading = false
                    getViewBindding().progressBar.visibility = View.GONE
                }

                override fun onResponse(response: JSONObject, async: Boolean) {
                    if (!response.isNull("data")) {
                        val type = object : TypeToken<LiveMapData>() {}.type
                        val data = AppController.instance.gson.fromJson<LiveMapData>(response.getJSONObject("data").toString(), type)

                        if (data.flights != null && data.flights.size > 0) {
                            for (position in data.flights) {
                                // Skips the flight already followed, so no second marker is drawn
                                // for it.
                                if (flightHistoryItem?.id == position.key) continue

                                // Stamps the arrival time. moveMarker extrapolates from this
                                // instant, using elapsed 500 ms ticks since it.
                                position.timestamp = Calendar.getInstance().time

                                // For a new key, the marker first gets the local bitmap, then
                                // loadAircraftIcon swaps in the yellow remote icon when Glide
                                // delivers it.
                                if (!containsFlight(position)) {
                                    val marker = googleMapInit.addMarker(
                                        MarkerOptions()
                                            .position(position.latLng)
                                            .flat(false)
                                            .icon(BitmapDescriptorFactory.fromBitmap(position.getAircraftBitmap(false)))
                                            .rotation(position.heading.toFloat())
                                            .anchor(0.5f, 0.5f)
                                    )!!
                                    marker.tag = position
                                    loadAircraftIcon(marker, position, "yellow")
                                    markers.add(marker)
                                } else {
                                    // If the hash is unchanged, the stored tag, and with it its
                                    // older timestamp, stays. Extrapolation for that aircraft then
                                    // keeps running from the earlier report.
                                    updateExistingMarker(position)
                                }
                                getViewBindding().progressBar.visibility = View.GONE
                            }
                            // Reapplies the zoom and altitude filter so the new markers follow it.
                            updateMarkerVisibility(zoom)
                        }
                    }
                    getViewBindding().progressBar.visibility = View.GONE
                    liveDataLoading = false
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
            CrashReporter.logEvent("Flight LiveMap Error", Unit.toString())
            CrashReporter.reportError(e)
            liveDataLoading = false
        }
    }

    /**
     * Loads the full track of one flight and hands it to drawFlightRoute. Empty ids and calls made
     * while a track request is pending do nothing.
     */
    fun fetchFlightTrack(flightId: String) {
        try {
            if (!trackLoading && flightId.isNotEmpty()) {
                getViewBindding().progressBar.visibility = View.VISIBLE
                trackLoading = true
                val params = JSONObject().apply {
                    put("flightId", flightId)
                    // The isHistory flag is only sent when true; otherwise the key is left out.
                    if (isHistory) {
                        put("isHistory", true)
                    }
                }
                // Old track segments, trail and dashed line are removed before the request, so a
                // failed request leaves no stale route drawn.
                applyMarkerAction("polyline", "")
                ApiRequester(this).get(
                    false, "Flight/Track", params,
                    object : ApiRequester.ResponseListener {
                        override fun onError(er: VolleyError) {
                            trackLoading = false
                            getViewBindding().progressBar.visibility = View.GONE
                        }

                        override fun onResponse(response: JSONObject, async: Boolean) {
                            if (!response.isNull("data")) {
                                val type = object : TypeToken<FlightHistoryItem>() {}.type
                                flightHistoryItem = AppController.instance.gson.fromJson(response.getJSONObject("data").toString(), type)
                                // Restarts the 60-tick countdown, so the next refetch is about 30
                                // s after this load.
                                refreshSeconds = 60
                                drawFlightRoute(flightHistoryItem)
                                trackLoading = false
                                getViewBindding().progressBar.visibility = View.GONE
                            } else {
                                trackLoading = false
                                getViewBindding().progressBar.visibility = View.GONE
                            }
                        }
                    }
                )
            }
        } catch (e: Exception) {
            trackLoading = false
            getViewBindding().progressBar.visibility = View.GONE
            e.printStackTrace()
            CrashReporter.logEvent("Flight Track Error", Unit.toString())
            CrashReporter.reportError(e)
        }
    }

    fun logMapViewEvent() {
        val bundle = Bundle()
        firebaseAnalytics.logEvent("flight_history_map_view", bundle)
    }

    /**
     * Each map-type button also hides the trip panel. drawFlightRoute shows it again on the next
     * track load.
     */
    fun setupMapControls(googleMap: GoogleMap) {
        getViewBindding().mapControls.mapTypeNormal.setOnClickListener {
            googleMap.mapType = GoogleMap.MAP_TYPE_NORMAL
            tripView?.root?.visibility = View.GONE
        }
        getViewBindding().mapControls.mapTypeHybrid.setOnClickListener {
            googleMap.mapType = GoogleMap.MAP_TYPE_HYBRID
            tripView?.root?.visibility = View.GONE
        }
        getViewBindding().mapControls.mapTypeTerrain.setOnClickListener {
            googleMap.mapType = GoogleMap.MAP_TYPE_TERRAIN
            tripView?.root?.visibility = View.GONE
        }
    }

    /**
     * Linear scan by key; duplicates never get a second marker because fetchLiveFlights checks
     * this before adding one.
     */
    private fun containsFlight(position: FPosition): Boolean {
        for (marker in markers) {
            val pos = marker.tag as FPosition
            if (pos.key == position.key) {
                return true
            }
        }
        return false
    }

    /**
     * Glide target that sets the loaded bitmap as the marker icon. Scaling to the resource's own
     * width and height keeps its size and copies it into a new bitmap.
     */
    private class MarkerIconTarget(val marker: Marker) : CustomTarget<Bitmap>() {
        override fun onResourceReady(
            resource: Bitmap,
            transition: Transition<in Bitmap>?
        ) {
            marker.setIcon(
                BitmapDescriptorFactory.fromBitmap(
                    Bitmap.createScaledBitmap(
                        resource,
                        resource.width,
                        resource.height,
                        false
                    )
                )
            )
        }

        // The marker keeps the icon it has; there is no view to clear.
        override fun onLoadCleared(placeholder: Drawable?) {
        }
    }

    /**
     * If Glide fails asynchronously, CustomTarget's default onLoadFailed does nothing, so the
     * marker keeps its current icon. The catch only covers exceptions thrown while starting the
     * load.
     */
    private fun loadAircraftIcon(marker: Marker, position: FPosition, color: String) {
        try {
            Glide.with(applicationContext)
                .asBitmap()
                .load("https://static.flights.example/images/aircraft/$color/${position.aircraftImage}.png")
                .into(MarkerIconTarget(marker))
        } catch (e: Exception) {
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(position.getAircraftBitmap(false)))
        }
    }

    /**
     * Configures the map, starts live fetching on camera idle, wires marker taps to follow a
     * flight, then asks for the user's location.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        try {
            googleMap.uiSettings.setMapToolbarEnabled(false)
            googleMap.uiSettings.setAllGesturesEnabled(true)

            // A missing style resource is reported, and the map keeps its default style.
            try {
                googleMap.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(this, R.raw.map_style)
                )
            } catch (e: Resources.NotFoundException) {
                CrashReporter.reportError(e)
            }

            googleMapInit = googleMap

            // Fixed starting view until requestLocation moves the camera to the device's last
            // known location.
            googleMap.moveCamera(CameraUpdateFactory.newLatLng(LatLng(11.651784, 107.288378)))
            googleMap.moveCamera(CameraUpdateFactory.zoomTo(7.2f))
            googleMap.uiSettings.setAllGesturesEnabled(true)

            // Fires after each pan or zoom settles, including the initial moves. History mode
            // never loads live traffic.
            googleMap.setOnCameraIdleListener {
                if (!isHistory) {
                    val bounds = googleMap.projection.visibleRegion.latLngBounds
                    fetchLiveFlights(bounds, googleMap.cameraPosition.zoom)
                    updateMarkerVisibility(googleMap.cameraPosition.zoom)
                }
            }

            // A tap on a live aircraft moves following to it. The tapped marker is hidden, and
            // currentMarker is reused or created at the extrapolated position and given the red
            // icon. The old flightHistoryItem is cleared so runnable stops refreshing it, and the
            // track is fetched. Returning true consumes every tap, so the map skips its default
            // info window and camera move.
            googleMap.setOnMarkerClickListener { marker ->
                if (marker.tag is FPosition) {
                    marker.isVisible = false
                    val position = marker.tag as FPosition
                    currentMarker = moveMarker(position, false, currentMarker)
                    flightHistoryItem = null
                    tripView?.root?.visibility = View.GONE
                    // If moveMarker returned null, for example because the speed is 10 or less and
                    // no marker existed, no icon is loaded.
                    currentMarker?.let { loadAircraftIcon(it, position, "red") }
                    applyMarkerAction("removeMarker", position.key)
                    if (!trackLoading) {
                        fetchFlightTrack(position.key)
                    }
                }
                true
            }

            setupMapControls(googleMap)

            requestLocation()
        } catch (e: Exception) {
            CrashReporter.reportError(e)
        }
    }

    /**
     * Replaces the tag, position and rotation of the marker with the same key, but only when the
     * report's hash differs from the stored one.
     */
    private fun updateExistingMarker(position: FPosition): Boolean {
        for (marker in markers) {
            val pos = marker.tag as FPosition
            if (pos.key == position.key && (marker.tag as FPosition).hash != position.hash) {
                marker.tag = position
                marker.position = position.latLng
                marker.rotation = position.heading.toFloat()
                return true
            }
        }
        return false
    }

    /**
     * Draws the followed flight: airport markers, one altitude-colored segment per consecutive
     * track pair, and in live mode the followed marker at its extrapolated last point. It then
     * fits the camera if requested and shows the trip panel.
     */
    fun drawFlightRoute(item: FlightHistoryItem?) {
        try {
            val latLngBoundsBuilder = LatLngBounds.Builder()
            // Removes the previous flight's airport markers before adding the new ones.
            applyMarkerAction("airportList", "")

            try {
                val originMarker = googleMapInit.addMarker(
                    MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromBitmap(airport))
                        .position(
                            LatLng(
                                item?.airport?.origin?.latitude!!.toDouble(),
                                item.airport?.origin?.longitude!!.toDouble()
                            )
                        )
                        .title(item.airport?.origin?.city)
                )!!
                originMarker.tag = "airport"

                val destinationMarker = googleMapInit.addMarker(
                    MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromBitmap(airport))
                        .position(
                            LatLng(
                                item.airport!!.destination?.latitude!!.toDouble(),
                                item.airport.destination?.longitude!!.toDouble()
                            )
                        )
                        .title(item.airport.destination?.city)
                )!!
                destinationMarker.tag = "airport"

                airportMarkers.add(originMarker)
                airportMarkers.add(destinationMarker)

                latLngBoundsBuilder.include(originMarker.position)
                latLngBoundsBuilder.include(destinationMarker.position)
            } catch (ignored: Exception) {
            }

            if (!item?.track?.isEmpty()!!) {
                // A track of n points gives n-1 segments, each colored by the altitude of its
                // first point; one point gives none.
                for (i in 0 until item.track.size - 1) {
                    val polylineOptions = PolylineOptions()
                        .clickable(true)
                        .add(item.track[i].latLng, item.track[i + 1].latLng)
                    polylineOptions.color(AltitudeColorMapper.altitudeToColor(item.track[i].altitude))
                    trackPolylines.add(googleMapInit.addPolyline(polylineOptions))
                }

                // Hides the live marker of this flight so only currentMarker shows it.
                applyMarkerAction("removeMarker", item.id)

                if (!isHistory) {
                    // History tracks are drawn without a moving marker.
                    currentMarker = moveMarker(item.track.last(), true, currentMarker)
                }

                if (moveCameraOnLoad) {
                    // Fits both airports with 100 px padding over 2000 ms.
                    googleMapInit.animateCamera(
                        CameraUpdateFactory.newLatLngBounds(latLngBoundsBuilder.build(), 100),
                        2000,
                        null
                    )
                    moveCameraOnLoad = false
                }
            }

            updateMarkerVisibility(googleMapInit.cameraPosition.zoom)

            // Reuses the existing panel binding when there is one.
            tripView = TravelDialogs.bindFlightStatus(this, getViewBindding().tripContainer, item, tripView)
            tripView?.root?.visibility = View.VISIBLE

            firebaseAnalytics.logEvent("flight_history_flight_track_view", null)

        } catch (e: Exception) {
            e.printStackTrace()
            CrashReporter.reportError(e)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_right_out_activity)
        // Stops the 500 ms loop before the activity finishes.
        runnableHandler.removeCallbacks(runnable)
        finish()
    }

    /**
     * Builds the airport icon, asks for the map, loads any flight named in the launch intent, and
     * schedules both Handler loops.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val bitmap = AppUtils.drawableToBitmap(applicationContext, R.drawable.ic_map_marker)
        // Airport markers use an 80 × 80 px copy of the drawable.
        airport = Bitmap.createScaledBitmap(bitmap, 80, 80, false)

        val mapFragment =
            supportFragmentManager.findFragmentById(R.id.map_view) as SupportMapFragment?
        mapFragment!!.getMapAsync(this)

        if (intent.hasExtra("flightId")) {
            val flightId = intent.getStringExtra("flightId")
            isHistory = intent.getBooleanExtra("isHistory", false)
            moveCameraOnLoad = intent.getBooleanExtra("onMoveCamera", false)
            if (!flightId.isNullOrEmpty()) {
                fetchFlightTrack(flightId)
            }
        }
        // Marks this intent as loaded so onResume, which runs right after, does not fetch the same
        // flight again.
        loadedIntent = intent

        runnable = object : Runnable {
            override fun run() {
                if (flightHistoryItem != null) {
                    // Each tick is 500 ms and lowers refreshSeconds by one. The counter is set to
                    // 60 at each refetch and after a track load, so the followed flight is
                    // refetched every 60 ticks, i.e. 30 s, even after a failed refetch.
                    if (refreshSeconds == 0) {
                        refreshSeconds = 60
                        fetchFlightTrack(flightHistoryItem!!.id)
                    } else {
                        if (!isHistory) {
                            flightHistoryItem?.track?.lastOrNull()?.let {
                                currentMarker = moveMarker(it, true, currentMarker)
                            }
                        }
                        advanceMarkers()
                    }
                }
                // Runs on every tick, even while no flight is followed.
                refreshSeconds -= 1
                // Reposts itself, so the loop runs until removeCallbacks is called with this
                // runnable.
                runnableHandler.postDelayed(this, 500)
            }
        }
        // onResume runs right after onCreate and replaces this post with one at 100 ms.
        runnableHandler.postDelayed(runnable, 1000)

        // Moves live markers every 400 ms, alongside the advanceMarkers call in runnable.
        runnableAuto = object : Runnable {
            override fun run() {
                advanceMarkers()
                autoHandler.postDelayed(this, 400)
            }
        }
        autoHandler.postDelayed(runnableAuto, 1000)

        toolbar.title = "Theo dõi chuyến bay"
        toolbar.setNavigationIcon(R.drawable.ic_left_arrow)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // Tapping the content area opens FlightHistoryActivity.
        getViewBindding().contentLayout.setOnClickListener {
            startActivity(Intent(this, FlightHistoryActivity::class.java))
        }

        logMapViewEvent()
    }

    /**
     * Handles only this screen's location request. A grant reenters requestLocation, which now
     * passes the permission check.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != LOCATION_PERMISSION_REQUEST_CODE) {
            return
        }
        if (PermissionHelper.isGranted(permissions, grantResults, Manifest.permission.ACCESS_FINE_LOCATION)) {
            requestLocation()
        } else {
            locationPermissionDenied = true
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so onResume sees the new extras. It tells them apart from the
        // loaded one by reference.
        setIntent(intent)
    }

    override fun onResume() {
        super.onResume()

        // Runs only for an intent not loaded yet, i.e. one delivered through onNewIntent, so later
        // resumes keep the flight the user chose.
        if (intent !== loadedIntent && intent.hasExtra("flightId")) {
            val flightId = intent.getStringExtra("flightId")
            isHistory = intent.getBooleanExtra("isHistory", false)
            moveCameraOnLoad = intent.getBooleanExtra("onMoveCamera", false)

            // An empty id reaches fetchFlightTrack, which ignores it.
            if (flightId != null) {
                fetchFlightTrack(flightId)
            }
        }
        loadedIntent = intent

        // Removing before posting keeps a single chain of each loop; without it, each resume would
        // add a second chain and double the tick rate.
        runnableHandler.removeCallbacks(runnable)
        autoHandler.removeCallbacks(runnableAuto)
        runnableHandler.postDelayed(runnable, 100)
        autoHandler.postDelayed(runnableAuto, 200)
    }

    /**
     * Halts both loops while the screen is hidden. onResume restarts them.
     */
    override fun onStop() {
        super.onStop()
        runnableHandler.removeCallbacks(runnable)
        autoHandler.removeCallbacks(runnableAuto)
    }

    /**
     * Re-extrapolates each visible live marker from its last report. Positions are recomputed from
     * the timestamp each time rather than stepped, so both loops calling this does not speed
     * aircraft up. Nothing moves at zoom 6.3 or below.
     */
    private fun advanceMarkers() {
        if (!::googleMapInit.isInitialized) return
        if (googleMapInit.cameraPosition.zoom > 6.3) {
            markers.forEachIndexed { index, marker ->
                if ((marker.tag as FPosition).key != currentPosition.key && marker.isVisible) {
                    val m = moveMarker(marker.tag as FPosition, false, marker)
                    if (m !== null)
                        markers[index] = m
                }
            }
        }
    }

    /**
     * Projects a report forward along its heading for the elapsed time and places the marker
     * there. A null marker makes it create a new one, and drawRoute also redraws the trail and the
     * dashed line to the destination. It returns the marker in use, or the argument unchanged when
     * the speed is 10 or less or an error occurs.
     */
    fun moveMarker(
        curentPos: FPosition,
        drawRoute: Boolean,
        marker: Marker?
    ): Marker? {
        try {
            if (curentPos.speed <= 10) {
                return marker
            }

            val refresh = 500L
            // Elapsed time in whole 500 ms ticks since the report was stamped.
            val timePast =
                (Calendar.getInstance().time.time - curentPos.timestamp!!.time) / refresh

            // speed*1000/7200 is a speed in km/h turned into metres per 500 ms tick. For example,
            // speed 720 for 10 s gives 20 ticks × 100 m = 2000 m.
            val distance = (curentPos.speed * 1000) / 7200 * timePast
            val lat1 = Math.toRadians(curentPos.latitude)
            val lon1 = Math.toRadians(curentPos.longitude)
            // The distance is divided by the Earth's mean radius in metres to get an angle for the
            // spherical destination-point formulas below.
            val angularDistance = distance / 6371000.0

            val lat2 = Math.asin(
                sin(lat1) * cos(angularDistance) + cos(lat1) * sin(angularDistance)
                        * cos(Math.toRadians(curentPos.heading + .0))
            )
            val lon2 = lon1 + atan2(
                sin(Math.toRadians(curentPos.heading + .0)) * sin(angularDistance)
                        * cos(lat1), cos(angularDistance) - sin(lat1) * sin(lat2)
            )

            val latitude = Math.toDegrees(lat2)
            val longitude = Math.toDegrees(lon2)

            val latLng = LatLng(latitude, longitude)

            if (marker === null) {
                // New markers use the followed-flight bitmap; the caller may then swap in the red
                // remote icon.
                return googleMapInit.addMarker(
                    MarkerOptions()
                        .position(latLng)
                        .icon(BitmapDescriptorFactory.fromBitmap(curentPos.getAircraftBitmap(true)))
                        .flat(false)
                        .rotation(curentPos.heading.toFloat())
                        .anchor(0.5f, 0.5f)
                )
            } else {
                marker.position = latLng
                marker.rotation = curentPos.heading.toFloat()

                if (drawRoute) {
                    // Removes the previous trail and dashed line so only one of each is drawn.
                    trailPolyline?.let {
                        it.remove()
                        dashedPolyline!!.remove()
                    }

                    trailPolyline = googleMapInit.addPolyline(
                        PolylineOptions()
                            .clickable(false)
                            .width(6f)
                            .add(
                                curentPos.latLng,
                                latLng
                            )
                            .color(AltitudeColorMapper.altitudeToColor(curentPos.altitude))
                    )

                    val width = 5f
                    val pattern: MutableList<PatternItem> =
                        arrayListOf(Dash(10f), Gap(20f))


                    // The dashed gray line runs from the projected position to the destination
                    // airport of flightHistoryItem.
                    dashedPolyline = googleMapInit.addPolyline(
                        PolylineOptions()
                            .clickable(false)
                            .pattern(pattern)
                            .width(width)
                            .add(
                                latLng,
                                LatLng(
                                    flightHistoryItem?.airport?.destination?.latitude!!
                                        .toDouble(),
                                    flightHistoryItem?.airport?.destination?.longitude!!
                                        .toDouble()
                                )
                            )
                            .color(Color.GRAY)
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            CrashReporter.reportError(e)
        }
        return marker
    }

    /**
     * Runs one clean-up chosen by type. Unknown types do nothing.
     */
    fun applyMarkerAction(type: String, flightId: String) {
        // Only hides visible markers whose key matches; markers that are already hidden stay
        // hidden.
        if (type == "removeMarker") {
            for (marker in markers) {
                if (marker.isVisible) {
                    marker.isVisible = if (marker.tag is FPosition) {
                        (marker.tag as FPosition).key != flightId
                    } else {
                        true
                    }
                }
            }
        }

        // Removes every live aircraft marker from the map and keeps only markers with other tags
        // in the list.
        if (type == "liveData") {
            val markerList = ArrayList<Marker>()
            for (marker in markers) {
                if (marker.tag is FPosition) {
                    marker.remove()
                } else {
                    markerList.add(marker)
                }
            }
            markers = markerList
        }

        if (type == "airportList") {
            for (marker in airportMarkers) {
                marker.remove()
            }
            airportMarkers.clear()
        }

        if (type == "polyline") {
            for (p in trackPolylines) {
                p.remove()
            }
            trackPolylines.clear()
            trailPolyline?.remove()
            dashedPolyline?.remove()
        }
    }

    /**
     * Enables the my-location layer and centers on the last known fix at zoom 7.2 when permission
     * is held; otherwise asks for it. A null fix leaves the camera where it is.
     */
    @SuppressLint("MissingPermission")
    fun requestLocation() {
        if (!::googleMapInit.isInitialized) return

        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            googleMapInit.isMyLocationEnabled = true

            LocationServices.getFusedLocationProviderClient(this).getLastLocation().addOnSuccessListener { location ->
                if (location == null) return@addOnSuccessListener
                val latLng = LatLng(location.latitude, location.longitude)
                googleMapInit.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 7.2f), 2000, null)
            }
        } else {
            PermissionHelper.requestPermission(
                this, LOCATION_PERMISSION_REQUEST_CODE,
                Manifest.permission.ACCESS_FINE_LOCATION, false
            )
        }
    }

    /**
     * Hides every marker, then shows live aircraft that pass the zoom filter. The lower the zoom,
     * the higher an aircraft must fly to stay visible. At zoom 5.2, an aircraft at 9000 passes
     * every rule, while one at 7000 fails the zoom < 5.5 rule.
     */
    private fun updateMarkerVisibility(zoom: Float) {
        for (marker in markers) {
            var show = true
            marker.isVisible = false

            if (marker.tag is FPosition) {
                val alt = (marker.tag as FPosition).altitude
                val speed = (marker.tag as FPosition).speed

                if (zoom < 4 && alt < 12000) show = false
                if (zoom < 4.5 && alt < 11200) show = false
                if (zoom < 5 && alt < 11000) show = false
                if (zoom < 5.5 && alt < 8000) show = false
                if (zoom < 6 && alt < 6000) show = false
                if (zoom < 6.5 && alt < 4500) show = false
                if (zoom < 7 && alt < 4000) show = false
                if (zoom < 7.5 && alt < 500) show = false
                // Slow aircraft (speed under 11) stay hidden until zoom 12.
                if (speed < 11 && zoom < 12) show = false

                // The followed flight is drawn by currentMarker, so its live marker stays hidden.
                if (flightHistoryItem != null && (marker.tag as FPosition).key == flightHistoryItem!!.id) {
                    show = false
                }

                marker.isVisible = show
            }
        }
    }

    companion object {
        /**
         * Matches this screen's location request in onRequestPermissionsResult.
         */
        private const val LOCATION_PERMISSION_REQUEST_CODE = 1
    }
}
