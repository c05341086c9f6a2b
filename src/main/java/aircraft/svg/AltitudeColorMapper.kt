/*
 * Turns an altitude in meters into a color whose hue follows a small table of feet-to-hue points,
 * so different altitudes get different hues.
 */
package aircraft.svg

import android.graphics.Color
import com.valmetec.data.model.ColorByAlt
import kotlin.math.roundToInt

object AltitudeColorMapper {
    /**
     * Maps an altitude (meters) onto a stable HSV color for UI visualization.
     */
    fun altitudeToColor(EXPORT_altitudeMeters: Int): Int {
        // Converts to feet, rounded, because the table below is in feet.
        val feet = (EXPORT_altitudeMeters * 3.2808f).roundToInt()

        val colorByAltArray: ArrayList<ColorByAlt> = ArrayList()

        colorByAltArray.add(ColorByAlt(2000, 20))
        colorByAltArray.add(ColorByAlt(10000, 140))
        colorByAltArray.add(ColorByAlt(40000, 300))
        // At or below 2000 ft the hue stays at 20.
        var hue = colorByAltArray[0].value

        // The scan runs from the highest point down, and the first point the altitude exceeds is
        // used. Above 40000 ft the hue is 300; otherwise it is interpolated toward the next point
        // in integer math. Example: 1829 m is 6001 ft, giving 20 + 120*4001/8000 = 80.
        for (i in colorByAltArray.size - 1 downTo 0) {
            if (feet > colorByAltArray[i].alt) {
                if (i == colorByAltArray.size - 1) {
                    hue = colorByAltArray[i].value
                } else {
                    hue =
                        (colorByAltArray[i].value
                                + (colorByAltArray[i + 1].value - colorByAltArray[i].value) * (feet - colorByAltArray[i].alt)
                                / (colorByAltArray[i + 1].alt - colorByAltArray[i].alt))
                }
                break
            }
        }

        // Wraps the hue into 0 to 359 before the HSV conversion, with saturation and value fixed.
        if (hue < 0) {
            hue = hue % 360 + 360
        } else if (hue >= 360) {
            hue = hue % 360
        }

        return Color.HSVToColor(floatArrayOf(hue.toFloat(), 0.85f, 0.5f))
    }

}
