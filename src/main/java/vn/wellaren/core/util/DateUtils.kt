/*
 * Date helpers: a whole-month gap between two dates, string-to-date parsing, and date formatting
 * through one shared formatter guarded by a lock.
 */
package vn.wellaren.core.util

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtils {

    const val FORMAT_MM_YY = "MM/yy"
    const val FORMAT_DD_MM_YY = "dd/MM/yy"
    const val FORMAT_HH_MM_DD_MM_YYYY = "HH:mm dd/MM/yyyy"

    private val simpleDateFormatter = DateFormat.getDateInstance() as SimpleDateFormat

    fun calculateMonthGap(date1: Date, date2: Date): Int {
        val calendar = Calendar.getInstance()
        val date: Date
        if (date1.before(date2)) {
            date = date2
            calendar.time = date1
        } else {
            date = date1
            calendar.time = date2
        }
        var i = 0
        // The earlier date steps forward a month at a time until it passes the later one, and the
        // count minus one gives the full months. For example, Jan 15 to Mar 20 stops at Apr 15
        // with i = 3 and returns 2, and equal dates return 0. Calendar.add clamps the day, so Jan
        // 31 becomes Feb 28 in a non-leap year and later steps keep the 28th.
        while (!calendar.time.after(date)) {
            calendar.add(Calendar.MONTH, 1)
            i++
        }
        return i - 1
    }

    fun fromStringToDate(dateString: String?, pattern: String): Date? {
        if (dateString.isNullOrEmpty()) {
            return null

        }
        val sdf = SimpleDateFormat(pattern, Locale.getDefault())
        // A null or empty input returns null. A parse failure prints its stack trace and also
        // returns null.
        return try {
            sdf.parse(dateString)
        } catch (e: ParseException) {
            e.printStackTrace()
            null
        }
    }

    fun parse(date: Date?, pattern: String): String? =
        date?.run {
            // applyPattern changes the shared formatter, so setting the pattern and formatting
            // must happen under one lock. A null date returns null without taking the lock.
            synchronized(simpleDateFormatter) {
                simpleDateFormatter.run {
                    applyPattern(pattern)
                    this.format(date)
                }
            }
        }
}
