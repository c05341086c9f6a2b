/*
 * Tracked aircraft position with coordinates, motion, altitude and type, plus helpers for a map
 * LatLng and an icon bitmap. getAircraftBitmap builds SVG markup from the aircraft type, parses
 * it, renders it at the document's own size and passes the result through BitmapShadow.addShadow
 * with black.
 */
package com.valmetec.data.model

import aircraft.svg.AircraftIconSvg
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import bitmap.BitmapShadow
import com.caverock.androidsvg.SVG
import com.google.android.gms.maps.model.LatLng
import java.io.Serializable
import java.util.Date

/**
 * Position
 */
class FPosition : Serializable {
    var id: Int = 0
    var latitude: Double = 0.toDouble()
    var longitude: Double = 0.toDouble()
    var heading: Int = 0
    var speed: Int = 0
    var altitude: Int = 0
    var timestamp: Date? = null
    var hash: String = ""
    var key: String = ""
    var aircraftType: String = ""
    var aircraftImage: String = ""
    /**
     * Builds a new LatLng on each read, so it reflects later coordinate changes.
     */
    val latLng: LatLng
        get() = LatLng(latitude, longitude)

    fun getAircraftBitmap(large: Boolean): Bitmap {
        val tempBitmap = AircraftIconSvg().buildIconSvg(aircraftType, large)
        val svg = SVG.getFromString(tempBitmap)
        // Fall back to 500 when the document has no size
        val width = if (svg.getDocumentWidth() == -1f) 500f else svg.getDocumentWidth()
        val height = if (svg.getDocumentHeight() == -1f) 500f else svg.getDocumentHeight()
        // Rounds sizes up so fractional SVG dimensions are not clipped; for example, 23.2 becomes
        // 24.
        val bitmap = Bitmap.createBitmap(
            Math.ceil(width.toDouble()).toInt(), Math.ceil(height.toDouble()).toInt(), Bitmap.Config.ARGB_8888
        )
        svg.renderToCanvas(Canvas(bitmap))
        return BitmapShadow.addShadow(bitmap, bitmap.height, bitmap.width, Color.BLACK, 3, 1f, 3f)
    }

    /**
     * This is a member extension, callable only in FPosition scope. createBitmap grows the output
     * to the rotated bounds, and filtering is off.
     */
    fun Bitmap.rotate(degrees: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(degrees)
        return Bitmap.createBitmap(this, 0, 0, width, height, matrix, false)
    }
}
