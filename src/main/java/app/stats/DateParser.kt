/*
 * Parses a timestamp with a numeric zone offset into a ZonedDateTime, returning null for null
 * input or below API 26.
 */
package app.stats

import android.os.Build
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

internal object DateParser {

    fun parseZonedDateTime(s: String?): ZonedDateTime? {
        return if (s != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")
            // Input that does not match the pattern throws DateTimeParseException rather than
            // returning null.
            ZonedDateTime.parse(s, formatter)
        } else null
    }
}
